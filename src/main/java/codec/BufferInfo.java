package codec;

import android.media.MediaCodec;

/**
 * One queued input buffer of a codec (media3 keeps the same record package-private in its buffer
 * enqueuer): its index, offset, size, crypto info (secure buffers only), presentation time and
 * flags. Records are reused through CodecWrapper.paramsPool.
 */
public final class BufferInfo {
    public int index;
    public int offset;
    public int size;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
    public long presentationTimeUs;
    public int flags;

    public void setQueueParams(int index, int offset, int size, long presentationTimeUs, int flags) {
        this.index = index;
        this.offset = offset;
        this.size = size;
        this.presentationTimeUs = presentationTimeUs;
        this.flags = flags;
    }
}
