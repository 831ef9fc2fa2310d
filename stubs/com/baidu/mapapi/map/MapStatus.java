package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for the Baidu map SDK's MapStatus (not served): centre, zoom, rotation, overlook and the
 * visible bounds of a map.
 */
public class MapStatus {
    public final LatLng target;
    public final float zoom;
    public final float rotate;
    public final float overlook;
    /** The visible box; null until the map has a size. */
    public final LatLngBounds bound;
    /** The map's window box; empty until the map has a size. */
    public final WinRound winRound;

    protected MapStatus(LatLng target, float zoom, float rotate, float overlook, LatLngBounds bound) {
        this(target, zoom, rotate, overlook, bound, new WinRound());
    }

    MapStatus(LatLng target, float zoom, float rotate, float overlook, LatLngBounds bound, WinRound winRound) {
        this.target = target;
        this.zoom = zoom;
        this.rotate = rotate;
        this.overlook = overlook;
        this.bound = bound;
        this.winRound = winRound;
    }

    @Override
    public String toString() {
        return "MapStatus(target=" + target.latitude + "," + target.longitude + ", zoom=" + zoom + ", bound=" + bound + ")";
    }

    public static final class Builder {
        private LatLng target = new LatLng(39.915, 116.404);
        private float zoom = 12f;
        private float rotate;
        private float overlook;

        public Builder() {
        }

        public Builder(MapStatus status) {
            target = status.target;
            zoom = status.zoom;
            rotate = status.rotate;
            overlook = status.overlook;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder rotate(float rotate) {
            this.rotate = rotate;
            return this;
        }

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(target, zoom, rotate, overlook, null);
        }
    }
}
