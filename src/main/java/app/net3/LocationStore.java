/*
 * Keeps location setup in static state. Class loading sets the location SDK key and privacy
 * consent, builds one shared option set, and turns a callback-driven location source into a
 * StateFlow running on the default dispatcher. Subscribers collect locationState, and refresh
 * requests travel through refreshRequests. getLastLocation reads a stored fix from MMKV rather
 * than from the live flow.
 */
package app.net3;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tencent.mmkv.MMKV;

import share.auth.AppConstants;
import app.core.Storage;
import app.flow2.LocationCallbackBlock;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.BufferOverflow;
import app.model2.LocationBean;

import java.util.ArrayList;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.SharingStarted;
import kotlinx.coroutines.flow.StateFlow;

public abstract class LocationStore {
    public static final MutableSharedFlow refreshRequests;
    public static final StateFlow locationState;
    public static final LocationClientOption locationOption;
    public static RetryPolicy locationListener;
    public static LocationBean lastLocation;
    public static LocationBean pendingLocation;
    public static int requestCount;
    public static int failureCount;

    static {
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        CoroutineContext context = SupervisorKt.SupervisorJob(null);
        // SupervisorJob keeps one failed child coroutine from cancelling the scope that backs
        // locationState.
        CoroutineScope scope = CoroutineScopeKt.CoroutineScope(dispatcher.plus(context));
        // Key and privacy consent are set first, ahead of the option object and the flow built
        // below.
        LocationClient.setKey(AppConstants.appKey);
        LocationClient.setAgreePrivacy(true);
        LocationClientOption clientOptions = new LocationClientOption();
        clientOptions.openGps = true;
        clientOptions.coorType = "gcj02";
        clientOptions.priority = 2;
        clientOptions.addrType = "noaddr";
        clientOptions.isNeedAptag = false;
        clientOptions.isNeedAltitude = false;
        clientOptions.isNeedAptagd = false;
        clientOptions.isIgnoreKillProcess = true;
        clientOptions.mIsNeedDeviceDirect = true;
        clientOptions.scanSpan = 0;
        clientOptions.isNeedNewVersionRgc = true;
        locationOption = clientOptions;
        locationListener = MediumInterval.INSTANCE;
        lastLocation = new LocationBean();
        pendingLocation = new LocationBean();
        // No replay and no buffer: emit suspends until every current collector has taken the
        // request, and a request sent while nobody collects is lost.
        MutableSharedFlow sharedFlow = SharedFlowKt.MutableSharedFlow(0, 0, BufferOverflow.SUSPEND);
        refreshRequests = sharedFlow;
        LocationCallbackBlock saveMediaBlock = new LocationCallbackBlock(2, null);
        BufferOverflow overflow = BufferOverflow.SUSPEND;
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        // WhileSubscribed(0, Long.MAX_VALUE) starts the callback flow on the first collector and
        // stops it as soon as the last one leaves, yet keeps the last value; until the first fix
        // the state is null.
        locationState = FlowKt.stateIn(FlowKt.flowOn(FlowKt.callbackFlow(saveMediaBlock), dispatcher), scope, SharingStarted.Companion.WhileSubscribed(0L, Long.MAX_VALUE), null);
        new ArrayList<>(16);
    }

    public static LocationBean getLastLocation() {
        // Reads the parcel stored under "last_location"; it is separate from locationState and
        // reflects only what was last written under that key.
        return (LocationBean) ((MMKV) Storage.STORAGE.mmkv).decodeParcelable("last_location", LocationBean.class);
    }
}
