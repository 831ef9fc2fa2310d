package app.geo.tasks;

import android.view.View;

import app.core.LogConfig;
import app.model.ContactInfo;

/**
 * index picks the map app. 0 and 1 open their own packages, and any other value falls back to the
 * Google Maps package.
 */
public final class MapAppClickListener implements hl.l_2 {
    public final int index;
    public final ContactInfo point;

    public MapAppClickListener(ContactInfo point, int index) {
        this.index = index;
        this.point = point;
    }

    @Override
    public final Object a(Object it) {
        switch (this.index) {
            case 0:
                il.h_2.e((View) it, "it");
                // Every branch passes the same latitude, longitude and name.
                LogConfig.openMapApp("com.autonavi.minimap", this.point.latitude, this.point.longitude, this.point.name);
                break;
            case 1:
                il.h_2.e((View) it, "it");
                LogConfig.openMapApp("com.baidu.BaiduMap", this.point.latitude, this.point.longitude, this.point.name);
                break;
            default:
                il.h_2.e((View) it, "it");
                LogConfig.openMapApp("com.google.android.apps.maps", this.point.latitude, this.point.longitude, this.point.name);
                break;
        }
        return tk.r_2.a;
    }
}
