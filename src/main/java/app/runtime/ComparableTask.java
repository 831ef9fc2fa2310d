/*
 * Base for pool tasks: run just calls the subclass's execute, and compareTo casts its argument to
 * ComparableTask and returns 0, so a priority queue ranks every task equally.
 */
package app.runtime;

import app.errors.ErrorHolder;

public abstract class ComparableTask implements Runnable, Comparable<Object> {
    // All tasks share the same priority.
    @Override public final int compareTo(Object o) {
        ComparableTask other = (ComparableTask) o;
        try {
            other.getClass();
            return 0;
        } catch (Throwable e) {
            int ignored = ErrorHolder.code;
        }
        return 0;
    }

    @Override public final void run() {
        execute();
    }

    public abstract void execute();
}
