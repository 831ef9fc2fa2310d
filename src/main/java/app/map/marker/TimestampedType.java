/*
 * Base for typed items that records the uptime millisecond of its creation, unaffected by
 * wall-clock changes.
 */
package app.map.marker;

import android.os.SystemClock;

public class TimestampedType {
    public final int type;
    public final long createdAt = SystemClock.uptimeMillis();

    public TimestampedType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
