/*
 * Runs tasks on one shared scheduled pool, created on first use with four threads per available
 * processor; any failure, including creation or rejection, is logged and swallowed.
 */
package app.zid;

import android.util.Log;

import app.concurrent.NamedThreadFactory;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class ZidExecutor {
    public static volatile ScheduledThreadPoolExecutor executor;
    public static final NamedThreadFactory threadFactory;

    public static void execute(Runnable command) {
        try {
            // Double-checked lazy creation; the volatile field makes other threads see the fully
            // built executor.
            if (executor == null) {
                synchronized (ZidExecutor.class) {
                    if (executor == null) {
                        executor = new ScheduledThreadPoolExecutor(Runtime.getRuntime().availableProcessors() * 4, threadFactory);
                    }
                }
            }
            executor.execute(command);
        } catch (Throwable th) {
            Log.e("com.umeng.umzid.c", "UmengThreadPoolExecutorFactory execute exception");
        }
    }

    static {
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory(1);
        // The thread counter starts at zero before any pool uses the factory.
        namedThreadFactory.counter = new AtomicInteger(0);
        threadFactory = namedThreadFactory;
    }
}
