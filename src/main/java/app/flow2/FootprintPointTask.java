package app.flow2;

import android.graphics.PointF;

import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comjni.map.basemap.AppBaseMap;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import app.map.marker.MapViewState;
import fun.calrovel.app.bean.GeoPoint;
import fun.calrovel.app.ui.widget.FootprintMaskView;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * One point of FootprintPointsCoroutine: projects a footprint point through the mask view's map
 * handle, as an offset (E6 units) from the map status centre, and writes the screen position into
 * the placeholder at index. The placeholder keeps its value while the map has no handle or cannot
 * project the point. It never suspends.
 */
public final class FootprintPointTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GeoPoint point;
    public final MapViewState state;
    public final FootprintMaskView view;
    public final ArrayList positions;
    public final int index;

    public FootprintPointTask(GeoPoint point, MapViewState state, FootprintMaskView view, ArrayList positions, int index, Continuation continuation) {
        super(2, continuation);
        this.point = point;
        this.state = state;
        this.view = view;
        this.positions = positions;
        this.index = index;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new FootprintPointTask(this.point, this.state, this.view, this.positions, this.index, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((FootprintPointTask) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Unit unit = Unit.INSTANCE;
        AppBaseMap baseMap = this.view.baseMap;
        if (baseMap == null) {
            return unit;
        }
        com.baidu.platform.comapi.basestruct.GeoPoint world = CoordUtil.ll2mc(new LatLng(this.point.getLatitude(), this.point.getLongitude()));
        float dx = (float) (world.getLongitudeE6() - this.state.centerPtX);
        float dy = (float) (world.getLatitudeE6() - this.state.centerPtY);
        try {
            JSONObject screen = new JSONObject(baseMap.worldPointToScreenPoint(dx, dy, 0.0f));
            ((PointF) this.positions.get(this.index)).set((float) screen.getDouble("scrx"), (float) screen.getDouble("scry"));
        } catch (JSONException e) {
            return unit;
        }
        return unit;
    }
}
