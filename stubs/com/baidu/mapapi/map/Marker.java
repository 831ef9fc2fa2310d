package com.baidu.mapapi.map;

import android.graphics.Canvas;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu map SDK's Marker (not served): an icon anchored at a position. */
public final class Marker extends Overlay {
    LatLng position;
    BitmapDescriptor icon;
    final float anchorX;
    final float anchorY;

    Marker(LatLng position, BitmapDescriptor icon, float anchorX, float anchorY) {
        this.position = position;
        this.icon = icon;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
        if (map != null) {
            map.statusChanged(false);
        }
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    public void setIcon(BitmapDescriptor icon) {
        // The view is not invalidated, so a new icon shows only at the next redraw, whereas the
        // SDK updates the marker on the map at once.
        this.icon = icon;
    }

    boolean hit(BaiduMap map, float x, float y) {
        if (icon == null || position == null || !visible) {
            return false;
        }
        float left = map.screenX(position.longitude) - anchorX * icon.bitmap.getWidth();
        float top = map.screenY(position.latitude) - anchorY * icon.bitmap.getHeight();
        return x >= left && x <= left + icon.bitmap.getWidth() && y >= top && y <= top + icon.bitmap.getHeight();
    }

    @Override
    void draw(Canvas canvas, BaiduMap map) {
        if (icon == null || position == null || !visible) {
            return;
        }
        float left = map.screenX(position.longitude) - anchorX * icon.bitmap.getWidth();
        float top = map.screenY(position.latitude) - anchorY * icon.bitmap.getHeight();
        canvas.drawBitmap(icon.bitmap, left, top, null);
    }
}
