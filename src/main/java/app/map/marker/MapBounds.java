/*
 * Immutable value holding the north-east and south-west corners of a map area in latitude and
 * longitude, with value-based equality, hashing and a readable string form.
 */
package app.map.marker;

public final class MapBounds {

    public final double neLat;
    public final double neLng;
    public final double swLat;
    public final double swLng;

    public MapBounds(final double neLat, final double neLng,
                     final double swLat, final double swLng) {
        this.neLat = neLat;
        this.neLng = neLng;
        this.swLat = swLat;
        this.swLng = swLng;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MapBounds)) {
            return false;
        }
        final MapBounds bounds = (MapBounds) other;
        // Double.compare rather than == makes NaN equal to itself and tells 0.0 from -0.0, which
        // matches Double.hashCode, so equal bounds always hash alike.
        if (Double.compare(this.neLat, bounds.neLat) != 0) {
            return false;
        }
        if (Double.compare(this.neLng, bounds.neLng) != 0) {
            return false;
        }
        if (Double.compare(this.swLat, bounds.swLat) != 0) {
            return false;
        }
        if (Double.compare(this.swLng, bounds.swLng) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold over the four fields in declaration order; a new field must
        // join both equals and this chain.
        return ((((Double.hashCode(this.neLat) * 31
                + Double.hashCode(this.neLng)) * 31
                + Double.hashCode(this.swLat)) * 31
                + Double.hashCode(this.swLng)));
    }

    @Override
    public final String toString() {
        return "MapBounds(neLat=" + this.neLat
                + ", neLng=" + this.neLng
                + ", swLat=" + this.swLat
                + ", swLng=" + this.swLng
                + ")";
    }
}
