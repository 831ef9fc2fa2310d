package androidx.fragment.app;

import java.util.LinkedList;

import app.executor.BoundedExecutor;

/**
 * A Runnable chosen by kind (R8 merged several app runnables into this class of the fragment
 * package). Kind 28 runs every second for BoundedExecutor: tasks parked in its pending list (the
 * queue was full) go back to the executor, oldest first, while its queue has room.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 28: {
                BoundedExecutor holder = (BoundedExecutor) target;
                LinkedList pending = holder.pending;
                while (true) {
                    Runnable next;
                    // DropOldestPolicy adds to the list on the rejecting thread.
                    synchronized (pending) {
                        if (pending.isEmpty() || holder.executor.getQueue().remainingCapacity() == 0) {
                            return;
                        }
                        next = (Runnable) pending.poll();
                    }
                    if (next != null) {
                        holder.executor.execute(next);
                    }
                }
            }
            default:
                throw new IllegalStateException("no runnable of kind " + kind);
        }
    }
}
