package p1;

/**
 * Stand-in, under the tree's name, for androidx.concurrent.futures.AbstractResolvableFuture.Listener
 * (package-private in the served library, so the tree's copy of its AtomicHelper cannot name it):
 * one listener task, its executor and the next listener in the stack.
 */
public final class g_2 {
    public Runnable task;
    public java.util.concurrent.Executor executor;
    public g_2 next;
}
