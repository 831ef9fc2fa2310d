package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map SDK's Projection (not served): the map's linear lat/lng <-> pixel mapping. */
public final class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    public Point toScreenLocation(LatLng point) {
        return new Point(Math.round(map.screenX(point.longitude)), Math.round(map.screenY(point.latitude)));
    }

    public LatLng fromScreenLocation(Point point) {
        return map.latLngAt(point.x, point.y);
    }

    /** Metres covered by the given pixel count at the current zoom (along the equator scale). */
    public float metersToEquatorPixels(float meters) {
        return (float) (meters / 111320.0 * map.pixelsPerDegree());
    }
}
