/*
 * Immutable snapshot of the map view: the center point in map coordinates, the zoom level and
 * pixels per meter, compared and hashed by value.
 */
package app.map.marker;

public final class MapViewState {

    public final double centerPtX;
    public final double centerPtY;
    public final float pixelPerMeter;
    public final float zoom;

    public MapViewState(final double centerPtX, final double centerPtY, final float zoom, final float pixelPerMeter) {
        this.centerPtX = centerPtX;
        this.centerPtY = centerPtY;
        this.zoom = zoom;
        this.pixelPerMeter = pixelPerMeter;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof MapViewState)) {
            return false;
        }

        final MapViewState state = (MapViewState) other;
        // Double.compare and Float.compare treat NaN as equal to itself and separate 0.0 from
        // -0.0, which keeps equals consistent with the hash functions used below.
        if (Double.compare(this.centerPtX, state.centerPtX) != 0) {
            return false;
        }

        if (Double.compare(this.centerPtY, state.centerPtY) != 0) {
            return false;
        }
        if (Float.compare(this.zoom, state.zoom) != 0) {
            return false;
        }
        if (Float.compare(this.pixelPerMeter, state.pixelPerMeter) != 0) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds centerPtX and centerPtY with 31, adds zoom before the next multiply, and adds
        // pixelPerMeter last, so the order differs from the field order but all four fields used
        // by equals are covered.
        return (((Float.hashCode(this.zoom) + (Double.hashCode(this.centerPtX) * 31
                + Double.hashCode(this.centerPtY)) * 31) * 31)
                + Float.hashCode(this.pixelPerMeter));
    }

    @Override
    public final String toString() {
        return "MapWorldStatus(centerPtX=" + this.centerPtX
                + ", centerPtY=" + this.centerPtY
                + ", zoom=" + this.zoom
                + ", pixelPerMeter=" + this.pixelPerMeter
                + ")";
    }
}
