/*
 * Event for a map still moving: onEvent emits the status zoom on the zoom events and sets zoomedIn
 * when that zoom is at least 15. Equality and hash follow the status, which must be non-null for
 * hashCode.
 */
package app.map.marker;

import app.map.marker2.MapStatusInfo;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class MapStatusChangingEvent implements MapEvent {
    public final MapStatusInfo status;

    public MapStatusChangingEvent(MapStatusInfo status) {
        this.status = status;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof MapStatusChangingEvent) && Intrinsics.areEqual(this.status, ((MapStatusChangingEvent) obj).status);
    }

    @Override
    public final int hashCode() {
        return this.status.hashCode();
    }

    @Override
    public final String toString() {
        return "MapStatusChanging(status=" + this.status + ")";
    }
}
