package androidx.fragment.app;

import java.util.logging.Level;
import java.util.logging.Logger;

import app.concurrent.SerialExecutor;

/**
 * The R8-merged Runnable the tree names androidx.fragment.app.m_2 (kind, target), one body per
 * kind; each caller's owner adds its kind. Kinds written so far:
 * 14 - a task queued on a SerialExecutor: runs the wrapped Runnable (the wrapper is what the
 *      executor can take back by identity when its delegate rejects the worker);
 * 15 - the SerialExecutor's worker (Guava's sequential executor): runs the queued tasks one after
 *      another until the queue is empty (states 1 idle, 2 queuing, 3 queued, 4 running).
 */
public final class m_2 implements Runnable {
    private static final Logger LOG = Logger.getLogger("SerialExecutor");

    public final int kind;
    public final Object target;

    public m_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14:
                ((Runnable) target).run();
                return;
            case 15:
                workOnQueue((SerialExecutor) target);
                return;
            default:
                throw new IllegalStateException("m_2 kind " + kind + " is not written yet");
        }
    }

    private static void workOnQueue(SerialExecutor executor) {
        boolean interrupted = false;
        boolean running = false;
        try {
            while (true) {
                Runnable task;
                synchronized (executor.tasks) {
                    if (!running) {
                        if (executor.state == 4) {
                            return;
                        }
                        executor.sequence++;
                        executor.state = 4;
                        running = true;
                    }
                    task = (Runnable) executor.tasks.poll();
                    if (task == null) {
                        executor.state = 1;
                        return;
                    }
                }
                interrupted |= Thread.interrupted();
                try {
                    task.run();
                } catch (RuntimeException e) {
                    LOG.log(Level.SEVERE, "Exception while executing runnable " + task, e);
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
        }
    }
}
