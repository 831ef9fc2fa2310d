/*
 * Coroutine body that updates where one marker sits on screen. It first records a MarkerScreenInfo
 * for $id in $data.posMap, then applies that info to the marker's view in this$0.markerViews. A
 * supplied $curPos is stored as is; when it is null, the stored entry is copied with its fourth
 * argument set to false and written back, and the task does nothing if no entry exists. create
 * rebuilds the task with the same captured values for each new continuation, and invoke runs the
 * body at once with Unit.
 */
package app.map.marker;

import kotlin.ResultKt;

import fun.calrovel.app.ui.widget.AnimMarkerView;
import fun.calrovel.app.ui.widget.MarkerLayerLayout;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class MarkerRefreshTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MarkerScreenInfo $curPos;
    public final ClusterData $data;
    public final long $id;
    public final MarkerLayerLayout this$0;

    public MarkerRefreshTask(MarkerScreenInfo $curPos, ClusterData $data, long $id, MarkerLayerLayout this$0, Continuation continuation) {
        super(2, continuation);
        this.$curPos = $curPos;
        this.$data = $data;
        this.$id = $id;
        this.this$0 = this$0;
    }

    @Override
    public final Continuation create(java.lang.Object it, Continuation continuation) {
        return new MarkerRefreshTask(this.$curPos, this.$data, this.$id, this.this$0, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object it, java.lang.Object obj2) {
        return ((MarkerRefreshTask) create((CoroutineScope) it, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        // Rethrows any failure passed in on resumption before doing any work.
        ResultKt.throwOnFailure(obj);
        Unit unit = Unit.INSTANCE;
        ClusterData clusterData2 = this.$data;
        long l = this.$id;
        MarkerScreenInfo curPos = this.$curPos;
        if (curPos == null) {
            MarkerScreenInfo info = (MarkerScreenInfo) clusterData2.posMap.get(Long.valueOf(l));
            // With no stored position for this id there is nothing to refresh, so the task ends
            // without touching the view.
            if (info == null) {
                return unit;
            }

            // Keeps markerId, screenX, screenY and distance but passes false as the fourth
            // argument. Writing the copy back means later reads of posMap see the cleared flag.
            curPos = new MarkerScreenInfo(info.markerId, info.screenX, info.screenY, false, info.distance);
            clusterData2.posMap.put(Long.valueOf(l), curPos);
        } else {
            clusterData2.posMap.put(Long.valueOf(l), curPos);
        }

        AnimMarkerView animMarkerView = (AnimMarkerView) this.this$0.markerViews.get(Long.valueOf(l));
        // A missing view is skipped, but the posMap entry written above stays in place.
        if (animMarkerView != null) {
            animMarkerView.applyLayoutInfo(curPos);
        }
        return unit;
    }
}
