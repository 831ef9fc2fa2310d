/*
 * Makes non-daemon, priority-5 threads named "fin-" plus a factory number plus "-thread-" plus a
 * thread number, e.g. "fin-1-thread-2" for the first factory's second thread.
 */
package app.runtime;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    /**
     * Shared by all factories; each constructor takes the next number, starting at 1.
     */
    public static final AtomicInteger poolNumber = new AtomicInteger(1);

    public final AtomicInteger threadNumber = new AtomicInteger(1);

    public final String namePrefix;

    public final int priority;

    @Override
    public final Thread newThread(Runnable r) {
        Thread t = new Thread(r, this.namePrefix + this.threadNumber.getAndIncrement());
        // A new thread inherits daemon status from the thread creating it, so it is cleared here.
        if (t.isDaemon()) {
            t.setDaemon(false);
        }
        int priority = this.priority;
        if (priority != 5) {
            t.setPriority(priority);
            return t;
        }
        t.setPriority(5);
        return t;
    }

    public NamedThreadFactory() {
        AtomicInteger atomicInteger = poolNumber;
        this.namePrefix = "fin-" + atomicInteger.getAndIncrement() + "-thread-";
        this.priority = 5;
    }
}
