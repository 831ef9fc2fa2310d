/*
 * Dims a map view everywhere except inside maskPath, while keeping two state flows that track
 * points and the map's camera. Values written to pointsState go through mapLatest, so a newer
 * value cancels work still running on an older one. That work runs on the default dispatcher, and
 * the result is shared eagerly in the view's lifecycle scope, starting from a Pair of 10 and an
 * empty list. emitMapStatus publishes the centre, zoom and a latitude-corrected scale into
 * mapStatusFlow, and a FootprintTask is launched to run repeatedly while the lifecycle owner is
 * resumed.
 */
package fun.calrovel.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwnerKt;

import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comjni.map.basemap.AppBaseMap;

import app.work.CoroutineLauncher;

import util.Density;

import app.flow2.FlowCaseCollector;

import kotlinx.coroutines.Dispatchers;

import app.task.SuspendTask;
import app.task.FootprintTask;

import kotlin.Pair;

import app.map.marker.MapViewState;
import app.map.marker.MarkerFetchCoroutine;

import kotlin.collections.CollectionsKt;

import app.util5.MapApiRequest;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;


import kotlin.coroutines.EmptyCoroutineContext;

public final class FootprintMaskView extends View {
    public AppBaseMap baseMap;
    /**
     * Multiplied by Density.scale so the size looks the same across screen densities.
     */
    public final float markerSize = (10.0f * Density.scale);
    public final StateFlow mergedPointsFlow;
    public final MutableStateFlow mapStatusFlow;
    /**
     * Starts null until points are supplied; each new value restarts the mapping behind
     * mergedPointsFlow.
     */
    public final MutableStateFlow pointsState = StateFlowKt.MutableStateFlow(null);
    public final float[] zoomScales = {1107712.6f, 418676.0f, 158244.66f, 59810.86f, 22606.379f, 8544.408f, 3229.4827f, 1220.6298f, 461.35468f, 174.37567f, 65.90781f};
    public Path maskPath = new Path();

    public FootprintMaskView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        FlowCaseCollector flowCaseCollector = new FlowCaseCollector(this.pointsState, 5);
        Flow pointsFlow = FlowKt.mapLatest(flowCaseCollector, new MarkerFetchCoroutine(2, null));
        StateFlow stateIn = FlowKt.stateIn(FlowKt.flowOn(new FlowCaseCollector(pointsFlow, 5), Dispatchers.getDefault()), LifecycleOwnerKt.getLifecycleScope(MapApiRequest.getOrCreateLifecycleOwner(this)), SharingStarted.Companion.getEagerly(), new Pair(10, CollectionsKt.emptyList()));
        this.mergedPointsFlow = stateIn;
        this.mapStatusFlow = StateFlowKt.MutableStateFlow(null);
        CoroutineLauncher.launchRepeated(MapApiRequest.getOrCreateLifecycleOwner(this), Lifecycle.State.RESUMED, EmptyCoroutineContext.INSTANCE, new FootprintTask(this, null, 8));
    }

    /**
     * Requires baseMap to be set; a null status bundle leaves mapStatusFlow unchanged.
     */
    public static final void emitMapStatus(FootprintMaskView view) {
        AppBaseMap baseMap2 = view.baseMap;
        Bundle status = baseMap2.GetMapStatus(false);
        if (status != null) {
            double d = status.getDouble("centerptx");
            double d2 = status.getDouble("centerpty");
            float zoom = (float) status.getDouble("level");
            // GeoPoint takes the y coordinate first, so the centre is passed as (centerpty,
            // centerptx); the converted latitude is only used for the scale.
            LatLng mc2ll = CoordUtil.mc2ll(new GeoPoint(d2, d));
            // Scale is 1 / adapterZoomUnits / cos(latitude): 2 units at latitude 60 degrees give 1
            // / 2 / 0.5 = 1.0, and the value grows toward the poles.
            view.mapStatusFlow.setValue(new MapViewState(d, d2, zoom, (float) (1.0d / ((double) status.getFloat("adapterZoomUnits")) / Math.cos(Math.toRadians(mc2ll.latitude)))));
        }
    }

    private static void getPoints$annotations() {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Clipping out the path before drawColor leaves its inside untouched, so only the area
        // outside the mask gets the translucent fill.
        canvas.clipOutPath(this.maskPath);
        canvas.drawColor(268435456);
    }
}
