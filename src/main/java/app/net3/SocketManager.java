/*
 * Owns the app's single realtime WebSocket, sharing one OkHttp client, a connection state flow, an
 * outbox channel of outgoing frames and one shared flow per message type. sendBytes and
 * sendMessage prefix the payload with a 4-byte type, queue it and call connect when no socket is
 * up; connect, only from ConnectionIdle, moves state to ConnectionConnecting and launches the
 * WsConnectAction that opens the socket. onSocketOpened drops any pending reconnect and restarts
 * the heartbeat, and incoming frames pass through onFrame into channelFor(type). reconnect and
 * startHeartbeat keep at most one job each by cancelling the previous one.
 */
package app.net3;

import android.util.Log;
import android.util.SparseArray;

import api.ConnectionPoolFactory;
import network.DnsResolver;
import app.executor.LogConfig;
import app.core.LogLevel;
import dns.AppDns;
import app.init.WaitTask;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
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
import app.proto.FriendLocationSerializer;
import app.proto.FriendRealtimeStatusSerializer;
import app.proto.RealtimeStatusProto;
import app.proto.UnreadChangeSerializer;
import kotlinx.serialization.DeserializationStrategy;
import app.task.ActionTask;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.TimeUnit;

public final class SocketManager {
    /**
     * IO dispatcher with a SupervisorJob, so a failed connect, reconnect or heartbeat coroutine
     * does not cancel the others.
     */
    public static final CoroutineScope scope;
    public static final OkHttpClient httpClient;
    public static final MutableStateFlow state;
    /**
     * Created already locked, so anything that locks it waits until the connection side releases
     * it.
     */
    public static final Mutex sendLock;
    /**
     * Maps a message type to its MutableSharedFlow; guarded by the class lock in channelFor and
     * onFrame.
     */
    public static final SparseArray channelsById;
    public static final Channel<ByteString> outbox;
    public static final PhoneAuthCallback listener;
    /**
     * Cleared by connect; sendBytes and reconnect skip their connect work while it is true.
     */
    public static volatile boolean connected;
    public static WebSocket socket;
    /**
     * Pending delayed reconnect; replaced on each reconnect call and cancelled once a socket opens
     * or a send forces an immediate connect.
     */
    public static Job reconnectJob;
    public static Job heartbeatJob;
    /** Whether the app is in the background (reconnect delays depend on it). */
    public static final AppState appState = AppState.INSTANCE;
    /**
     * Completed when a send leaves the outbox empty; the next frame queued after that arms a new
     * one. A caller that queues a frame and awaits signal resumes once the frame has left.
     */
    public static volatile CompletableDeferred signal = CompletableDeferredKt.CompletableDeferred(null);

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
        // Handshake limits are 8 s to connect, 6 s per write, 8 s per read and 20 s for a whole
        // call; the 30 s ping interval is later handed to the socket as its ping period.
        clientBuilder.callTimeout(20L, timeUnit);
        clientBuilder.connectTimeout(8L, timeUnit);
        clientBuilder.writeTimeout(6L, timeUnit);
        clientBuilder.readTimeout(8L, timeUnit);
        clientBuilder.pingInterval(30L, timeUnit);
        clientBuilder.authenticator(ConnectionPoolFactory.INSTANCE);
        Dispatcher callFactory = DnsResolver.dispatcher;
        clientBuilder.dispatcher(callFactory);
        httpClient = new OkHttpClient(clientBuilder);
        state = StateFlowKt.MutableStateFlow(ConnectionIdle.INSTANCE);
        sendLock = MutexKt.Mutex(true);
        channelsById = new SparseArray();
        // Capacity -2 is Channel.BUFFERED, the default buffer size; with DROP_OLDEST, offer never
        // fails, and a full buffer discards its oldest queued frame to make room.
        outbox = ChannelKt.Channel(-2, BufferOverflow.DROP_OLDEST, null);
        listener = new PhoneAuthCallback(3);
        // A coroutine starts as soon as the class loads, before any caller touches the socket.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ActionTask(2, null));
    }

    public static final void reconnect(long delayMs) {
        if (connected) {
            return;
        }
        Job launchedJob = reconnectJob;
        if (launchedJob != null) {
            // Cancelling the earlier job keeps at most one delayed reconnect pending; the new
            // StepWorker receives delayMs.
            launchedJob.cancel(null);
        }
        if (LogLevel.Debug.compareTo(LogConfig.level) >= 0) {
            Log.d("FLog.WS", "preparing reconnect");
        }
        reconnectJob = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StepWorker(delayMs, null));
    }

    public static final void startHeartbeat() {
        Job launchedJob = heartbeatJob;
        if (launchedJob != null) {
            launchedJob.cancel(null);
        }
        // The heartbeat runs on the default dispatcher, not the scope's IO one; the earlier
        // heartbeat is cancelled first so only one runs.
        heartbeatJob = BuildersKt.launch(scope, Dispatchers.getDefault(), CoroutineStart.DEFAULT, (Function2) new WaitTask(3));
    }

    public static void connect() {
        // Cleared first, so later sends and reconnect calls do not treat the old socket as open.
        connected = false;
        // compareAndSet succeeds only from ConnectionIdle, so concurrent calls, or a call while
        // state is anything else, start at most one connect.
        if (state.compareAndSet(ConnectionIdle.INSTANCE, ConnectionConnecting.INSTANCE)) {
            BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WsConnectAction(2, null, 1));
        }
    }

    public static synchronized SharedFlow channelFor(int i) {
        SparseArray sparseArray = channelsById;
        Object obj = sparseArray.get(i);
        if (obj == null) {
            // Replay 1 with DROP_OLDEST: a new collector receives the latest value of that type,
            // and tryEmit never fails or suspends.
            obj = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
            sparseArray.put(i, obj);
        }
        // Callers get a read-only view; only onFrame emits into the stored flow.
        return FlowKt.asSharedFlow((MutableSharedFlow) obj);
    }

    public static void sendBytes(byte[] payload, int messageType) {
        // 4-byte message type header followed by the payload
        int length = payload.length;
        // Example: a 3-byte payload with type 30 gives a 7-byte buffer holding 00 00 00 1E and
        // then the payload, since ByteBuffer writes big-endian.
        ByteBuffer allocate = ByteBuffer.allocate(length + 4);
        allocate.putInt(messageType);
        allocate.put(payload);
        ((Buffer) allocate).rewind();
        // A completed signal is replaced, so the next onOutboxEmpty completes a fresh one for
        // whoever waits after this frame.
        if (signal.isCompleted()) {
            signal = CompletableDeferredKt.CompletableDeferred(null);
        }
        SendChannel sendChannel = outbox;
        ByteString.Companion sharedInstance = ByteString.Companion;
        byte[] bytes = new byte[allocate.remaining()];
        allocate.get(bytes);
        // The frame is queued even while disconnected; the outbox holds it.
        sendChannel.offer(new ByteString(bytes));
        if (connected) {
            return;
        }
        // When disconnected, a delayed reconnect is abandoned in favour of connecting immediately.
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
        sendBytes(ProtoBuf.Default.encodeToByteArray(RealtimeStatusProto.Companion.serializer(), realtimeStatusProto), 30);
    }

    /**
     * Runs once a socket is open (after state is Connected and the send lock is released): a
     * reconnect still waiting is dropped, and the foreground watcher starts (in the background it
     * closes the socket after a while).
     */
    public static void onSocketOpened() {
        Job pending = reconnectJob;
        if (pending != null) {
            pending.cancel(null);
        }
        reconnectJob = null;
        startHeartbeat();
    }

    /** A send left the outbox empty: whoever awaits signal resumes. */
    public static void onOutboxEmpty() {
        signal.complete(Unit.INSTANCE);
    }

    /**
     * The receive side: a frame is a 4-byte big-endian type and a ProtoBuf payload. Types with a
     * serializer in app/proto are decoded (50 FriendLocationProto, 51 FriendRealtimeStatusProto, 20
     * UnreadChangeProto); the payload of any other type (21 new message, 22 sticker ...) is handed
     * on as its bytes. The value goes to channelFor(type); a frame shorter than 4 bytes or a
     * payload that does not decode is dropped.
     */
    public static void onFrame(ByteString bytes) {
        if (bytes.size() < 4) {
            return;
        }
        ByteBuffer frame = ByteBuffer.wrap(bytes.toByteArray());
        // Example: a frame starting 00 00 00 32 reads as type 50 and is decoded as a friend
        // location.
        int type = frame.getInt();
        byte[] payload = new byte[frame.remaining()];
        frame.get(payload);
        DeserializationStrategy serializer;
        switch (type) {
            case 50:
                serializer = FriendLocationSerializer.INSTANCE;
                break;
            case 51:
                serializer = FriendRealtimeStatusSerializer.INSTANCE;
                break;
            case 20:
                serializer = UnreadChangeSerializer.INSTANCE;
                break;
            default:
                serializer = null;
        }
        Object value;
        try {
            // Catching Exception keeps one malformed frame from escaping onFrame; it is only
            // logged at Warn level.
            value = serializer == null ? payload : ProtoBuf.Default.decodeFromByteArray(serializer, payload);
        } catch (Exception e) {
            if (LogLevel.Warn.compareTo(LogConfig.level) >= 0) {
                Log.w("FLog.WS", "undecodable frame of type " + type, e);
            }
            return;
        }
        if (LogLevel.Debug.compareTo(LogConfig.level) >= 0) {
            Log.d("FLog.WS.Receive", "received " + type + ": " + value);
        }
        MutableSharedFlow flow;
        synchronized (SocketManager.class) {
            // channelFor creates the flow if missing but returns a read-only view, so the mutable
            // flow is fetched from the map under the same lock.
            channelFor(type);
            flow = (MutableSharedFlow) channelsById.get(type);
        }
        // tryEmit runs outside the lock; with replay 1 and DROP_OLDEST it never fails, and a frame
        // whose type nobody collects still becomes the replayed value.
        flow.tryEmit(value);
    }
}
