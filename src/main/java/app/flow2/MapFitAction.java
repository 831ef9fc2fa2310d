/*
 * For kind 0, a View click reads the map's size from the fragment's mapView and falls back to the
 * map status window bounds when either side is 0. If the smaller side is still not positive, only
 * a failure toast appears. Otherwise the map jumps to its current target at zoom 16, and
 * MapCameraAnimLambda starts on the main dispatcher with the size, the smaller side, the BaiduMap,
 * the fragment, the stay point and the NavController. The five constructor values are untyped and
 * cast per kind, so their order must match the kind.
 */
package app.flow2;

import android.view.View;

import app.core.ToastUtil;
import app.work.CoroutineLauncher;
import app.map.marker2.MapViewWrapper;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.WinRound;
import fun.calrovel.app.bean.StayPointBean;
import fun.calrovel.app.ui.main.MainFragment;
import androidx.navigation.NavController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.internal.MainDispatcherLoader;

/**
 * Kind 0 frames the current map centre for a stay point and then hands off to an animation task.
 * Other kinds: NavController's back-stack callback, which R8 merged in here, is a copy of navigation
 * internals and stands apart in NavigateEntryAction.
 */
public final class MapFitAction implements Function1 {
    public final int kind;
    /**
     * For kind 0: primary is the MainFragment, secondary the BaiduMap, payload the StayPointBean
     * and navController a NavController.
     */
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
    public final Object invoke(Object p0) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        Object fourth = this.navController;
        Object third = this.payload;
        Object second = this.secondary;
        Object first = this.primary;
        switch (i) {
            case 0:
                MainFragment mainFragment = (MainFragment) first;
                BaiduMap mapOverlayController = (BaiduMap) second;
                StayPointBean stayPointBean = (StayPointBean) third;
                NavController navController = (NavController) fourth;
                View it = (View) p0;
                // Width and height are kept in IntRef boxes, and the same boxes are handed to
                // MapCameraAnimLambda.
                Ref.IntRef widthRef = new Ref.IntRef();
                MapViewWrapper mapViewWrapper = mainFragment.mapView;
                if (mapViewWrapper != null) {
                    widthRef.element = mapViewWrapper.getWidth();
                    Ref.IntRef heightRef = new Ref.IntRef();
                    MapViewWrapper mapViewWrapper2 = mainFragment.mapView;
                    if (mapViewWrapper2 != null) {
                        heightRef.element = mapViewWrapper2.getHeight();
                        MapStatus mapStatus = mapOverlayController.getMapStatus();
                        // Falls back to the map's window bounds when the view is not measured yet.
                        if (widthRef.element == 0 || heightRef.element == 0) {
                            WinRound winRound = mapStatus.winRound;
                            // For example, a window of left 0, right 1080, top 0 and bottom 2000
                            // gives 1080 by 2000, so min is 1080.
                            widthRef.element = winRound.right - winRound.left;
                            heightRef.element = winRound.bottom - winRound.top;
                        }
                        int min = Math.min(widthRef.element, heightRef.element);
                        // A zero or negative smaller side means neither source gave a usable size.
                        if (min <= 0) {
                            ToastUtil.showToast("位置信息获取失败");
                        } else {
                            MapViewWrapper mapViewWrapper3 = mainFragment.mapView;
                            if (mapViewWrapper3 != null) {
                                // Sets the zoom-16 status immediately, without animation, before
                                // the coroutine is launched.
                                mapViewWrapper3.getMap().setMapStatus(MapStatusUpdateFactory.newLatLngZoom(mapStatus.target, 16.0f));
                                CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
                                // Launched in the fragment's scope on the main dispatcher.
                                CoroutineLauncher.launch(mainFragment, MainDispatcherLoader.dispatcher, new MapCameraAnimLambda(widthRef, min, heightRef, mapOverlayController, mainFragment, stayPointBean, navController, null), 2);
                            } else {
                                // Every read of mapView checks that it is assigned and throws if
                                // it is not.
                                Intrinsics.throwUninitializedPropertyAccessException("mapView");
                                throw null;
                            }
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mapView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mapView");
                    throw null;
                }
                break;
        }
        return unit;
    }
}
