package app.net3;

import android.util.Log;
import android.util.SparseArray;

import api.ConnectionPoolFactory;
import common.DnsResolver;
import app.core.LogConfig;
import app.core.LogLevel;
import dns.AppDns;
import app.init.WaitTask;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.channels.BufferOverflow;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okio.ByteString;
import app.proto.RealtimeStatusProto;
import app.task.ActionTask;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

import sl.q1_2;

import vl.j1_2;
import vl.r0_2;
import vl.y0_2;

public final class SocketManager {
    public static final xl.d_2 scope;
    public static final OkHttpClient httpClient;
    public static final j1_2 messageFlow;
    public static final bm.d_2 sendQueue;
    public static final SparseArray channelsById;
    public static final ul.j outbox;
    public static final PhoneAuthCallback listener;
    /**
     * volatile so send and reconnect paths on other threads see the latest value without locking.
     */
    public static volatile boolean connected;
    public static km.l0_2 clientHolder;
    public static q1_2 reconnectJob;
    public static q1_2 heartbeatJob;

    static {
        zl.e_2 defaultDispatcher = sl.k0_2.a;
        zl.d_2 ioDispatcher = zl.d_2.c;
        CoroutineContext context = uj.f_2.a();
        scope = sl.a0_2.b(db.a_2.V(ioDispatcher, context));
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        AppDns dns = DnsResolver.dns;
        clientBuilder.b(DnsResolver.dns);
        clientBuilder.f = true;
        TimeUnit timeUnit = TimeUnit.SECONDS;
        clientBuilder.x = lm.g_2.b("timeout", 20L, timeUnit);
        clientBuilder.a(8L, timeUnit);
        clientBuilder.d(6L, timeUnit);
        clientBuilder.c(8L, timeUnit);
        clientBuilder.B = lm.g_2.b("interval", 30L, timeUnit);
        clientBuilder.h = ConnectionPoolFactory.INSTANCE;
        Dispatcher callFactory = DnsResolver.dispatcher;
        clientBuilder.a = callFactory;
        httpClient = new OkHttpClient(clientBuilder);
        messageFlow = y0_2.c(Disconnected.INSTANCE);
        sendQueue = new bm.d_2(true);
        channelsById = new SparseArray();
        // When the outbox is full, the oldest message is dropped, so queuing never suspends a
        // sender.
        outbox = w5.u_2.a(-2, 4, BufferOverflow.DROP_OLDEST);
        listener = new PhoneAuthCallback(3);
        sl.a0_2.u(scope, null, null, new ActionTask(2, null), 3);
    }

    /**
     * Does nothing while connected. Otherwise it cancels any pending reconnect before scheduling a
     * new one, so this method leaves at most one reconnect job waiting.
     */
    public static final void reconnectAfter(long delayMs) {
        if (connected) {
            return;
        }
        sl.j1_2 launchedJob = reconnectJob;
        if (launchedJob != null) {
            launchedJob.k(null);
        }
        if (LogLevel.Debug.compareTo(LogConfig.level) >= 0) {
            Log.d("FLog.WS", "preparing reconnect");
        }
        reconnectJob = sl.a0_2.u(scope, null, null, new StepWorker(delayMs, null), 3);
    }

    /**
     * Cancels the previous heartbeat first, so repeated calls never leave two heartbeat jobs
     * running.
     */
    public static final void startHeartbeat() {
        sl.j1_2 launchedJob = heartbeatJob;
        if (launchedJob != null) {
            launchedJob.k(null);
        }
        heartbeatJob = sl.a0_2.u(scope, sl.k0_2.a, null, new WaitTask(2, null, 3), 2);
    }

    /**
     * The Disconnected to Connecting compare-and-set lets only one caller launch the connect.
     * Calls made while the state is anything else start nothing.
     */
    public static void connect() {
        connected = false;
        if (messageFlow.k(Disconnected.INSTANCE, Connecting.INSTANCE)) {
            sl.a0_2.u(scope, null, null, new WsConnectAction(2, null, 1), 3);
        }
    }

    /**
     * The first call for an id creates a one-slot flow that drops the oldest value. Later calls
     * for the same id reuse that flow.
     */
    public static r0_2 channelFor(int i) {
        SparseArray sparseArray = channelsById;
        Object obj = sparseArray.get(i);
        if (obj == null) {
            obj = y0_2.b(1, BufferOverflow.DROP_OLDEST);
            sparseArray.put(i, obj);
        }
        return new r0_2((vl.p0_2) obj);
    }

    public static void sendBytes(byte[] payload, int messageType) {
        // 4-byte message type header followed by the payload
        int length = payload.length;
        // Frame layout: a 10-byte payload with type 30 gives 14 bytes. The first four are 00 00 00
        // 1E, since ByteBuffer defaults to big-endian.
        ByteBuffer allocate = ByteBuffer.allocate(length + 4);
        allocate.putInt(messageType);
        allocate.put(payload);
        ((Buffer) allocate).rewind();
        ul.a0_2 sendChannel = outbox;
        ByteString sharedInstance = ByteString.d;
        byte[] bytes = new byte[allocate.remaining()];
        allocate.get(bytes);
        // The message is queued even while disconnected. It waits in the outbox, and sending also
        // cancels a pending reconnect and connects at once.
        sendChannel.j(new ByteString(bytes));
        if (connected) {
            return;
        }
        sl.j1_2 launchedJob = reconnectJob;
        if (launchedJob != null) {
            launchedJob.k(null);
        }
        connect();
    }

    public static void sendMessage(RealtimeStatusProto realtimeStatusProto) {
        if (LogLevel.Debug.compareTo(LogConfig.level) >= 0) {
            Log.d("FLog.WS.Send", "sending " + realtimeStatusProto);
        }
        // RealtimeStatusProto messages always go out as type 30.
        sendBytes(im.a_2.b.b(RealtimeStatusProto.Companion.serializer(), realtimeStatusProto), 30);
    }
}
