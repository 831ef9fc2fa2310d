package com.baidu.mapapi.model;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/**
 * Stand-in for the Baidu map SDK's CoordUtil (not served). The stand-in map's world coordinates
 * are degrees x 1,000,000 (see AppBaseMap), so converting is scaling.
 */
public final class CoordUtil {
    private CoordUtil() {
    }

    /** World point (E6 units, latitude first) to latitude/longitude. */
    public static LatLng mc2ll(GeoPoint point) {
        return new LatLng(point.getLatitudeE6() / 1e6, point.getLongitudeE6() / 1e6);
    }

    /** Latitude/longitude to a world point (E6 units). */
    public static GeoPoint ll2mc(LatLng point) {
        return new GeoPoint(point.latitude * 1e6, point.longitude * 1e6);
    }
}
