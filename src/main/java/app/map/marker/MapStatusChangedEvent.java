/*
 * Event for a finished map move: onEvent copies the status bounds, if present, into the bounds
 * flow and emits null on the zoom events to close the change. Equality follows the status.
 */
package app.map.marker;

import app.map.marker2.MapStatusInfo;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class MapStatusChangedEvent implements MapEvent {
    public final MapStatusInfo status;

    public MapStatusChangedEvent(MapStatusInfo status) {
        this.status = status;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof MapStatusChangedEvent) && Intrinsics.areEqual(this.status, ((MapStatusChangedEvent) obj).status);
    }

    @Override
    public final int hashCode() {
        return this.status.hashCode();
    }

    @Override
    public final String toString() {
        return "MapStatusChanged(status=" + this.status + ")";
    }
}
