package app.map.marker;

import fun.calrovel.app.bean.UserStatusBean;
import fun.calrovel.app.ui.widget.MarkerLayerLayout;

/**
 * Builds a UserMarker from one user status, then launches MarkerShowCoroutine on the dispatcher
 * xl.o_2.a. The cluster source and user id are passed along unchanged.
 */
public final class MarkerLoadCoroutine extends zk.h_2 implements hl.p_2 {
    public Object scope;
    public final MarkerLayerLayout markerLayout;
    public final UserStatusBean userStatus;
    public final ClusterData source;
    public final long userId;

    public MarkerLoadCoroutine(MarkerLayerLayout markerLayerLayout, UserStatusBean userStatusBean, ClusterData clusterData, long j, xk.c_2 continuation) {
        super(2, continuation);
        this.markerLayout = markerLayerLayout;
        this.userStatus = userStatusBean;
        this.source = clusterData;
        this.userId = j;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        MarkerLoadCoroutine markerLoadCoroutine = (MarkerLoadCoroutine) o((sl.x_2) obj, (xk.c_2) obj2);
        tk.r_2 unit = tk.r_2.a;
        markerLoadCoroutine.q(unit);
        return unit;
    }

    @Override
    public final xk.c_2 o(Object obj, xk.c_2 continuation) {
        // Every start gets a fresh copy that records the scope it runs in.
        MarkerLoadCoroutine markerLoadCoroutine = new MarkerLoadCoroutine(this.markerLayout, this.userStatus, this.source, this.userId, continuation);
        markerLoadCoroutine.scope = obj;
        return markerLoadCoroutine;
    }

    @Override
    public final Object q(Object obj) {
        sl.x_2 coroutineScope = (sl.x_2) this.scope;
        ag.a_2.y(obj);
        MarkerLayerLayout layout = this.markerLayout;
        MapViewModel mapViewModel = layout.viewModel;
        // viewModel must be assigned before this runs; otherwise il.h_2.l("vm") fails the job.
        if (mapViewModel == null) {
            il.h_2.l("vm");
            throw null;
        }
        UserMarker userMarker = mapViewModel.toUserMarker(this.userStatus);
        zl.e_2 dispatcher = sl.k0_2.a;
        tl.d_2 mainDispatcher = xl.o_2.a;
        long userId = this.userId;
        ClusterData source = this.source;
        sl.a0_2.u(coroutineScope, mainDispatcher, null, new MarkerShowCoroutine(userMarker, source, userId, layout, null), 2);
        return tk.r_2.a;
    }
}
