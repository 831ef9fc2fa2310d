/*
 * Holds map-screen state and derives three StateFlows from it: stay points, labels and an address
 * line for the camera centre. handleMapEvent is the entry point. A LogSink command emits a tick on
 * events, which feeds the FlowStarter wrappers, one of which backs the label flow. A
 * MapStatusChange writes the rounded centre and whole-number zoom into locationState and
 * zoomState. The address line comes from debouncing locationState, reverse-geocoding the latest
 * point, combining that with zoomState through AddressLineSuspend kind 1, and debouncing again.
 */
package app.flow2;

import android.graphics.Paint;

import androidx.lifecycle.ViewModel;

import app.flow.MainMapTasks;
import app.work.CoroutineLauncher;
import fun.calrovel.app.bean.GeoPoint;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import androidx.collection.LruCache;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.NoWhenBranchMatchedException;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public class MapAreaViewModel extends ViewModel {
    /**
     * No replay, two buffer slots and DROP_OLDEST, so tryEmit always succeeds and a lagging
     * collector loses older ticks.
     */
    public final MutableSharedFlow events;
    public final StateFlow stayPoints;
    public final LruCache addressCache;
    /**
     * ObjectFactory kind 0 builds the Paint on the first getPaint call; later calls return the
     * same instance.
     */
    public final Lazy paintLazy;
    public final FlowStarter locationSource;
    public final StateFlow labelFlow;
    public final MutableStateFlow locationState;
    public final MutableStateFlow zoomState;
    public final StateFlow addressFlow;

    public MapAreaViewModel() {
        Integer integer = 0;
        MutableSharedFlow b = SharedFlowKt.MutableSharedFlow(0, 2, BufferOverflow.DROP_OLDEST);
        this.events = b;
        FlowStarter eventSource = new FlowStarter(b, 0);
        this.locationSource = eventSource;
        MainMapTasks stayPointsTask = new MainMapTasks(null, this, 10);
        Flow stayPointsFlow = FlowKt.flow(stayPointsTask);
        CoroutineDispatcher defaultScheduler = Dispatchers.getDefault();
        // Starts at 0; upstream keeps running 5 s after the last collector leaves, and
        // Long.MAX_VALUE keeps the last value instead of resetting to 0.
        this.stayPoints = FlowKt.stateIn(FlowKt.flowOn(stayPointsFlow, defaultScheduler), CoroutineLauncher.scopeOf(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), integer);
        this.addressCache = new LruCache(16);
        this.paintLazy = LazyKt.lazy(new ObjectFactory(0));
        LabelListFlow labelSource = new LabelListFlow(new FlowCaseCollector(new FlowStarter(b, 1), 5), 0, this);
        CoroutineDispatcher dispatcherHolder = Dispatchers.getIO();
        // Labels are computed on the IO dispatcher and start as an empty list.
        this.labelFlow = FlowKt.stateIn(FlowKt.flowOn(labelSource, dispatcherHolder), CoroutineLauncher.scopeOf(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), EmptyList.INSTANCE);
        // The initial (0, 0) point goes through the address pipeline like any other once the flow
        // is collected.
        this.locationState = StateFlowKt.MutableStateFlow(new GeoPoint(0.0d, 0.0d));
        this.zoomState = StateFlowKt.MutableStateFlow(integer);
        // debounce(50) drops points replaced within 50 ms, and mapLatest cancels a geocode still
        // running when a newer point arrives.
        Flow geocoded = FlowKt.mapLatest(FlowKt.debounce(this.locationState, 50L), new ReverseGeocodeSuspend(2, null, 0));
        FlowCaseCollector addressSource = new FlowCaseCollector(geocoded, 5);
        AddressLineSuspend addressLineSuspend = new AddressLineSuspend(3, null, 1);
        // combine re-runs the address lambda when either the address or the zoom changes, so
        // zooming alone can switch between country, province, city and district; "" is shown until
        // the first result.
        this.addressFlow = FlowKt.stateIn(FlowKt.flowOn(FlowKt.debounce(FlowKt.combine(addressSource, this.zoomState, addressLineSuspend), 50L), dispatcherHolder), CoroutineLauncher.scopeOf(this), SharingStarted.Companion.WhileSubscribed(5000L, Long.MAX_VALUE), "");
    }

    public final void handleMapEvent(FlagCommand flagCommand) {
        if (flagCommand.equals(LogSink.INSTANCE)) {
            this.events.tryEmit(Unit.INSTANCE);
        } else if (!(flagCommand instanceof MapStatusChange)) {
            // Any FlagCommand that is neither LogSink nor MapStatusChange throws.
            throw new NoWhenBranchMatchedException();
        } else {
            com.baidu.mapapi.map.MapStatus mapStatus = ((MapStatusChange) flagCommand).status;
            // Coordinates are rounded to two decimal places.
            GeoPoint geoPoint = new GeoPoint(Math.rint(mapStatus.target.latitude * 100.0d) / 100.0d, Math.rint(mapStatus.target.longitude * 100.0d) / 100.0d);
            MutableStateFlow stateFlow = this.locationState;
            stateFlow.getClass();
            stateFlow.setValue(geoPoint);
            // The float zoom is truncated, e.g. 15.8 becomes 15, and that value picks the address
            // level.
            Integer zoom = (int) mapStatus.zoom;
            MutableStateFlow stateFlow2 = this.zoomState;
            stateFlow2.getClass();
            stateFlow2.setValue(zoom);
        }
    }

    public final Paint getPaint() {
        return (Paint) this.paintLazy.getValue();
    }
}
