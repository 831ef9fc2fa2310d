package hh;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

/**
 * Stands in for the QQ open SDK's serial executor (com.tencent.open.utils.ThreadManager's
 * SerialExecutor; not served): runs queued tasks one after another on the given executor (by default the
 * SDK's shared pool, core.ExecutorHolder).
 */
public class TaskExecutor {
    private final ArrayDeque<Runnable> queue = new ArrayDeque<>();
    private final Executor executor;
    private Runnable active;

    public TaskExecutor() {
        this(core.ExecutorHolder.executor);
    }

    public TaskExecutor(Executor executor) {
        this.executor = executor;
    }

    public synchronized void execute(Runnable task) {
        final Runnable wrapped = task;
        queue.offer(new Runnable() {
            @Override
            public void run() {
                try {
                    wrapped.run();
                } finally {
                    next();
                }
            }
        });
        if (active == null) {
            next();
        }
    }

    public synchronized void next() {
        active = queue.poll();
        if (active != null) {
            executor.execute(active);
        }
    }
}
