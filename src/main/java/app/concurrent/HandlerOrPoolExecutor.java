/*
 * Executor backed either by a fixed two-thread pool (no-arg constructor, mode 0) or by posts to a
 * Handler (mode 1), and execute casts target according to mode. SharedHelpers.getFixedPoolExecutor
 * creates the shared instance lazily.
 */
package app.concurrent;

import android.os.Handler;



import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerOrPoolExecutor implements Executor {
    public static volatile HandlerOrPoolExecutor instance;
    public final int mode;
    public final Object target;

    public HandlerOrPoolExecutor() {
        this.mode = 0;
        this.target = Executors.newFixedThreadPool(2, new NamedThreadFactory(2));
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                ((ExecutorService) this.target).execute(runnable);
                return;
            default:
                Handler handler = (Handler) this.target;
                // getClass throws NullPointerException for a null task before anything is posted.
                runnable.getClass();
                if (handler.post(runnable)) {
                    return;
                }
                // post returns false, typically because the handler's looper is exiting, so the
                // task is refused with an exception instead of being dropped.
                throw new RejectedExecutionException(handler + " is shutting down");
        }
    }

    public HandlerOrPoolExecutor(Handler handler) {
        this.mode = 1;
        this.target = handler;
    }
}
