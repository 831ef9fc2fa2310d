package app.location4;

import rc.GeoPoint2;

/**
 * One edge of a RegionFence boundary, from start to end, with the fence it belongs to (kept as an
 * Object so this class does not depend on the fence's own class).
 */
public final class FenceSegment {
    public final Object owner;
    public final GeoPoint2 start;
    public final GeoPoint2 end;

    public FenceSegment(Object owner, GeoPoint2 start, GeoPoint2 end) {
        this.owner = owner;
        this.start = start;
        this.end = end;
    }
}
