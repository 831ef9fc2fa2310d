/*
 * Coroutine body that computes a MarkerScreenInfo for one user status through the layout's
 * MapViewModel on the caller's dispatcher. It then passes that result, the source data and the
 * user id to a MarkerRefreshTask. That task is launched as a child of the same scope on the main
 * dispatcher. invoke and create first make a fresh copy bound to the new scope, and the body runs
 * on that copy.
 */
package app.map.marker;

import kotlin.jvm.internal.Intrinsics;

import fun.calrovel.app.bean.UserStatusBean;
import fun.calrovel.app.ui.widget.MarkerLayerLayout;

/**
 * Builds a marker's screen info from one user status, then launches MarkerRefreshTask on the dispatcher
 * xl.o_2.a. The cluster source and user id are passed along unchanged.
 */
public final class MarkerLoadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * Set by create to the scope the coroutine runs in; invokeSuspend launches the refresh from
     * it.
     */
    public Object scope;
    public final MarkerLayerLayout markerLayout;
    public final UserStatusBean userStatus;
    public final ClusterData source;
    public final long userId;

    public MarkerLoadCoroutine(MarkerLayerLayout markerLayerLayout, UserStatusBean userStatusBean, ClusterData clusterData, long j, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.markerLayout = markerLayerLayout;
        this.userStatus = userStatusBean;
        this.source = clusterData;
        this.userId = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once and returns Unit; the body has no suspension point of its own.
        MarkerLoadCoroutine markerLoadCoroutine = (MarkerLoadCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        markerLoadCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        MarkerLoadCoroutine markerLoadCoroutine = new MarkerLoadCoroutine(this.markerLayout, this.userStatus, this.source, this.userId, continuation);
        markerLoadCoroutine.scope = obj;
        return markerLoadCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.scope;
        // Rethrows if the coroutine was resumed with a failure instead of running the body.
        kotlin.ResultKt.throwOnFailure(obj);
        MarkerLayerLayout layout = this.markerLayout;
        MapViewModel mapViewModel = layout.viewModel;
        // The layout's viewModel must be assigned before this runs; otherwise
        // UninitializedPropertyAccessException is thrown naming vm.
        if (mapViewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("vm");
            throw null;
        }
        MarkerScreenInfo userMarker = mapViewModel.getScreenInfo(this.userStatus);
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        kotlinx.coroutines.MainCoroutineDispatcher mainDispatcher = kotlinx.coroutines.internal.MainDispatcherLoader.dispatcher;
        long userId = this.userId;
        ClusterData source = this.source;
        // Launched as a child of the caller's scope, so cancelling that scope also cancels the
        // refresh; the DEFAULT start schedules it at once on the main dispatcher.
        kotlinx.coroutines.BuildersKt.launch(coroutineScope, mainDispatcher, kotlinx.coroutines.CoroutineStart.DEFAULT, new MarkerRefreshTask(userMarker, source, userId, layout, null));
        return kotlin.Unit.INSTANCE;
    }
}
