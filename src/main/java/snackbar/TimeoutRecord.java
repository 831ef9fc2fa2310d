/*
 * Pairs a timeout in milliseconds with a weakly held callback, so the record never keeps the
 * callback reachable.
 */
package snackbar;

import java.lang.ref.WeakReference;

public final class TimeoutRecord {
    public final WeakReference<Callback2> target;
    public int timeoutMillis;
    public boolean pending;

    public TimeoutRecord(int timeoutMillis, Callback2 callback) {
        this.target = new WeakReference<>(callback);
        this.timeoutMillis = timeoutMillis;
    }
}
