package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for the Baidu map SDK's MapStatusUpdate (not served): a change of centre and/or zoom
 * (or a box to fit), applied by BaiduMap.setMapStatus / animateMapStatus.
 */
public final class MapStatusUpdate {
    final LatLng target;
    final Float zoom;
    final float zoomBy;
    final LatLngBounds fit;

    MapStatusUpdate(LatLng target, Float zoom, float zoomBy, LatLngBounds fit) {
        this.target = target;
        this.zoom = zoom;
        this.zoomBy = zoomBy;
        this.fit = fit;
    }
}
