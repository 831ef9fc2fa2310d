package app.flow2;

import android.graphics.Paint;

import androidx.lifecycle.ViewModel;

import app.flow.CoroutineTask;
import app.work.CoroutineLauncher;
import fun.calrovel.app.bean.GeoPoint;

public final class MapAreaViewModel extends ViewModel {
    public final vl.x0_2 events;
    public final vl.s0_2 stayPoints;
    public final n1.j addressCache;
    public final tk.k_2 paintLazy;
    public final FlowStarter locationSource;
    public final vl.s0_2 labelFlow;
    public final vl.j1_2 locationState;
    public final vl.j1_2 zoomState;
    public final vl.s0_2 addressFlow;

    public MapAreaViewModel() {
        Integer integer = 0;
        // The event channel is created with capacity 2 and DROP_OLDEST. Both location events and
        // label events are fed from it.
        vl.x0_2 b = vl.y0_2.b(2, ul.a_2.DROP_OLDEST);
        this.events = b;
        FlowStarter eventSource = new FlowStarter(b, 0);
        this.locationSource = eventSource;
        CoroutineTask stayPointsTask = new CoroutineTask(this, null, 10);
        vl.t0_2 stayPointsFlow = new vl.t0_2(stayPointsTask);
        zl.e_2 defaultScheduler = sl.k0_2.a;
        // Each shared flow has a starting value until its source emits: 0 for stayPoints here, and
        // "" for addressFlow below.
        this.stayPoints = vl.y0_2.u(vl.y0_2.q(stayPointsFlow, defaultScheduler), CoroutineLauncher.scopeOf(this), vl.b1_2.a(2, 5000L), integer);
        this.addressCache = new n1.j(16);
        this.paintLazy = new tk.k_2(new ObjectFactory(0));
        LabelListFlow labelSource = new LabelListFlow(new FlowCaseCollector(new FlowStarter(b, 1), 5), 0, this);
        zl.d_2 dispatcherHolder = zl.d_2.c;
        this.labelFlow = vl.y0_2.u(vl.y0_2.q(labelSource, dispatcherHolder), CoroutineLauncher.scopeOf(this), vl.b1_2.a(2, 5000L), uk.p_2.a);
        // Location starts at (0, 0) and zoom at 0 until the first MapStatusChange arrives.
        this.locationState = vl.y0_2.c(new GeoPoint(0.0d, 0.0d, 3, null));
        this.zoomState = vl.y0_2.c(integer);
        wl.j geocoded = vl.y0_2.s(new ReverseGeocodeSuspend(2, null, 0), vl.y0_2.k(this.locationState, 50L));
        FlowCaseCollector addressSource = new FlowCaseCollector(geocoded, 5);
        AddressLineSuspend addressLineSuspend = new AddressLineSuspend(3, null, 1);
        // The address line joins the geocoded address with zoomState through AddressLineSuspend
        // kind 1. A change in either value can therefore change which address level is shown.
        this.addressFlow = vl.y0_2.u(vl.y0_2.q(vl.y0_2.k(new vl.n0_2(addressSource, this.zoomState, addressLineSuspend, 0), 50L), dispatcherHolder), CoroutineLauncher.scopeOf(this), vl.b1_2.a(2, 5000L), "");
    }

    public final void handleMapEvent(FlagCommand flagCommand) {
        // LogSink goes to the event channel. Any FlagCommand other than LogSink or MapStatusChange
        // throws.
        if (flagCommand.equals(LogSink.INSTANCE)) {
            this.events.j(tk.r_2.a);
        } else if (!(flagCommand instanceof MapStatusChange)) {
            throw new androidx.fragment.app.y_2();
        } else {
            r9.o_2 mapStatus = ((MapStatusChange) flagCommand).status;
            // Coordinates are rounded to two decimal places.
            GeoPoint geoPoint = new GeoPoint(Math.rint(mapStatus.b.latitude * 100.0d) / 100.0d, Math.rint(mapStatus.b.longitude * 100.0d) / 100.0d);
            vl.j1_2 stateFlow = this.locationState;
            stateFlow.getClass();
            stateFlow.m(null, geoPoint);
            // The cast truncates the zoom toward zero, so 15.8 becomes 15. That value picks the
            // address level.
            Integer zoom = (int) mapStatus.d;
            vl.j1_2 stateFlow2 = this.zoomState;
            stateFlow2.getClass();
            stateFlow2.m(null, zoom);
        }
    }

    public final Paint getPaint() {
        // The Paint is made on the first call and the same object is returned after that.
        return (Paint) this.paintLazy.getValue();
    }
}
