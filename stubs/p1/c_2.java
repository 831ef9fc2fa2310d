package p1;

/**
 * Stand-in, under the tree's name, for androidx.concurrent.futures.AbstractResolvableFuture.Waiter
 * (package-private in the served library, so the tree's copy of its AtomicHelper cannot name it):
 * one waiting thread and the next waiter in the stack.
 */
public final class c_2 {
    public volatile Thread thread;
    public volatile c_2 next;
}
