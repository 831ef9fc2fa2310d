/*
 * Runs a Callable once through an Android Handler while exposing it as a non-periodic scheduled
 * future. The constructor parks the CallbackToFutureAdapter completer in pendingCompleter, and run
 * and the cancellation listener both claim it with getAndSet(null), so whichever comes first
 * decides the outcome. The Future methods delegate to the adapter future, and delay ordering
 * compares triggerTimeMillis with the wall clock.
 */
package app.concurrent;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.util.concurrent.ListenableFuture;

public final class DelayedFutureTask implements RunnableScheduledFuture {
    public final Callable callable;
    public final ListenableFuture future;
    /**
     * Set synchronously inside getFuture, so it is non-null when the constructor returns and stays
     * so until run or cancellation claims it.
     */
    public final AtomicReference pendingCompleter = new AtomicReference<>(null);
    /**
     * Absolute time on the same clock as System.currentTimeMillis, in milliseconds.
     */
    public final long triggerTimeMillis;

    public DelayedFutureTask(Handler handler, long triggerTimeMillis, Callable callable) {
        this.triggerTimeMillis = triggerTimeMillis;
        this.callable = callable;
        this.future = CallbackToFutureAdapter.getFuture(completer -> {
            // Cancelling the future takes the completer back and removes the posted run, so the
            // callable never starts once cancelled.
            completer.addCancellationListener(() -> {
                if (this.pendingCompleter.getAndSet(null) != null) {
                    // removeCallbacks matches by identity, so this drops the pending post of this
                    // very object.
                    handler.removeCallbacks(this);
                }
            }, com.google.common.util.concurrent.MoreExecutors.directExecutor());
            this.pendingCompleter.set(completer);
            return "HandlerScheduledFuture-" + callable;
        });
    }

    @Override // java.util.concurrent.Future
    public final boolean cancel(boolean mayInterruptIfRunning) {
        // If run already claimed the completer, the future still becomes cancelled, but nothing is
        // unposted and the later completer.set has no effect.
        return this.future.cancel(mayInterruptIfRunning);
    }

    @Override // java.util.concurrent.RunnableScheduledFuture
    public final boolean isPeriodic() {
        return false;
    }

    // The completer is taken only once, so the callable runs at most once.
    @Override // java.lang.Runnable
    public final void run() {
        CallbackToFutureAdapter.Completer completer = (CallbackToFutureAdapter.Completer) this.pendingCompleter.getAndSet(null);
        if (completer != null) {
            try {
                completer.set(this.callable.call());
            } catch (Exception exception) {
                completer.setException(exception);
            }
        }
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        Delayed delayed = (Delayed) other;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        // For example, tasks due in 100 ms and 300 ms compare negative, so the earlier one sorts
        // first. A non-Delayed argument throws ClassCastException.
        return Long.compare(getDelay(timeUnit), delayed.getDelay(timeUnit));
    }

    @Override // java.util.concurrent.Future
    public final Object get() throws InterruptedException, ExecutionException {
        return this.future.get();
    }

    @Override // java.util.concurrent.Delayed
    public final long getDelay(TimeUnit timeUnit) {
        // Negative once the trigger time has passed. convert truncates, so 1500 ms left reads as 1
        // in SECONDS.
        return timeUnit.convert(this.triggerTimeMillis - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    @Override // java.util.concurrent.Future
    public final boolean isCancelled() {
        return this.future.isCancelled();
    }

    @Override // java.util.concurrent.Future
    public final boolean isDone() {
        return this.future.isDone();
    }

    @Override // java.util.concurrent.Future
    public final Object get(long timeout, TimeUnit timeUnit) throws InterruptedException, ExecutionException, TimeoutException {
        return this.future.get(timeout, timeUnit);
    }
}
