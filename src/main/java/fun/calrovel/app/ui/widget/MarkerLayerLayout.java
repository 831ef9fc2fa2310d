/*
 * Overlays friend markers on a map for one MapViewModel. setupViewModel binds the model and
 * launches several routines in a supervisor scope, each wrapped in a MarkerLayerVisibleBlock with
 * this layout. bindMarker turns a marker's bean and screen position from ClusterData into one
 * AnimMarkerView per id, and hides every other tracked view. The two selectNearest overloads
 * dispatch a ClosestEvent for the nearest visible marker. updateStatus and updateBean write new
 * beans into a marker store and rebind the matching view. visibleFlow mirrors aggregated
 * visibility, and a touch down resets the selected message type to DEFAULT.
 */
package fun.calrovel.app.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import kotlinx.coroutines.SupervisorKt;

import fun.calrovel.app.bean.UserStatusBean;

import kotlin.jvm.functions.Function1;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.feedback.MarkerLayerVisibleBlock;

import app.executor.LogConfig;
import app.core.LogLevel;

import app.map.marker.ClosestEvent;
import app.map.marker.ClusterData;
import app.map.marker.MapViewModel;
import app.map.marker.MarkerClickListener;
import app.map.marker.MarkerDimens;
import app.map.marker.MarkerLayerRoutine;
import app.map.marker.MarkerListRoutine;
import app.map.marker.MarkerUpdatesTask;
import app.map.marker.MarkerScreenInfo;
import app.map.marker.MessageType;
import app.map.marker.SwitchEvent;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import app.dialog.ThrottledClickListener;

import kotlin.collections.CollectionsKt;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import kotlinx.coroutines.CoroutineDispatcher;

public final class MarkerLayerLayout extends FrameLayout {

    private static final String TAG = "marker";

    public MapViewModel viewModel = null;
    /**
     * Threshold for the first candidate in selectNearest: a marker can start the search only if
     * its distance is at most this value. For example, a display 1080 px wide gives 270.
     */
    public final float quarterScreenWidth = getResources().getDisplayMetrics().widthPixels / 4f;
    /**
     * Spare marker views that bindMarker polls before it builds a new one.
     */
    public final ArrayDeque<AnimMarkerView> viewPool = new ArrayDeque<>(16);
    /**
     * Maps a marker id to its view. bindMarker adds entries and hides all but the bound id, and
     * updateStatus and updateBean look views up here by user id.
     */
    public final HashMap<Long, AnimMarkerView> markerViews = new HashMap<>(16);
    public final ArrayDeque<android.widget.ImageView> pendingViews = new ArrayDeque<>(16);
    public final HashMap<Long, android.widget.ImageView> markerData = new HashMap<>(16);

    /**
     * SupervisorJob keeps a failure in one launched routine from cancelling its siblings.
     * setupViewModel replaces this scope when a different model arrives.
     */
    public CoroutineScope scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(MainDispatcherLoader.dispatcher));

    /**
     * Starts as false and takes each value that onVisibilityAggregated reports.
     */
    public final MutableStateFlow visibleFlow = StateFlowKt.MutableStateFlow(false);

    /**
     * Attached to every AnimMarkerView that bindMarker builds.
     */
    public final ThrottledClickListener markerClickHandler =
            new ThrottledClickListener(TAG, 100L, new MarkerClickListener(this, 0));

    public final ThrottledClickListener updateTicker =
            new ThrottledClickListener(TAG, 500L, new MarkerClickListener(this, 1));

    public Function1 onPhotoClick = null;

    public MarkerLayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public final void setOnPhotoClick(Function1 callback) {
        this.onPhotoClick = callback;
    }

    public final Function1 getOnPhotoClick() {
        return this.onPhotoClick;
    }

    /**
     * On the first call the model is just stored. Passing an equal model again returns early, so
     * the routines are not launched a second time. A different model gets a fresh scope before the
     * launches below.
     */
    public final void setupViewModel(final MapViewModel mapViewModel) {
        MapViewModel vm = this.viewModel;
        if (vm == null) {
            this.viewModel = mapViewModel;
        } else {
            if (vm.equals(mapViewModel)) return;
            // Cancelling the scope stops every coroutine launched for the old model. A cancelled
            // scope cannot start new children, so a new one is built next.
            CoroutineScopeKt.cancel(scope, null);

            CoroutineContext context = SupervisorKt.SupervisorJob(null);
            scope = CoroutineScopeKt.CoroutineScope(context.plus(MainDispatcherLoader.dispatcher));
            this.viewModel = mapViewModel;
        }
        CoroutineScope currentScope = scope;
        // EmptyCoroutineContext adds nothing, so this routine runs on the scope's main dispatcher,
        // while the next two use Dispatchers.Default.
        BuildersKt.launch(currentScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MarkerLayerVisibleBlock(this, new MarkerLayerRoutine(this, null, 0), null));

        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, new MarkerLayerVisibleBlock(this, new MarkerLayerRoutine(this, null, 1), null));

        BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, new MarkerLayerVisibleBlock(this, new MarkerLayerRoutine(this, null, 2), null));

        // The friends within the map's bounds, then their live updates.
        BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, new MarkerLayerVisibleBlock(this, new MarkerListRoutine(this), null));
        // Unlike the list routine just before it, the updates task stays on the main dispatcher.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MarkerLayerVisibleBlock(this, new MarkerUpdatesTask(this, null), null));
        // The moments within the map's bounds, as photo markers.
        BuildersKt.launch(scope, dispatcher, CoroutineStart.DEFAULT, new MarkerLayerVisibleBlock(this, new app.map.marker.MomentMarkersRoutine(this), null));
    }

    // Shows the view of the given marker, creating or reusing one if needed, and hides all other marker views.
    public static final void bindMarker(MarkerLayerLayout layout, ClusterData clusterData, long markerId) {
        HashMap<Long, AnimMarkerView> markerViewsInner = layout.markerViews;
        final UserStatusBean bean = (UserStatusBean) clusterData.dataMap.get(Long.valueOf(markerId));
        // A missing bean or screen position returns before the hiding loop, so every other marker
        // view keeps its current visibility.
        if (bean == null) {
            return;
        }

        final MarkerScreenInfo markerScreenInfo = (MarkerScreenInfo) clusterData.posMap.get(Long.valueOf(markerId));
        if (markerScreenInfo == null) {
            return;
        }

        // Only an id without a view gets a pooled or new view. Only then is the view flagged for a
        // pending animation, added to the layout and given its first layout info. Known ids skip
        // straight to the rebind.
        AnimMarkerView view = markerViewsInner.get(markerId);
        if (view == null) {
            AnimMarkerView poll = layout.viewPool.poll();
            view = poll != null ? poll : null;
            if (view == null) {
                Context context = layout.getContext();
                MapViewModel vm = layout.viewModel;
                // Needs viewModel to be set, so setupViewModel must run before the first time the
                // pool is empty here.
                final StateFlow uiState = vm.uiState;
                view = new AnimMarkerView(context, null, uiState, 6);

                view.setLayoutParams(new android.widget.FrameLayout.LayoutParams(MarkerDimens.defaultSize, MarkerDimens.defaultSize));
                view.setOnClickListener(layout.markerClickHandler);
                // A Z of 100 draws new marker views above siblings with a lower elevation.
                view.setZ(100.0f);
            }
            view.setPendingAnimation(true);
            layout.addView(view);

            markerViewsInner.put(markerId, view);
            view.applyLayoutInfo(markerScreenInfo);

        }
        // Every call rebinds the bean with an empty list. INVISIBLE keeps the view's layout slot,
        // while the other markers below become GONE.
        view.updateWith(bean, CollectionsKt.emptyList());
        view.setVisibility(markerScreenInfo.visible ? View.VISIBLE : View.INVISIBLE);
        // After a successful call, the bound marker is the only view in markerViews that is not
        // GONE.
        for (final Map.Entry<Long, AnimMarkerView> target : markerViewsInner.entrySet()) {
            final long key = ((Number) (target).getKey()).longValue();
            if (key != markerId) {
                ((AnimMarkerView) (target).getValue()).setVisibility(View.GONE);
            }
        }
    }

    public final MapViewModel getVm() {
        return this.viewModel;
    }

    /** Same choice as selectNearest(ClusterData), over the positions of a marker store. */
    public final void selectNearest(final app.map.marker.MarkerMap store) {
        MarkerScreenInfo nearest = null;
        for (final MarkerScreenInfo info : store.screenInfos.values()) {
            // Same test as in the ClusterData overload: visible, within quarterScreenWidth for the
            // first pick, and strictly closer after that.
            if (info.visible && (nearest == null && info.distance <= quarterScreenWidth || nearest != null && info.distance < nearest.distance)) {
                nearest = info;
            }
        }
        // -1 means no visible marker was close enough. viewModel must already be set.
        this.viewModel.dispatch(new ClosestEvent(nearest != null ? nearest.markerId : -1L));
    }

    /** A friend's battery/online status changed: store the new bean and redraw its view. */
    public final void updateStatus(final app.map.marker.MarkerMap store, final app.proto.FriendRealtimeStatusProto message, final UserStatusBean bean) {
        // The bean is stored even when no view exists for the id. A view is rebound only if
        // markerViews tracks one.
        store.markers.put(message.userId, bean);
        AnimMarkerView view = markerViews.get(message.userId);
        if (view != null) {
            view.bind(bean);
        }
    }

    /** A friend's heading, speed or start time changed in place: store the bean and redraw its view. */
    public final void updateBean(final app.map.marker.MarkerMap store, final app.proto.FriendLocationProto payload, final UserStatusBean bean) {
        // Keyed by payload.userId, the same id that markerViews uses.
        store.markers.put(payload.userId, bean);
        AnimMarkerView view = markerViews.get(payload.userId);
        if (view != null) {
            view.bind(bean);
        }
    }

    // Reports the nearest visible marker; the first candidate has to lie within a quarter of the screen width.
    public final void selectNearest(final ClusterData markerData) {
        MarkerScreenInfo nearest = null;
        for (final Object keyObject : markerData.groupMap.keySet()) {
            final long key = ((Number) keyObject).longValue();
            // Ids come from groupMap. An id with no entry in posMap is skipped.
            final MarkerScreenInfo markerScreenInfo = (MarkerScreenInfo) markerData.posMap.get(Long.valueOf(key));
            if (markerScreenInfo == null) continue;

            final float distance = markerScreenInfo.distance;

            // Example with a threshold of 270 and visible distances 300, 200, 250 in iteration
            // order: 300 is rejected because there is no candidate yet and it exceeds 270, 200 is
            // taken, and 250 is rejected because it is not below 200. Invisible markers are never
            // chosen.
            if (markerScreenInfo.visible
                    && (nearest == null && distance <= quarterScreenWidth || nearest != null && distance < nearest.distance)) {
                nearest = markerScreenInfo;
            }
        }
        MapViewModel vm = this.viewModel;
        vm.dispatch(new ClosestEvent(nearest != null ? nearest.markerId : -1L));
    }

    @Override
    public final void onAttachedToWindow() {
        ViewGroup viewGroup;
        super.onAttachedToWindow();
        ViewParent parent = getParent();
        if (parent instanceof ViewGroup) {
            viewGroup = (ViewGroup) parent;
        } else {
            viewGroup = null;
        }
        if (viewGroup != null) {
            // With the parent's child clipping off, marker views can draw outside this layout's
            // bounds. This is done only when the parent is a ViewGroup.
            viewGroup.setClipChildren(false);
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent motionEvent) {
        // Action 0 is ACTION_DOWN. A SwitchEvent is dispatched only if the selection is not
        // already DEFAULT, and super still handles the event afterwards.
        if (motionEvent.getActionMasked() == 0) {
            MapViewModel vm = this.viewModel;
            Object value = vm.selectedFlow.getValue();
            MessageType defaultType = MessageType.DEFAULT;
            if (!Objects.equals(value, defaultType)) {
                MapViewModel vm2 = this.viewModel;
                vm2.dispatch(new SwitchEvent(defaultType));
            }
        }

        return super.onTouchEvent(motionEvent);
    }

    @Override
    public final void onVisibilityAggregated(final boolean z) {
        super.onVisibilityAggregated(z);

        Boolean b = Boolean.valueOf(z);

        MutableStateFlow stateFlow = visibleFlow;
        // The flow is updated before the log check, so it changes whatever the log level is.
        stateFlow.setValue(b);
        // Returns without logging when LogConfig.level comes after Warn in LogLevel's declaration
        // order.
        if (LogLevel.Warn.compareTo(LogConfig.level) < 0) {
            return;
        }
        Log.w("FLog.Main", "MarkerLayerLayout onVisibilityAggregated " + z, null);
    }
}
