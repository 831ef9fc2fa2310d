/*
 * Search event carrying a GeoPoint. A null point is rejected at construction, so equals, hashCode
 * and toString can rely on the point's own methods without null checks.
 */
package app.geo.tasks;

import fun.calrovel.app.bean.GeoPoint;
import kotlin.jvm.internal.Intrinsics;

public final class SearchNearbyEvent implements SearchEvent {
    public final GeoPoint geo;

    public SearchNearbyEvent(final GeoPoint geo) {
        // A null point throws here, with the parameter name geo in the message, before any field
        // is set.
        Intrinsics.checkNotNullParameter((Object)geo, "geo");
        this.geo = geo;
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchNearbyEvent)) {
            return false;
        }
        final SearchNearbyEvent clickRetry = (SearchNearbyEvent)o;
        return Intrinsics.areEqual((Object)this.geo, (Object)clickRetry.geo);
    }

    @Override
    public final int hashCode() {
        return this.geo.hashCode();
    }

    @Override
    public final String toString() {
        return "SearchNearby(geo=" + this.geo + ")";
    }
}
