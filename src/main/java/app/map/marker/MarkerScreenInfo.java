/*
 * Immutable value describing where a marker sits on screen: its id, x and y, whether it is visible
 * and a distance. Equality and hashing cover all five fields, while the natural order looks only
 * at ids, putting the signed-in user's marker first through Session.getUserId. Two infos with the
 * same id therefore compare as 0 even when their positions differ.
 */
package app.map.marker;

import app.flow.StringUtils;
import kotlin.jvm.internal.Intrinsics;
import app.core.Session;

public final class MarkerScreenInfo implements Comparable {

    public final boolean visible;
    public final float distance;
    public final long markerId;
    public final float screenX;
    public final float screenY;

    public MarkerScreenInfo(final long markerId, final float screenX,
                            final float screenY, final boolean visible, final float distance) {
        this.markerId = markerId;
        this.screenX = screenX;
        this.screenY = screenY;
        this.visible = visible;
        this.distance = distance;
    }

    // The current user's marker sorts first, the rest by id.
    @Override
    public final int compareTo(final Object other) {
        final MarkerScreenInfo other2 = (MarkerScreenInfo) other;
        Intrinsics.checkNotNullParameter(other2, "other");
        final long markerId = other2.markerId;

        // The user id is read on each call, so the order follows whoever is signed in at sort
        // time. With user id 7: (7, 3) gives -1, (3, 7) gives 1, and (3, 9) gives -1 from plain
        // numeric comparison.
        final long getUserId = Session.getUserId();
        if (this.markerId == getUserId) {
            return -1;
        } else if (markerId == Session.getUserId()) {
            return 1;
        }
        return Intrinsics.compare((long) this.markerId, (long) markerId);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof MarkerScreenInfo)) {
            return false;
        }

        final MarkerScreenInfo info = (MarkerScreenInfo) other;
        if (this.markerId != info.markerId) {
            return false;
        }
        // Float.compare treats NaN as equal to itself and tells 0.0f from -0.0f, matching
        // Float.hashCode.
        if (Float.compare(this.screenX, info.screenX) != 0) {
            return false;
        }
        if (Float.compare(this.screenY, info.screenY) != 0) {
            return false;
        }

        if (this.visible != info.visible) {
            return false;
        }
        if (Float.compare(this.distance, info.distance) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds markerId, screenX and screenY with 31, passes the running total, 31 and visible to
        // StringUtils.hashBoolean, then adds distance.
        return ((StringUtils.hashBoolean(((Float.hashCode(this.screenX)
                + (Long.hashCode(this.markerId) * 31)) * 31
                + Float.hashCode(this.screenY)) * 31,
                31, this.visible)
                + Float.hashCode(this.distance)));
    }

    @Override
    public final String toString() {
        return "ScreenInfo(id=" + this.markerId
                + ", x=" + this.screenX
                + ", y=" + this.screenY
                + ", visible=" + this.visible
                + ", distance=" + this.distance
                + ")";
    }
}
