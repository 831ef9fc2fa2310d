package codec;

import android.media.MediaCodec;

import androidx.media3.common.util.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A codec whose input buffers are queued on a handler thread (media3's asynchronous buffer
 * enqueuer, package-private there): the codec, the first error a queued call raised (handed to
 * the caller on its next call), and the condition a flush waits on. Secure queueing goes through
 * one lock for all codecs; spent BufferInfo records go back to one shared pool.
 */
public final class CodecWrapper {
    public static final Object secureLock = new Object();
    public static final ArrayDeque<BufferInfo> paramsPool = new ArrayDeque<>();

    public final MediaCodec codec;
    public final AtomicReference<RuntimeException> pendingError = new AtomicReference<>();
    public final ConditionVariable condition = new ConditionVariable();

    public CodecWrapper(MediaCodec codec) {
        this.codec = codec;
    }

    /** A record from the pool, or a new one when the pool is empty. */
    public static BufferInfo obtainBufferInfo() {
        synchronized (paramsPool) {
            BufferInfo info = paramsPool.poll();
            return info != null ? info : new BufferInfo();
        }
    }

    /** Throws the error a queued call raised, once. */
    public void maybeThrowException() {
        RuntimeException error = this.pendingError.getAndSet(null);
        if (error != null) {
            throw error;
        }
    }
}
