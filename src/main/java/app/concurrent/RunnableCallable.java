/*
 * Adapts a Runnable for Callable-based APIs such as DelayedFutureTask: call runs it, returns null,
 * and lets anything it throws propagate.
 */
package app.concurrent;

import java.util.concurrent.Callable;

public final class RunnableCallable implements Callable {
    public final Runnable runnable;

    public RunnableCallable(Runnable runnable) {
        this.runnable = runnable;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        this.runnable.run();
        return null;
    }
}
