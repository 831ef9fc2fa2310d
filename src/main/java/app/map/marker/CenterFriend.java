/*
 * Map item for one user, identified by id and an optional coordinate, that works out at
 * construction whether this user is the signed-in one. Equality and hashing use id and loc only,
 * so isCenter never affects comparison. loc may be null, as it is when the click listener builds
 * one.
 */
package app.map.marker;

import app.core.Session;

import com.baidu.mapapi.model.LatLng;

import kotlin.jvm.internal.Intrinsics;

public final class CenterFriend extends MapItem {
    public final long id;
    public final LatLng loc;
    public final boolean isCenter;

    public CenterFriend(long id, LatLng loc) {
        super();
        this.id = id;
        this.loc = loc;
        // Computed once from the session. An existing item keeps this value even if the session's
        // user id changes later.
        this.isCenter = id == Session.getUserId();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CenterFriend)) {
            return false;
        }
        CenterFriend otherClass = (CenterFriend) other;
        if (id != otherClass.id) {
            return false;
        }
        if (!Intrinsics.areEqual(loc, otherClass.loc)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int idHash = Long.hashCode(id);
        int locHash = loc == null ? 0 : loc.hashCode();
        // A null loc hashes as 0, which fits the null-tolerant areEqual in equals. For example, id
        // 5 with a null loc gives 5*31+0 = 155.
        return idHash * 31 + locHash;
    }

    @Override
    public String toString() {
        return "CenterFriend(id=" + id + ", loc=" + loc + ")";
    }
}
