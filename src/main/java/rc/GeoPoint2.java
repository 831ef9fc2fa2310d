package rc;

/**
 * A point of the location SDK's region fence: longitude and latitude (scaled by the caller) and the
 * coordinate kind it was given in.
 */
public final class GeoPoint2 {
    public final double lng;
    public final double lat;
    public final int kind;

    public GeoPoint2(double lng, double lat, int kind) {
        this.lng = lng;
        this.lat = lat;
        this.kind = kind;
    }
}
