/*
 * Pairs a cluster type with its member list, and passes the type to the timestamped base so that
 * getType and the base type field agree.
 */
package app.map.marker;

import java.util.ArrayList;

public final class ClusterGroup extends TimestampedType {
    public final int clusterType;
    public final ArrayList members;

    public ClusterGroup(int clusterType, ArrayList members) {
        super(clusterType);
        this.clusterType = clusterType;
        this.members = members;
    }

    @Override
    public final int getType() {
        return clusterType;
    }
}
