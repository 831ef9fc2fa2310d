/*
 * Feeds tasks to a delegate executor through one shared worker, keeping pending tasks in a queue
 * that also serves as the lock for state and sequence. In states 3 and 4, execute only enqueues.
 * Otherwise it queues a new m_2 built from the task, sets state 2 and submits the worker, then
 * moves to state 3 if neither sequence nor state changed meanwhile.
 */
package app.concurrent;

import androidx.fragment.app.m_2;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class SerialExecutor implements Executor {
    public final Executor delegate;

    public final m_2 worker;

    public final ArrayDeque tasks = new ArrayDeque();
    public int state = 1;
    public long sequence = 0;

    public SerialExecutor(Executor executor) {
        this.worker = new m_2(15, this);
        executor.getClass();
        this.delegate = executor;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        long startSequence;
        m_2 task;
        runnable.getClass();
        synchronized (this.tasks) {
            int currentState = this.state;
            if (currentState == 4 || currentState == 3) {
                this.tasks.add(runnable);
                return;
            }
            startSequence = this.sequence;
            task = new m_2(14, runnable);
            this.tasks.add(task);
            this.state = 2;
        }
        try {
            this.delegate.execute(this.worker);
        } catch (RuntimeException | Error error) {
            synchronized (this.tasks) {
                int currentState = this.state;
                // On a failed submission, the just-added m_2 is withdrawn, but only while state is
                // still 1 or 2.
                boolean removed = (currentState == 1 || currentState == 2) && this.tasks.removeLastOccurrence(task);
                // A rejection is swallowed only when the task is still queued for a later run.
                if (!(error instanceof RejectedExecutionException) || removed) {
                    throw error;
                }
            }
            return;
        }
        if (this.state != 2) {
            return;
        }
        synchronized (this.tasks) {
            // The snapshot taken before submitting guards this step, so a changed sequence leaves
            // state as it is.
            if (this.sequence == startSequence && this.state == 2) {
                this.state = 3;
            }
        }
    }
}
