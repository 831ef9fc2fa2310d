/*
 * Holds the map marker state as Kotlin flows and turns incoming MapEvents into updates of those
 * flows through onEvent. The constructor wires derived flows from them: a changing flag from zoom
 * events, a cluster pipeline from bounds, visible markers from mist mode, selection and bounds,
 * and an enlarge id from selection, closest id and zoom. getScreenInfo and toScreenPoint project
 * geo points to screen pixels through baseMap, which only attachMap sets. attachMap also switches
 * mapState to active, and cluster results from UpdateClusterEvent are applied only after that.
 */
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
import androidx.lifecycle.ViewModelKt;

import fun.calrovel.app.ui.widget.AnimMarkerView;
import fun.calrovel.app.ui.widget.MarkerLayerLayout;

import adapter.MapIdleTask;
import app.executor.LogConfig;
import app.core.LogLevel;
import app.core.UserStore;
import app.feedback.BoundsSettleStep;
import app.flow2.FlowCaseCollector;
import app.flow2.FlowStarter;
import app.flow2.MapFilterLambda;
import app.flow2.MapMarkerCoroutine;
import app.flow2.RetryingFlow;
import app.map.marker2.MapStatusInfo;
import app.report.ReportTypesLoader;

import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class MapViewModel extends ViewModel {
    /**
     * Null until attachMap runs; the projection methods dereference it inside their try blocks, so
     * before then they log a warning and return null.
     */
    public AppBaseMap baseMap;
    /**
     * Starts as InitialMapState and becomes ActiveMapState in attachMap; onEvent reads it before
     * applying cluster updates.
     */
    public final MutableStateFlow mutableMapState = StateFlowKt.MutableStateFlow(InitialMapState.INSTANCE);
    public final StateFlow mapState = FlowKt.asStateFlow(mutableMapState);
    /**
     * Replaced on each UpdateClusterEvent while the map is active, keeping the previous dataMap
     * and taking the other three maps from the event.
     */
    public final MutableStateFlow clusterData = StateFlowKt.MutableStateFlow(ClusterData.EMPTY);
    /**
     * MessageType.INSTANCE is the empty selection that close-detail and reset-preview events
     * restore.
     */
    public final MutableStateFlow selectedState = StateFlowKt.MutableStateFlow(MessageType.INSTANCE);
    public final StateFlow selectedFlow = FlowKt.asStateFlow(selectedState);
    public final MutableStateFlow closestIdState;
    /**
     * Starts true and is rewritten on every changing event, so it always reflects the last
     * reported zoom.
     */
    public final MutableStateFlow zoomedIn;
    public final MutableSharedFlow zoomEvents;
    public final StateFlow mapChanging;
    public final MutableStateFlow<Boolean> mistMode;
    public final MutableStateFlow bounds;
    public final Flow clusterUpdates;
    public final StateFlow visibleMarkers;
    public final StateFlow enlargeId;

    public MapViewModel() {
        // Minus one is the "no id" value used both as the initial closest id and as the initial
        // enlarge id.
        Long noId = -1L;
        closestIdState = StateFlowKt.MutableStateFlow(noId);
        zoomedIn = StateFlowKt.MutableStateFlow(Boolean.TRUE);
        // Replay 0 with one extra buffer slot and DROP_OLDEST means tryEmit never fails; a slow
        // collector only misses older zoom values and sees the newest.
        this.zoomEvents = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
        FlowStarter changingSource = new FlowStarter(this.zoomEvents, 2);
        CoroutineScope scope = ViewModelKt.getViewModelScope(this);
        Boolean notChanging = Boolean.FALSE;
        SharingStarted startPolicy = SharingStarted.Companion.getEagerly();
        // Eager sharing starts collecting in the view model scope right away, and the flag reads
        // false until the first value arrives.
        mapChanging = FlowKt.stateIn(changingSource, scope, startPolicy, notChanging);
        // Mist mode is seeded from the persisted "mist_mode" flag, defaulting to false when
        // nothing is stored.
        this.mistMode = StateFlowKt.MutableStateFlow(((MMKV) UserStore.USER_STORE.mmkv).decodeBool("mist_mode", false));
        // All-zero bounds stand until the first finished change that carries bounds.
        bounds = StateFlowKt.MutableStateFlow(new MapBounds(0.0, 0.0, 0.0, 0.0));
        // Consecutive bounds that compare equal are dropped, so an unchanged viewport does not
        // restart the cluster pipeline.
        Flow distinctBounds = FlowKt.distinctUntilChanged(new SourceAdapter(bounds, 0));
        FlowCaseCollector boundsSource = new FlowCaseCollector(distinctBounds, 3);
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        Flow boundsOnDispatcher = FlowKt.flowOn(boundsSource, dispatcher);
        // mapLatest cancels the work for older bounds as soon as newer bounds arrive, so only the
        // latest viewport is settled.
        Flow latestBounds = FlowKt.mapLatest(boundsOnDispatcher, new BoundsSettleStep(null));
        Flow latestOnIoDispatcher = FlowKt.flowOn(new FlowCaseCollector(latestBounds, 5), Dispatchers.getIO());
        MapIdleTask task = new MapIdleTask(this, null, 12);
        Flow withTask = FlowKt.onEach(latestOnIoDispatcher, task);
        // Left cold: the whole bounds-to-cluster chain runs only while something collects
        // clusterUpdates.
        clusterUpdates = FlowKt.flowOn(FlowKt.mapLatest(withTask, new ReportTypesLoader(this, null, 11)), dispatcher);
        MapFilterLambda mistCombiner = new MapFilterLambda(3, null, 7);
        // Mist mode and selection are combined first, with repeats dropped, before the bounds are
        // mixed in below.
        Flow mistAndSelected = FlowKt.distinctUntilChanged(FlowKt.combine(this.mistMode, selectedFlow, mistCombiner));
        MapFilterLambda boundsCombiner = new MapFilterLambda(3, null, 8);
        Flow withBounds = FlowKt.distinctUntilChanged(FlowKt.combine(mistAndSelected, bounds, boundsCombiner));
        // WhileSubscribed(5000) keeps the upstream running for five seconds after the last
        // collector leaves; until a result is computed the value is an empty list.
        visibleMarkers = FlowKt.stateIn(FlowKt.flowOn(new FlowCaseCollector(withBounds, 4), dispatcher), ViewModelKt.getViewModelScope(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), CollectionsKt.emptyList());
        EnlargeIdSelector selector = new EnlargeIdSelector(4, null);
        // The enlarge id is recomputed whenever the selection, the closest id or the zoomed-in
        // flag changes.
        Flow[] sources = {selectedState, closestIdState, zoomedIn};
        RetryingFlow combined = new RetryingFlow(sources, 7, selector);
        EnlargeIdContinuation logEnlargeId = new EnlargeIdContinuation(2, null);
        // Shared eagerly with the same minus-one initial value, and each new id is logged on the
        // way through.
        enlargeId = FlowKt.stateIn(FlowKt.flowOn(FlowKt.onEach(combined, logEnlargeId), dispatcher), ViewModelKt.getViewModelScope(this), startPolicy, noId);
        uiState = enlargeId;
    }

    /** The enlarge id under the name the marker views are built with. */
    public final StateFlow uiState;
    /** The marker layer's store (user beans and screen positions). */
    public final MutableStateFlow<MarkerMap> pointFlow = StateFlowKt.MutableStateFlow(new MarkerMap());
    /** Set to PointsChanged each time the marker data is replaced. */
    public final MutableStateFlow<Object> pointSource = StateFlowKt.MutableStateFlow(null);

    /**
     * The map has loaded: screen positions are projected through it from now on and cluster
     * results are applied.
     */
    public final void attachMap(com.baidu.mapapi.map.BaiduMap map) {
        // baseMap is assigned before the state turns active, so anything reacting to the active
        // state can already project points.
        this.baseMap = new AppBaseMap(map);
        this.mutableMapState.setValue(ActiveMapState.INSTANCE);
    }

    public final void dispatch(MapEvent event) {
        onEvent(event);
    }

    /** The current selection (Default, a centred friend, a preview or a detail item). */
    public final MutableStateFlow<Object> getClusterState() {
        return selectedState;
    }

    /** Zoom levels while the map moves, null after each finished change. */
    public final MutableSharedFlow getEvents() {
        return zoomEvents;
    }

    public final MutableStateFlow getMapBounds() {
        return bounds;
    }

    public final MutableStateFlow getClosestFlow() {
        return closestIdState;
    }

    /** Cluster data the marker layer draws. */
    public final StateFlow getEventFlow() {
        return clusterData;
    }

    /** Whether the map is active; combined with the cluster data by the marker layer. */
    public final StateFlow getStatusFlow() {
        return mapState;
    }

    /** A zoom step: moves every marker view to its bean's new screen position. */
    public static void updateZoom(Object selection, MarkerLayerLayout layout, MarkerMap store) {
        // Markers whose projection fails keep their old screen info and view; a marker without a
        // view still has its new info stored.
        MapViewModel vm = layout.getVm();
        for (Map.Entry<Long, UserStatusBean> entry : store.markers.entrySet()) {
            MarkerScreenInfo info = vm.getScreenInfo(entry.getValue());
            if (info == null) {
                continue;
            }
            store.screenInfos.put(entry.getKey(), info);
            AnimMarkerView view = layout.markerViews.get(entry.getKey());
            if (view != null) {
                view.applyLayoutInfo(info);
            }
        }
    }

    /**
     * Runs the clustering coroutine in a child scope and discards its result, returning only the
     * suspension marker or Unit.
     */
    public static Object cluster(Collection items, HashMap map, HashMap otherMap, SuspendLambda continuation) {
        Object result = CoroutineScopeKt.coroutineScope(new MapMarkerCoroutine(items, map, otherMap, null, 7), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public final void onEvent(MapEvent event) {
        // Events are matched in a fixed order: changing, changed, closest, switch, close-detail,
        // reset-preview, then cluster update.
        boolean changing = event instanceof MapStatusChangingEvent;
        MutableSharedFlow zoomEvents = this.zoomEvents;
        if (changing) {
            MapStatusInfo status = ((MapStatusChangingEvent) event).status;
            zoomEvents.tryEmit(status.zoom);
            // For example, zoom 14.9 sets zoomedIn false, while 15.0 sets it true.
            Boolean zoomed = status.zoom >= 15.0F;
            this.zoomedIn.setValue(zoomed);
            return;
        }
        if (event instanceof MapStatusChangedEvent) {
            LatLngBounds latLngBounds = ((MapStatusChangedEvent) event).status.bounds;
            // A finished change without bounds leaves the previous bounds in place but still ends
            // the change with null below.
            if (latLngBounds != null) {
                LatLng northeast = latLngBounds.northeast;
                LatLng southwest = latLngBounds.southwest;
                MapBounds mapBounds = new MapBounds(northeast.latitude, northeast.longitude,
                        southwest.latitude, southwest.longitude);
                this.bounds.setValue(mapBounds);
            }
            // Null on the zoom events marks the end of a change.
            zoomEvents.tryEmit(null);
            return;
        }
        if (event instanceof ClosestEvent) {
            Long id = ((ClosestEvent) event).id;
            closestIdState.setValue(id);
            return;
        }
        boolean isSwitch = event instanceof SwitchEvent;
        MutableStateFlow selectedState = this.selectedState;
        if (isSwitch) {
            MapItem target = ((SwitchEvent) event).target;
            selectedState.setValue(target);
            return;
        }
        boolean closeDetail = event.equals(CloseDetailEvent.INSTANCE);
        MessageType empty = MessageType.INSTANCE;
        if (closeDetail) {
            // Closing a detail clears the selection only when a DetailItem is selected; any other
            // selection is left as is.
            if (selectedState.getValue() instanceof DetailItem) {
                selectedState.setValue(empty);
                return;
            }
        } else if (event.equals(ResetPreviewEvent.INSTANCE)) {
            // Resetting a preview clears the selection only when a PreviewItem is selected.
            if (selectedState.getValue() instanceof PreviewItem) {
                selectedState.setValue(empty);
                return;
            }
        } else {
            if (!(event instanceof UpdateClusterEvent)) {
                // Any event type not handled above ends here with an exception.
                throw new NoWhenBranchMatchedException();
            }
            // Cluster results are only applied while the map is active
            if (Intrinsics.areEqual(mapState.getValue(), ActiveMapState.INSTANCE)) {
                MutableStateFlow clusterData = this.clusterData;
                ClusterData current = (ClusterData) clusterData.getValue();
                UpdateClusterEvent update = (UpdateClusterEvent) event;
                HashMap posMap = update.posMap;
                Map groupMap = update.groupMap;
                Map idGroupMap = update.idGroupMap;
                HashMap dataMap = current.dataMap;
                // Only the position and group maps come from the event; the data map carries over
                // from the current cluster data.
                ClusterData updated = new ClusterData(dataMap, posMap, groupMap, idGroupMap);
                clusterData.setValue(updated);
            }
        }
    }

    public final MarkerScreenInfo getScreenInfo(UserStatusBean bean) {
        // Degrees are scaled to the microdegree integers a GeoPoint holds, so latitude 39.9
        // becomes 39900000.
        Lazy geoPoint = kotlin.LazyKt.lazyOf(new GeoPoint(bean.getPoint().getLatitude() * 1e6, bean.getPoint().getLongitude() * 1e6));
        try {
            AppBaseMap baseMap = this.baseMap;
            BaseBundle status = baseMap.GetMapStatus(false);
            // Offsets are taken from the map centre in the same microdegree units before the map
            // converts them to screen pixels.
            double dx = ((GeoPoint) geoPoint.getValue()).getLongitudeE6() - status.getDouble("centerptx");
            double dy = ((GeoPoint) geoPoint.getValue()).getLatitudeE6() - status.getDouble("centerpty");
            int left = status.getInt("left");
            int right = status.getInt("right");
            int top = status.getInt("top");
            int bottom = status.getInt("bottom");
            // Half of the screen width and height are used as the reference point for the distance
            // below.
            float centerX = (right - left) / 2.0F;
            float centerY = (bottom - top) / 2.0F;
            String screenPoint = this.baseMap.worldPointToScreenPoint((float) dx, (float) dy, 0.0F);
            // The map returns the screen point as JSON with scrx and scry fields; a parse failure
            // falls into the catch block.
            JSONObject object = new JSONObject(screenPoint);
            float x = (float) object.getDouble("scrx");
            float y = (float) object.getDouble("scry");
            // Visible when inside the screen extended by the marker margin
            boolean visible = false;
            int margin = MarkerLayout.margin;
            if (x >= left - margin && x <= right + margin) {
                float marginF = margin;
                // The vertical band is uneven: for margin 20, top 0 and bottom 800, y from -10 to
                // 840 counts as visible.
                if (y >= top - 0.5F * marginF && y <= marginF * 2.0F + bottom) {
                    visible = true;
                }
            }
            float distance;
            if (visible) {
                float offsetX = centerX - x;
                float offsetY = centerY - y;
                // Straight-line pixel distance to the reference point; with a reference of (540,
                // 960) and a marker at (540, 660) it is 300.
                distance = (float) Math.sqrt(offsetY * offsetY + offsetX * offsetX);
            } else {
                // Off-screen markers get the largest float, so every visible marker is nearer than
                // them.
                distance = Float.MAX_VALUE;
            }
            return new MarkerScreenInfo(bean.getId(), x, y, visible, distance);
        } catch (Exception e) {
            if (LogLevel.Warn.compareTo(LogConfig.level) >= 0) {
                Log.w("FLog.Map", "getScreenInfo error", e);
            }
            return null;
        }
    }

    /**
     * Uses the same centre-offset projection as getScreenInfo but returns only the pixel point,
     * without visibility or distance.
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
