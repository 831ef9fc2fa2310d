package app.concurrent;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One thread factory class shared by several executors; kind is fixed at construction and only
 * names the threads (kind 1: ZidExecutor's scheduled pool, kind 2: the fixed and single-thread
 * background pools of HandlerOrPoolExecutor and MainOrSerialExecutor). Threads are numbered from
 * counter, e.g. the first thread of kind 2 is "pool-2-thread-1", and are never daemons, so work
 * handed to these pools is not dropped when the process would otherwise idle.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final int kind;

    /**
     * Replaceable, as ZidExecutor does right after construction; each new thread takes the next
     * number.
     */
    public AtomicInteger counter = new AtomicInteger(0);

    public NamedThreadFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "pool-" + this.kind + "-thread-" + this.counter.incrementAndGet());
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        return thread;
    }
}
