package app.net3;

import android.util.Log;
import android.util.SparseArray;

import api.ConnectionPoolFactory;
import common.DnsResolver;
import app.executor.LogConfig;
import app.core.LogLevel;
import dns.AppDns;
import app.init.WaitTask;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.channels.SendChannel;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.sync.Mutex;
import kotlinx.coroutines.sync.MutexKt;
import kotlinx.serialization.protobuf.ProtoBuf;
import kotlinx.coroutines.channels.BufferOverflow;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.WebSocket;
import okio.ByteString;
import app.proto.RealtimeStatusProto;
import app.task.ActionTask;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

public final class SocketManager {
    public static final CoroutineScope scope;
    public static final OkHttpClient httpClient;
    public static final MutableStateFlow messageFlow;
    public static final Mutex sendQueue;
    public static final SparseArray channelsById;
    public static final Channel outbox;
    public static final PhoneAuthCallback listener;
    /**
     * volatile so send and reconnect paths on other threads see the latest value without locking.
     */
    public static volatile boolean connected;
    public static WebSocket clientHolder;
    public static Job reconnectJob;
    public static Job heartbeatJob;

    static {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
        CoroutineContext context = SupervisorKt.SupervisorJob(null);
        scope = CoroutineScopeKt.CoroutineScope(ioDispatcher.plus(context));
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        AppDns dns = DnsResolver.dns;
        clientBuilder.dns(DnsResolver.dns);
        clientBuilder.retryOnConnectionFailure(true);
        TimeUnit timeUnit = TimeUnit.SECONDS;
        clientBuilder.callTimeout(20L, timeUnit);
        clientBuilder.connectTimeout(8L, timeUnit);
        clientBuilder.writeTimeout(6L, timeUnit);
        clientBuilder.readTimeout(8L, timeUnit);
        clientBuilder.pingInterval(30L, timeUnit);
        clientBuilder.authenticator(ConnectionPoolFactory.INSTANCE);
        Dispatcher callFactory = DnsResolver.dispatcher;
        clientBuilder.dispatcher(callFactory);
        httpClient = new OkHttpClient(clientBuilder);
        messageFlow = StateFlowKt.MutableStateFlow(Disconnected.INSTANCE);
        sendQueue = MutexKt.Mutex(true);
        channelsById = new SparseArray();
        // When the outbox is full, the oldest message is dropped, so queuing never suspends a
        // sender.
        outbox = ChannelKt.Channel(-2, BufferOverflow.DROP_OLDEST, null);
        listener = new PhoneAuthCallback(3);
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionTask(2, null));
    }

    /**
     * Does nothing while connected. Otherwise it cancels any pending reconnect before scheduling a
     * new one, so this method leaves at most one reconnect job waiting.
     */
    public static final void reconnectAfter(long delayMs) {
        if (connected) {
            return;
        }
        Job launchedJob = reconnectJob;
        if (launchedJob != null) {
            launchedJob.cancel(null);
        }
        if (LogLevel.Debug.compareTo(LogConfig.level) >= 0) {
            Log.d("FLog.WS", "preparing reconnect");
        }
        reconnectJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StepWorker(delayMs, null));
    }

    /**
     * Cancels the previous heartbeat first, so repeated calls never leave two heartbeat jobs
     * running.
     */
    public static final void startHeartbeat() {
        Job launchedJob = heartbeatJob;
        if (launchedJob != null) {
            launchedJob.cancel(null);
        }
        heartbeatJob = BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, new WaitTask(2, null, 3));
    }

    /**
     * The Disconnected to Connecting compare-and-set lets only one caller launch the connect.
     * Calls made while the state is anything else start nothing.
     */
    public static void connect() {
        connected = false;
        if (messageFlow.compareAndSet(Disconnected.INSTANCE, Connecting.INSTANCE)) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WsConnectAction(2, null, 1));
        }
    }

    /**
     * The first call for an id creates a one-slot flow that drops the oldest value. Later calls
     * for the same id reuse that flow.
     */
    public static SharedFlow channelFor(int i) {
        SparseArray sparseArray = channelsById;
        Object obj = sparseArray.get(i);
        if (obj == null) {
            obj = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
            sparseArray.put(i, obj);
        }
        return FlowKt.asSharedFlow((MutableSharedFlow) obj);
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
        SendChannel sendChannel = outbox;
        ByteString.Companion sharedInstance = ByteString.Companion;
        byte[] bytes = new byte[allocate.remaining()];
        allocate.get(bytes);
        // The message is queued even while disconnected. It waits in the outbox, and sending also
        // cancels a pending reconnect and connects at once.
        sendChannel.offer(new ByteString(bytes));
        if (connected) {
            return;
        }
        Job launchedJob = reconnectJob;
        if (launchedJob != null) {
            launchedJob.cancel(null);
        }
        connect();
    }

    public static void sendMessage(RealtimeStatusProto realtimeStatusProto) {
        if (LogLevel.Debug.compareTo(LogConfig.level) >= 0) {
            Log.d("FLog.WS.Send", "sending " + realtimeStatusProto);
        }
        // RealtimeStatusProto messages always go out as type 30.
        sendBytes(ProtoBuf.Default.encodeToByteArray(RealtimeStatusProto.Companion.serializer(), realtimeStatusProto), 30);
    }
}
