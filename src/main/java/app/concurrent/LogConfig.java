package app.concurrent;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

/**
 * An executor that runs each task on a Handler's thread (SharedHelpers keeps one for the main
 * thread). A task posted while the handler's looper is quitting is rejected.
 */
public final class LogConfig implements Executor {
    public final Handler handler;

    public LogConfig(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void execute(Runnable runnable) {
        if (runnable == null) {
            throw new NullPointerException();
        }
        if (!handler.post(runnable)) {
            throw new RejectedExecutionException(handler + " is shutting down");
        }
    }
}
