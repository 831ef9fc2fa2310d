package app.concurrent;

import java.util.concurrent.Executor;

public final class DirectOrThreadExecutor implements Executor {
    public static volatile DirectOrThreadExecutor instance;
    public final int mode;

    public DirectOrThreadExecutor(int mode) {
        this.mode = mode;
    }

    // Mode 0 runs the task on the calling thread, any other mode on a new thread.
    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                runnable.run();
                return;
            default:
                new Thread(runnable).start();
                return;
        }
    }
}
