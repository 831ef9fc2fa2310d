package app.net3;

import com.tencent.mmkv.MMKV;

import share.auth.AppConstants;
import app.core.Storage;
import app.flow2.SaveMediaBlock;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import app.model2.LocationBean;

import java.util.ArrayList;

import vl.b1_2;
import vl.x0_2;
import vl.y0_2;

/**
 * Process-wide state, set up once when the class loads. Every field is shared by all callers.
 */
public abstract class LocationStore {
    public static final x0_2 locationFlow;
    public static final vl.s0_2 locationState;
    public static final h9.g_2 locationOption;
    public static RetryPolicy locationListener;
    public static LocationBean lastLocation;
    public static LocationBean pendingLocation;
    public static int requestCount;
    public static int failureCount;

    static {
        zl.e_2 dispatcher = sl.k0_2.a;
        CoroutineContext context = uj.f_2.a();
        xl.d_2 scope = sl.a0_2.b(db.a_2.V(dispatcher, context));
        h9.f_2.y = AppConstants.appKey;
        h9.f_2.z = true;
        h9.g_2 clientOptions = new h9.g_2();
        clientOptions.c = true;
        // Coordinates are requested in the gcj02 system, so stored and emitted locations use it
        // too.
        clientOptions.a = "gcj02";
        clientOptions.u = 2;
        clientOptions.b = "noaddr";
        clientOptions.n = false;
        clientOptions.m = false;
        clientOptions.o = false;
        clientOptions.k = true;
        clientOptions.l = true;
        clientOptions.d = 0;
        clientOptions.p = true;
        locationOption = clientOptions;
        // locationListener is mutable, and it starts as MediumInterval.
        locationListener = MediumInterval.INSTANCE;
        lastLocation = new LocationBean();
        pendingLocation = new LocationBean();
        x0_2 sharedFlow = y0_2.b(7, null);
        locationFlow = sharedFlow;
        SaveMediaBlock saveMediaBlock = new SaveMediaBlock(2, null);
        BufferOverflow overflow = BufferOverflow.SUSPEND;
        EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
        locationState = y0_2.u(y0_2.q(new vl.c_2(saveMediaBlock, emptyContext, -2, overflow), dispatcher), scope, b1_2.a(3, 0L), null);
        new ArrayList<>(16);
    }

    /**
     * Reads the copy persisted under "last_location" in MMKV, not the in-memory lastLocation
     * field.
     */
    public static LocationBean getLastLocation() {
        return (LocationBean) ((MMKV) Storage.STORAGE.mmkv).e("last_location", LocationBean.class);
    }
}
