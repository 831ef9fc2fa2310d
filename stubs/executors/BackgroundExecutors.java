package executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for an SDK's shared background-executor holder (merged into the app under this name; the
 * original is not in the tree): a one-thread scheduler, a lazily created single-thread executor
 * (callers create it under this class's lock) and the factory for its daemon threads.
 */
public final class BackgroundExecutors {
    private static final AtomicInteger COUNT = new AtomicInteger();

    public static final ThreadFactory threadFactory = r -> {
        Thread t = new Thread(r, "background-" + COUNT.incrementAndGet());
        t.setDaemon(true);
        return t;
    };

    public static final ScheduledThreadPoolExecutor scheduler = new ScheduledThreadPoolExecutor(1, threadFactory);

    public static volatile ExecutorService singleExecutor;

    private BackgroundExecutors() {
    }
}
