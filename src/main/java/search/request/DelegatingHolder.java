/*
 * Wraps a CancellableTask as a Listener, keeping it in the final source field.
 */
package search.request;

import listeners.Listener;

import tasks.CancellableTask;

public final class DelegatingHolder implements Listener {
    public final CancellableTask source;

    public DelegatingHolder(CancellableTask task) {
        source = task;
    }
}
