/*
 * Carries a new clustering result as three maps; while the map is active, onEvent puts them into
 * the cluster data and keeps the existing data map. Equality compares all three maps by value, and
 * the hash combines them in field order, multiplying by 31 at each step, so every map must be
 * non-null.
 */
package app.map.marker;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class UpdateClusterEvent implements MapEvent {
    public final HashMap posMap;
    public final Map groupMap;
    public final Map idGroupMap;

    public UpdateClusterEvent(HashMap posMap, HashMap groupMap, HashMap idGroupMap) {
        this.posMap = posMap;
        this.groupMap = groupMap;
        this.idGroupMap = idGroupMap;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateClusterEvent)) {
            return false;
        }
        UpdateClusterEvent updateClusterEvent = (UpdateClusterEvent) obj;
        return Intrinsics.areEqual(this.posMap, updateClusterEvent.posMap) && Intrinsics.areEqual(this.groupMap, updateClusterEvent.groupMap) && Intrinsics.areEqual(this.idGroupMap, updateClusterEvent.idGroupMap);
    }

    @Override
    public final int hashCode() {
        int result = this.posMap.hashCode() * 31;
        int result2 = (this.groupMap.hashCode() + result) * 31;
        return this.idGroupMap.hashCode() + result2;
    }

    @Override
    public final String toString() {
        return "UpdateCluster(posMap=" + this.posMap + ", groupMap=" + this.groupMap + ", idGroupMap=" + this.idGroupMap + ")";
    }
}
