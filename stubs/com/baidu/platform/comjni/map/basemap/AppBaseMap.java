package com.baidu.platform.comjni.map.basemap;

import android.os.Bundle;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;

import java.util.Locale;

/**
 * Stand-in for the Baidu map SDK's native map handle AppBaseMap (not served), over a BaiduMap
 * stand-in: GetMapStatus reports the centre in E6 units and the view box; worldPointToScreenPoint
 * maps an E6 offset from the centre to view pixels with the map's linear projection.
 */
public class AppBaseMap {
    private final BaiduMap map;

    public AppBaseMap(BaiduMap map) {
        this.map = map;
    }

    public Bundle GetMapStatus(boolean withAnimation) {
        MapStatus status = map.getMapStatus();
        android.graphics.Point origin = map.getProjection().toScreenLocation(status.target);
        Bundle bundle = new Bundle();
        bundle.putDouble("centerptx", status.target.longitude * 1e6);
        bundle.putDouble("centerpty", status.target.latitude * 1e6);
        bundle.putDouble("level", status.zoom);
        // Metres per pixel at the centre, along the equator scale (the SDK's "adapter zoom units").
        double pixelsPerDegree = 256.0 * Math.pow(2.0, status.zoom) / 360.0;
        bundle.putFloat("adapterZoomUnits", (float) (111320.0 / pixelsPerDegree));
        bundle.putInt("left", 0);
        bundle.putInt("top", 0);
        bundle.putInt("right", origin.x * 2);
        bundle.putInt("bottom", origin.y * 2);
        return bundle;
    }

    /** JSON {"scrx": x, "scry": y} of the point dx, dy (E6 units) away from the centre. */
    public String worldPointToScreenPoint(float dx, float dy, float dz) {
        MapStatus status = map.getMapStatus();
        LatLng point = new LatLng(status.target.latitude + dy / 1e6, status.target.longitude + dx / 1e6);
        android.graphics.Point screen = map.getProjection().toScreenLocation(point);
        return String.format(Locale.ROOT, "{\"scrx\":%d,\"scry\":%d}", screen.x, screen.y);
    }

    /** POI tag types switched off with setPoiTagEnable (the stand-in draws no POI tags). */
    public final java.util.Set<Integer> disabledPoiTags = new java.util.HashSet<>();

    /** Shows or hides the map's POI tags of the given type (a bit flag). */
    public void setPoiTagEnable(int type, boolean enabled) {
        if (enabled) {
            disabledPoiTags.remove(type);
        } else {
            disabledPoiTags.add(type);
        }
    }

    /** Drops the image resources the native map uploaded to its GL context; the stand-in has none. */
    public void ResetImageRes() {
    }
}
