/*
 * Holds one clustering result as four maps: per-id data, per-id screen info, groups, and an
 * id-to-group lookup. ClusterSyncTask reads dataMap, posMap and groupMap to decide which marker
 * views to show and where. Equality and hashing compare all four maps by content, so two
 * separately built results with equal contents count as equal.
 */
package app.map.marker;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.MapsKt;

import java.util.HashMap;
import java.util.Map;

public final class ClusterData {
    /**
     * Shared instance with four empty maps. One emptyMap instance serves as both groupMap and
     * idGroupMap.
     */
    public static final ClusterData EMPTY;
    public final HashMap dataMap;
    public final HashMap posMap;
    public final Map groupMap;
    public final Map idGroupMap;

    static {
        Map emptyMap;
        final HashMap hashMap = new HashMap<>(0);
        final HashMap hashMap2 = new HashMap<>(0);
        emptyMap = MapsKt.emptyMap();
        EMPTY = new ClusterData(hashMap, hashMap2, emptyMap, emptyMap);
    }

    /**
     * All four maps must be non-null. They are stored as given, not copied.
     */
    public ClusterData(final HashMap dataMap, final HashMap posMap, final Map groupMap, final Map idGroupMap) {
        Intrinsics.checkNotNullParameter(dataMap, "dataMap");
        Intrinsics.checkNotNullParameter(posMap, "posMap");
        Intrinsics.checkNotNullParameter(groupMap, "groupMap");
        Intrinsics.checkNotNullParameter(idGroupMap, "idGroupMap");
        this.dataMap = dataMap;
        this.posMap = posMap;
        this.groupMap = groupMap;
        this.idGroupMap = idGroupMap;
    }

    @Override
    public final boolean equals(final Object other) {
        // Same reference is equal at once. Otherwise the maps are compared in field order,
        // returning false at the first one that differs.
        if (this == other) {
            return true;
        }
        if (!(other instanceof ClusterData)) {
            return false;
        }
        final ClusterData data = (ClusterData) other;
        if (!Intrinsics.areEqual(this.dataMap, data.dataMap)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.posMap, data.posMap)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.groupMap, data.groupMap)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.idGroupMap, data.idGroupMap)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Equivalent to ((d*31 + p)*31 + g)*31 + i, where d, p, g and i are the four map hashes in
        // field order. For example, hashes 1, 0, 0, 0 give 29791.
        return idGroupMap.hashCode() + (groupMap.hashCode() + (posMap.hashCode() + dataMap.hashCode() * 31) * 31) * 31;
    }

    @Override
    public final String toString() {
        return "ClusterData(dataMap=" + dataMap + ", posMap=" + posMap + ", groupMap=" + groupMap + ", idGroupMap=" + idGroupMap + ")";
    }
}
