/*
 * Opens an external map app at the stored point's latitude, longitude and name when a view is
 * clicked. The index given at construction picks the app package passed to LogConfig.openMapApp: 0
 * and 1 pick the first two packages, and any other index falls through to the last.
 */
package app.geo.tasks;

import android.view.View;

import app.executor.LogConfig;
import model.ContactInfo;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class MapAppClickListener implements Function1 {
    public final int index;
    public final ContactInfo point;

    public MapAppClickListener(ContactInfo point, int index) {
        this.index = index;
        this.point = point;
    }

    @Override
    public final Object invoke(Object it) {
        // Any index other than 0 or 1 takes the default branch, so for example 2, 7 or -1 all open
        // the last package.
        switch (this.index) {
            case 0:
                // The argument is cast before the null check, so a non-View argument fails with
                // ClassCastException, while a null one reaches checkNotNullParameter and fails
                // there.
                Intrinsics.checkNotNullParameter((View) it, "it");
                LogConfig.openMapApp("com.autonavi.minimap", this.point.latitude, this.point.longitude, this.point.name);
                break;
            case 1:
                Intrinsics.checkNotNullParameter((View) it, "it");
                LogConfig.openMapApp("com.baidu.BaiduMap", this.point.latitude, this.point.longitude, this.point.name);
                break;
            default:
                Intrinsics.checkNotNullParameter((View) it, "it");
                LogConfig.openMapApp("com.google.android.apps.maps", this.point.latitude, this.point.longitude, this.point.name);
                break;
        }
        // Function1 must return a value, so each click yields Unit.
        return Unit.INSTANCE;
    }
}
