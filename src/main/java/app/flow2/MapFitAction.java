package app.flow2;

import android.os.Bundle;
import android.view.View;

import app.core.ToastUtil;
import app.work.CoroutineLauncher;
import fun.calrovel.app.bean.StayPointBean;
import fun.calrovel.app.ui.main.MainFragment;

/**
 * Kind 0 frames the current map centre for a stay point and then hands off to an animation task.
 * Any other kind delegates a back-stack entry to a navigator.
 */
public final class MapFitAction implements hl.l_2 {
    public final int kind;
    public final Object primary;
    public final Object secondary;
    public final Object payload;
    public final Object navController;

    public MapFitAction(Object primary, Object secondary, Object payload, Object navController, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.payload = payload;
        this.navController = navController;
    }

    @Override
    public final Object a(Object p0) {
        int i = this.kind;
        tk.r_2 unit = tk.r_2.a;
        Object fourth = this.navController;
        Object third = this.payload;
        Object second = this.secondary;
        Object first = this.primary;
        switch (i) {
            case 0:
                MainFragment mainFragment = (MainFragment) first;
                r9.f_2 mapOverlayController = (r9.f_2) second;
                StayPointBean stayPointBean = (StayPointBean) third;
                o5.y_2 navController = (o5.y_2) fourth;
                View it = (View) p0;
                // Width and height are held in mutable refs because they may be replaced by window
                // bounds below, and the refs themselves are passed to the launched task.
                il.m_2 widthRef = new il.m_2();
                r9.s_2 mapViewWrapper = mainFragment.mapView;
                if (mapViewWrapper != null) {
                    widthRef.a = mapViewWrapper.getWidth();
                    il.m_2 heightRef = new il.m_2();
                    r9.s_2 mapViewWrapper2 = mainFragment.mapView;
                    if (mapViewWrapper2 != null) {
                        heightRef.a = mapViewWrapper2.getHeight();
                        r9.o_2 mapStatus = mapOverlayController.g();
                        // Falls back to the map's window bounds when the view is not measured yet.
                        if (widthRef.a == 0 || heightRef.a == 0) {
                            r9.f0_2 winRound = mapStatus.g;
                            widthRef.a = winRound.c - winRound.b;
                            heightRef.a = winRound.e - winRound.d;
                        }
                        // The smaller side must be positive. For example, a 1080×0 view whose
                        // window bounds are also empty gives 0 and shows the failure toast instead
                        // of moving the camera.
                        int min = Math.min(widthRef.a, heightRef.a);
                        if (min <= 0) {
                            ToastUtil.showToast("位置信息获取失败");
                        } else {
                            r9.s_2 mapViewWrapper3 = mainFragment.mapView;
                            if (mapViewWrapper3 != null) {
                                // The camera jumps to the current centre at zoom 16 before the
                                // task starts. The task gets the sizes and the smaller side.
                                mapViewWrapper3.getMap().k(k0.g_2.q(mapStatus.b, 16.0f));
                                zl.e_2 defaultScheduler = sl.k0_2.a;
                                CoroutineLauncher.launch(mainFragment, xl.o_2.a, new MapCameraAnimLambda(widthRef, min, heightRef, mapOverlayController, mainFragment, stayPointBean, navController, null), 2);
                            } else {
                                il.h_2.l("mapView");
                                throw null;
                            }
                        }
                    } else {
                        il.h_2.l("mapView");
                        throw null;
                    }
                } else {
                    il.h_2.l("mapView");
                    throw null;
                }
                break;
            default:
                // The default kind needs first, second, third and fourth to be of these exact
                // types.
                il.k_2 mutableRef = (il.k_2) first;
                r5.f_2 navigator = (r5.f_2) second;
                o5.v_2 navDestination = (o5.v_2) third;
                Bundle bundle = (Bundle) fourth;
                o5.i it2 = (o5.i) p0;
                il.h_2.e(it2, "it");
                // The flag is set before delegating, so it stays true even if the navigator call
                // throws.
                mutableRef.a = true;
                navigator.a(navDestination, bundle, it2, uk.p_2.a);
                break;
        }
        return unit;
    }
}
