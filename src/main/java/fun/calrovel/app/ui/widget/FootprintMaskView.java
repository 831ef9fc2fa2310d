package fun.calrovel.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.Lifecycle;

import com.baidu.mapapi.model.CoordUtil;
import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comjni.map.basemap.AppBaseMap;

import app.work.CoroutineLauncher;

import display.Density;

import app.flow2.FlowCaseCollector;

import sl.k0_2;

import app.task.SuspendTask;

import tk.g_2;

import app.map.marker.MapViewState;
import app.map.marker.MarkerFetchCoroutine;

import uk.p_2;

import app.util5.MapApiRequest;

import vl.b1_2;
import vl.j1_2;
import vl.s0_2;
import vl.y0_2;

import wl.j;

import xk.i;

/**
 * Tints the whole view except the area inside maskPath.
 */
public final class FootprintMaskView extends View {
    public AppBaseMap baseMap;
    public final float markerSize = (10.0f * Density.scale);
    public final s0_2 mergedPointsFlow;
    public final j1_2 mapStatusFlow;
    public final j1_2 pointsState = y0_2.c(null);
    public final float[] zoomScales = {1107712.6f, 418676.0f, 158244.66f, 59810.86f, 22606.379f, 8544.408f, 3229.4827f, 1220.6298f, 461.35468f, 174.37567f, 65.90781f};
    public Path maskPath = new Path();

    public FootprintMaskView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        FlowCaseCollector flowCaseCollector = new FlowCaseCollector(this.pointsState, 5);
        j pointsFlow = y0_2.s(new MarkerFetchCoroutine(2, null), flowCaseCollector);
        s0_2 stateIn = y0_2.u(y0_2.q(new FlowCaseCollector(pointsFlow, 5), k0_2.a), CoroutineLauncher.lifecycleScope(MapApiRequest.getOrCreateLifecycleOwner(this)), b1_2.a, new g_2(10, p_2.a));
        this.mergedPointsFlow = stateIn;
        this.mapStatusFlow = y0_2.c(null);
        CoroutineLauncher.launch(MapApiRequest.getOrCreateLifecycleOwner(this), Lifecycle.State.RESUMED, i.a, new SuspendTask(this, null, 8));
    }

    /**
     * Requires baseMap to be set. A null status bundle emits nothing.
     */
    public static final void emitMapStatus(FootprintMaskView view) {
        AppBaseMap baseMap2 = view.baseMap;
        Bundle status = baseMap2.GetMapStatus(false);
        if (status != null) {
            double d = status.getDouble("centerptx");
            double d2 = status.getDouble("centerpty");
            float zoom = (float) status.getDouble("level");
            // GeoPoint takes the y coordinate first, hence (d2, d).
            LatLng mc2ll = CoordUtil.mc2ll(new GeoPoint(d2, d));
            // Dividing by cos(latitude) corrects for Mercator stretch. At 60° cos is 0.5, so the
            // value is twice the equator's.
            view.mapStatusFlow.m(null, new MapViewState(d, d2, zoom, (float) (1.0d / ((double) status.getFloat("adapterZoomUnits")) / Math.cos(Math.toRadians(mc2ll.latitude)))));
        }
    }

    private static void getPoints$annotations() {
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // clipOutPath needs API 26. With an empty path the entire view is tinted.
        canvas.clipOutPath(this.maskPath);
        canvas.drawColor(268435456);
    }
}
