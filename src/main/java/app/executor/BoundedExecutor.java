/*
 * Runs tasks on one worker thread behind a 500-slot queue. When that queue is full,
 * DropOldestPolicy parks rejected tasks in the shared pending list. A separate one-thread
 * scheduler runs DispatchRunnable(28, this) every 1000 ms, starting at construction.
 */
package app.executor;

import androidx.fragment.app.DispatchRunnable;

import com.tencent.bugly.proguard.WorkerThreadFactory;

import java.util.LinkedList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class BoundedExecutor {
    public static BoundedExecutor instance = new BoundedExecutor();
    public final ThreadPoolExecutor executor;
    /**
     * Holds overflow tasks from the full queue, oldest at the head.
     */
    public final LinkedList pending;

    public BoundedExecutor() {
        LinkedList linkedList = new LinkedList();
        this.pending = linkedList;
        DropOldestPolicy dropOldestPolicy = new DropOldestPolicy(this);
        ScheduledExecutorService service = Executors.newScheduledThreadPool(1);
        int poolSize = 1;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        ArrayBlockingQueue workQueue = new ArrayBlockingQueue(500);
        WorkerThreadFactory threadFactory = new WorkerThreadFactory(3);
        // Core and maximum size are both 1, so the keep-alive never shrinks the pool.
        this.executor = new ThreadPoolExecutor(poolSize, poolSize, 5000L, timeUnit, workQueue, threadFactory, dropOldestPolicy);
        service.scheduleAtFixedRate(new DispatchRunnable(28, this), 0L, 1000L, timeUnit);
    }
}
