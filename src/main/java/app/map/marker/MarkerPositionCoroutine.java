/*
 * Suspend-lambda body that computes one moment's screen position. It converts the bean's latitude
 * and longitude to the map's Mercator coordinates with CoordUtil.ll2mc, asks the layout's
 * MapViewModel to project them to a screen point, and stores the result in the bean's pointF. The
 * label selects between two variants that run the same steps; create and invoke carry it to a
 * fresh instance. MarkerLoadCoroutine2 launches one job per bean, and MarkerSyncCoroutine later
 * reads pointF to place views, so the layout's viewModel must be set before these jobs run.
 */
package app.map.marker;

import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;

import fun.calrovel.app.bean.GeoPoint;
import fun.calrovel.app.bean.MomentMiniBean;
import fun.calrovel.app.ui.widget.MarkerLayerLayout;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

public final class MarkerPositionCoroutine extends SuspendLambda
    implements Function2<Object, Object, Object> {

    /**
     * Variant selector copied by create; label 0 and every other value lead to the same
     * conversion.
     */
    public int label;
    public final MarkerLayerLayout layout;
    public final MomentMiniBean bean;

    public MarkerPositionCoroutine(MomentMiniBean bean, MarkerLayerLayout layout, Continuation continuation,
                                   int i) {
        super(2, continuation);
        this.label = i;
        this.bean = bean;
        this.layout = layout;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope argument is ignored since the body launches nothing; only bean, layout and
        // label carry over, and any label other than 0 becomes 1.
        switch (this.label) {
            case 0:
                return new MarkerPositionCoroutine(this.bean, this.layout, continuation, 0);
            default:
                return new MarkerPositionCoroutine(this.bean, this.layout, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object value, Object completion) {
        switch (this.label) {
            case 0:
                final MarkerPositionCoroutine marker = (MarkerPositionCoroutine) create((CoroutineScope) value, (Continuation<? super Unit>) completion);
                Unit unit = Unit.INSTANCE;
                marker.invokeSuspend(unit);
                return unit;
            default:
                final MarkerPositionCoroutine marker2 = (MarkerPositionCoroutine) create((CoroutineScope) value, (Continuation<? super Unit>) completion);
                Unit unit2 = Unit.INSTANCE;
                marker2.invokeSuspend(unit2);
                return unit2;
        }
    }

    // Projects the moment's location to a screen point using the map view model.
    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure(result);
                final MarkerLayerLayout marker = this.layout;
                final MapViewModel mapViewModel = marker.viewModel;
                // Reading viewModel before it is assigned throws
                // UninitializedPropertyAccessException naming vm, so the job fails without writing
                // a point.
                if (mapViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                    throw null;
                }
                final GeoPoint geo = this.bean.point;
                final LatLng latLng = new LatLng(geo.lat(), geo.lng());
                // toScreenPoint takes Mercator coordinates, so the latitude and longitude must
                // pass through ll2mc first; the following check rejects a null result from that
                // platform call.
                final com.baidu.platform.comapi.basestruct.GeoPoint geo2 = CoordUtil.ll2mc(latLng);
                Intrinsics.checkNotNullExpressionValue(geo2, "ll2mc(...)");

                // pointF is written on the shared bean by whatever thread runs this job;
                // MarkerSyncCoroutine treats a null pointF as a bean with no position.
                this.bean.pointF = mapViewModel.toScreenPoint(geo2);
                return Unit.INSTANCE;

            default:
                ResultKt.throwOnFailure(result);
                final MarkerLayerLayout marker2 = this.layout;
                final MapViewModel mapViewModel2 = marker2.viewModel;
                if (mapViewModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("vm");
                    throw null;
                }
                final GeoPoint geo3 = this.bean.point;
                final LatLng latLng2 = new LatLng(geo3.lat(), geo3.lng());
                final com.baidu.platform.comapi.basestruct.GeoPoint geo4 = CoordUtil.ll2mc(latLng2);
                Intrinsics.checkNotNullExpressionValue(geo4, "ll2mc(...)");

                this.bean.pointF = mapViewModel2.toScreenPoint(geo4);
                return Unit.INSTANCE;
        }
    }
}
