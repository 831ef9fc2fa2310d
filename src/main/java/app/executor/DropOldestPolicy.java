/*
 * Rejection handler for BoundedExecutor that does not throw. It appends each rejected task to the
 * owner's pending list, first discarding the oldest entry when 200 are already held.
 */
package app.executor;

import java.util.LinkedList;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

public final class DropOldestPolicy implements RejectedExecutionHandler {
    public final BoundedExecutor holder;

    public DropOldestPolicy(BoundedExecutor boundedExecutor) {
        this.holder = boundedExecutor;
    }

    @Override 
    public final void rejectedExecution(Runnable runnable, ThreadPoolExecutor threadPoolExecutor) {
        LinkedList linkedList = this.holder.pending;
        if (linkedList.size() >= 200) {
            linkedList.poll();
        }
        linkedList.offer(runnable);
    }
}
