package app.map.marker;

import android.graphics.PointF;
import android.os.BaseBundle;
import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.baidu.platform.comjni.map.basemap.AppBaseMap;
import com.tencent.mmkv.MMKV;

import fun.calrovel.app.bean.UserStatusBean;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import androidx.lifecycle.ViewModel;

import adapter.UiSuspendTask;
import app.core.LogConfig;
import app.core.LogLevel;
import app.core.UserStore;
import app.feedback.MultiSuspendLambda;
import app.flow2.FlowCaseCollector;
import app.flow2.FlowStarter;
import app.flow2.FragmentSuspendLambda;
import app.flow2.MapMarkerCoroutine;
import app.flow2.RetryingFlow;
import app.map.marker2.MapStatusInfo;
import app.report.ReportTypesLoader;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

/**
 * Holds map state, cluster data, the current selection and the flows derived from them. All
 * changes come in through onEvent.
 */
public final class MapViewModel extends ViewModel {
    public AppBaseMap baseMap;
    public final vl.j1_2 mutableMapState = vl.y0_2.c(InitialMapState.INSTANCE);
    public final vl.s0_2 mapState = new vl.s0_2(mutableMapState);
    public final vl.j1_2 clusterData = vl.y0_2.c(ClusterData.EMPTY);
    public final vl.j1_2 selectedState = vl.y0_2.c(EmptyItem.INSTANCE);
    public final vl.s0_2 selectedFlow = new vl.s0_2(selectedState);
    public final vl.j1_2 closestIdState;
    public final vl.j1_2 zoomedIn;
    public final vl.x0_2 zoomEvents;
    public final vl.s0_2 mapChanging;
    public final vl.j1_2 mistMode;
    public final vl.j1_2 bounds;
    public final Flow clusterUpdates;
    public final vl.s0_2 visibleMarkers;
    public final vl.s0_2 enlargeId;

    public MapViewModel() {
        // -1 means no closest marker. It is also the initial enlarge id.
        Long noId = -1L;
        closestIdState = vl.y0_2.c(noId);
        // Treated as zoomed in until the first changing event reports a zoom level.
        zoomedIn = vl.y0_2.c(Boolean.TRUE);
        // Holds one item and drops the oldest, so emitting never suspends and only the latest
        // value is kept.
        this.zoomEvents = vl.y0_2.b(1, BufferOverflow.DROP_OLDEST);
        FlowStarter changingSource = new FlowStarter(this.zoomEvents, 2);
        xl.d_2 scope = uj.f_2.c(this);
        Boolean notChanging = Boolean.FALSE;
        vl.d1_2 startPolicy = vl.b1_2.a;
        // mapChanging starts as false.
        mapChanging = vl.y0_2.u(changingSource, scope, startPolicy, notChanging);
        // Mist mode starts from the persisted "mist_mode" flag, or false when the flag is absent.
        this.mistMode = vl.y0_2.c(((MMKV) UserStore.instance.mmkv).decodeBool("mist_mode", false));
        // All-zero bounds until the first finished change that reports bounds.
        bounds = vl.y0_2.c(new MapBounds(0.0, 0.0, 0.0, 0.0));
        Flow distinctBounds = vl.y0_2.l(new SourceAdapter(bounds, 0));
        FlowCaseCollector boundsSource = new FlowCaseCollector(distinctBounds, 3);
        zl.e_2 dispatcher = sl.k0_2.a;
        Flow boundsOnDispatcher = vl.y0_2.q(boundsSource, dispatcher);
        wl.j latestBounds = vl.y0_2.s(new MultiSuspendLambda(2, null), boundsOnDispatcher);
        Flow latestOnIoDispatcher = vl.y0_2.q(new FlowCaseCollector(latestBounds, 5), zl.d_2.c);
        UiSuspendTask task = new UiSuspendTask(this, null, 12);
        vl.v_2 withTask = new vl.v_2(latestOnIoDispatcher, task);
        clusterUpdates = vl.y0_2.q(vl.y0_2.s(new ReportTypesLoader(this, null, 11), withTask), dispatcher);
        FragmentSuspendLambda mistCombiner = new FragmentSuspendLambda(3, null, 7);
        Flow mistAndSelected = vl.y0_2.l(new vl.n0_2(this.mistMode, selectedFlow, mistCombiner, 0));
        FragmentSuspendLambda boundsCombiner = new FragmentSuspendLambda(3, null, 8);
        Flow withBounds = vl.y0_2.l(new vl.n0_2(mistAndSelected, bounds, boundsCombiner, 0));
        visibleMarkers = vl.y0_2.u(vl.y0_2.q(new FlowCaseCollector(withBounds, 4), dispatcher), uj.f_2.c(this), vl.b1_2.a(2, 5000L), uk.p_2.a);
        EnlargeIdSelector selector = new EnlargeIdSelector(4, null);
        Flow[] sources = {selectedState, closestIdState, zoomedIn};
        RetryingFlow combined = new RetryingFlow(sources, 7, selector);
        EnlargeIdContinuation logEnlargeId = new EnlargeIdContinuation(2, null);
        // Combines selection, closest id and zoom flag into one id. Each result is logged before
        // it is published, starting from -1.
        enlargeId = vl.y0_2.u(vl.y0_2.q(new vl.v_2(combined, logEnlargeId), dispatcher), uj.f_2.c(this), startPolicy, noId);
    }

    /**
     * Returns the suspended marker if the clustering coroutine suspends, and Unit once it
     * completes.
     */
    public static Object cluster(Collection items, HashMap map, HashMap otherMap, SuspendLambda continuation) {
        Object result = sl.a0_2.h(new MapMarkerCoroutine(items, map, otherMap, null, 7), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final void onEvent(MapEvent event) {
        boolean changing = event instanceof MapStatusChangingEvent;
        vl.x0_2 zoomEvents = this.zoomEvents;
        if (changing) {
            MapStatusInfo status = ((MapStatusChangingEvent) event).status;
            zoomEvents.j(status.zoom);
            // Zoomed in means level 15 or above. For example, 14.9 counts as not zoomed in.
            Boolean zoomed = status.zoom >= 15.0F;
            this.zoomedIn.m(null, zoomed);
            return;
        }
        if (event instanceof MapStatusChangedEvent) {
            LatLngBounds latLngBounds = ((MapStatusChangedEvent) event).status.bounds;
            // A finished change without bounds leaves the stored bounds unchanged but still emits
            // null.
            if (latLngBounds != null) {
                LatLng northeast = latLngBounds.northeast;
                LatLng southwest = latLngBounds.southwest;
                MapBounds mapBounds = new MapBounds(northeast.latitude, northeast.longitude,
                        southwest.latitude, southwest.longitude);
                this.bounds.m(null, mapBounds);
            }
            // A null value follows every finished change, after any new bounds are stored.
            zoomEvents.j(null);
            return;
        }
        if (event instanceof ClosestEvent) {
            Long id = ((ClosestEvent) event).id;
            closestIdState.m(null, id);
            return;
        }
        boolean isSwitch = event instanceof SwitchEvent;
        vl.j1_2 selectedState = this.selectedState;
        if (isSwitch) {
            MapItem target = ((SwitchEvent) event).target;
            selectedState.m(null, target);
            return;
        }
        boolean closeDetail = event.equals(CloseDetailEvent.INSTANCE);
        EmptyItem empty = EmptyItem.INSTANCE;
        // Close clears only a detail selection; a preview or empty selection stays.
        if (closeDetail) {
            if (selectedState.getValue() instanceof DetailItem) {
                selectedState.m(null, empty);
                return;
            }
        } else if (event.equals(ResetPreviewEvent.INSTANCE)) {
            // Reset clears only a preview selection.
            if (selectedState.getValue() instanceof PreviewItem) {
                selectedState.m(null, empty);
                return;
            }
        } else {
            if (!(event instanceof UpdateClusterEvent)) {
                // Any event type not handled above throws.
                throw new androidx.fragment.app.y_2();
            }
            // Cluster results are only applied while the map is active
            if (Intrinsics.areEqual(((vl.j1_2) mapState.a).getValue(), ActiveMapState.INSTANCE)) {
                vl.j1_2 clusterData = this.clusterData;
                ClusterData current = (ClusterData) clusterData.getValue();
                UpdateClusterEvent update = (UpdateClusterEvent) event;
                HashMap posMap = update.posMap;
                Map groupMap = update.groupMap;
                Map idGroupMap = update.idGroupMap;
                HashMap dataMap = current.dataMap;
                // Keeps the current dataMap and replaces only the three cluster maps.
                ClusterData updated = new ClusterData(dataMap, posMap, groupMap, idGroupMap);
                clusterData.m(null, updated);
            }
        }
    }

    /**
     * Returns null on any failure, including when baseMap is not yet set or the projection output
     * cannot be parsed.
     */
    public final ScreenInfo getScreenInfo(UserStatusBean bean) {
        Lazy geoPoint = bean.geoPoint;
        try {
            AppBaseMap baseMap = this.baseMap;
            BaseBundle status = baseMap.GetMapStatus(false);
            // Offsets from the map center, in E6 units, are passed to the projection.
            double dx = ((GeoPoint) geoPoint.getValue()).getLongitudeE6() - status.getDouble("centerptx");
            double dy = ((GeoPoint) geoPoint.getValue()).getLatitudeE6() - status.getDouble("centerpty");
            int left = status.getInt("left");
            int right = status.getInt("right");
            int top = status.getInt("top");
            int bottom = status.getInt("bottom");
            // Half the screen extent, not offset by left or top. For example, left 0 and right
            // 1080 give 540.
            float centerX = (right - left) / 2.0F;
            float centerY = (bottom - top) / 2.0F;
            String screenPoint = this.baseMap.worldPointToScreenPoint((float) dx, (float) dy, 0.0F);
            JSONObject object = new JSONObject(screenPoint);
            float x = (float) object.getDouble("scrx");
            float y = (float) object.getDouble("scry");
            // Visible when inside the screen extended by the marker margin
            boolean visible = false;
            int margin = MarkerLayout.margin;
            // Allows a full margin left and right, half a margin above and two margins below. With
            // margin 20, top 0 and bottom 2000, y may range from -10 to 2040.
            if (x >= left - margin && x <= right + margin) {
                float marginF = margin;
                if (y >= top - 0.5F * marginF && y <= marginF * 2.0F + bottom) {
                    visible = true;
                }
            }
            float distance;
            if (visible) {
                float offsetX = centerX - x;
                float offsetY = centerY - y;
                distance = (float) Math.sqrt(offsetY * offsetY + offsetX * offsetX);
            } else {
                // Off-screen markers get the largest distance, so any visible marker counts as
                // nearer.
                distance = Float.MAX_VALUE;
            }
            return new ScreenInfo(bean.userId, x, y, visible, distance);
        } catch (Exception e) {
            if (LogLevel.Warn.compareTo(LogConfig.level) >= 0) {
                Log.w("FLog.Map", "getScreenInfo error", e);
            }
            return null;
        }
    }

    /**
     * Same projection as getScreenInfo but with no visibility check. Returns null on any failure.
     */
    public final PointF toScreenPoint(GeoPoint point) {
        try {
            AppBaseMap baseMap = this.baseMap;
            BaseBundle status = baseMap.GetMapStatus(false);
            double dx = point.getLongitudeE6() - status.getDouble("centerptx");
            double dy = point.getLatitudeE6() - status.getDouble("centerpty");
            AppBaseMap currentMap = this.baseMap;
            String screenPoint = currentMap.worldPointToScreenPoint((float) dx, (float) dy, 0.0F);
            JSONObject object = new JSONObject(screenPoint);
            float x = (float) object.getDouble("scrx");
            float y = (float) object.getDouble("scry");
            return new PointF(x, y);
        } catch (Exception e) {
            if (LogLevel.Warn.compareTo(LogConfig.level) >= 0) {
                Log.w("FLog.Map", "getScreenInfo error", e);
            }
            return null;
        }
    }
}
