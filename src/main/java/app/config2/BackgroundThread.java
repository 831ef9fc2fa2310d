/*
 * Lazily creates one process-wide handler thread and hands out a Handler bound to its looper.
 */
package app.config2;

import android.os.Handler;
import android.os.HandlerThread;

import app.errors.ErrorHolder;

/**
 * 后台线程，初始化后生命周期会和进程相同
 */
public final class BackgroundThread extends HandlerThread {
    public static volatile BackgroundThread instance;
    public static Handler handler;

    public static Handler getHandler() {
        try {
            // Creation, start and Handler setup all happen under the class lock, so concurrent
            // first callers share one thread. start must come before getLooper, which blocks until
            // the looper is ready.
            synchronized (BackgroundThread.class) {
                if (instance == null) {
                    // 10 is Android's background thread priority.
                    instance = new BackgroundThread("BackgroundThread", 10); // 线程优先级
                    instance.start();
                    handler = new Handler(instance.getLooper());
                }
                return handler;
            }
        } catch (Throwable ignore) {
            int errorCode = ErrorHolder.errorCode;
        }
        // When anything in the block throws, the current static handler is returned, which is null
        // if setup never completed.
        return handler;
    }

    public BackgroundThread(String name, int priority) {
        super(name, priority);
    }
}
