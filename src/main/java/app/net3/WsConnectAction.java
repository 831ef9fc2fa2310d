/*
 * Coroutine body whose id picks its behaviour: id 1 opens the WebSocket for SocketManager, while
 * ids 0 and 2 only rethrow a failed resume result and finish. invoke builds a fresh copy with the
 * same id through create and runs it at once. The body never suspends, so invoke returns Unit
 * directly.
 */
package app.net3;

import kotlin.ResultKt;
import kotlinx.coroutines.flow.FlowCollector;
import android.util.Log;

import app.executor.LogConfig;
import app.core.LogLevel;
import app.core.Session;
import share.auth.AppConstants;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.internal.ws.RealWebSocket;

import java.net.ProtocolException;
import java.util.Random;

public final class WsConnectAction extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by the creator and carried into every copy by create; SocketManager.connect launches id
     * 1.
     */
    public final int id;

    public WsConnectAction(int arity, Continuation completion, int id) {
        super(arity, completion);
        this.id = id;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.id) {
            case 0:
                // The argument is a Unit, a CoroutineScope or a FlowCollector depending on id, but
                // the body uses none of them.
                WsConnectAction wsConnectAction = (WsConnectAction) create((Unit) p1, (Continuation) p2);
                Unit unit = Unit.INSTANCE;
                wsConnectAction.invokeSuspend(unit);
                return unit;
            case 1:
                WsConnectAction wsConnectAction2 = (WsConnectAction) create((CoroutineScope) p1, (Continuation) p2);
                Unit unit2 = Unit.INSTANCE;
                wsConnectAction2.invokeSuspend(unit2);
                return unit2;
            default:
                WsConnectAction wsConnectAction3 = (WsConnectAction) create((FlowCollector) p1, (Continuation) p2);
                Unit unit3 = Unit.INSTANCE;
                wsConnectAction3.invokeSuspend(unit3);
                return unit3;
        }
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.id) {
            case 0:
                return new WsConnectAction(2, continuation, 0);
            case 1:
                return new WsConnectAction(2, continuation, 1);
            default:
                return new WsConnectAction(2, continuation, 2);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.id) {
            case 0:
                ResultKt.throwOnFailure(obj);
                break;
            case 1:
                ResultKt.throwOnFailure(obj);
                if (LogLevel.Debug.compareTo(LogConfig.level) >= 0) {
                    Log.d("FLog.WS", "connect");
                }
                OkHttpClient clientWrapper = SocketManager.httpClient;
                Request.Builder requestBuilder = new Request.Builder();
                // The token is read at each connect, so a changed Session.token takes effect on
                // the next connection, not on an open socket.
                requestBuilder.url(AppConstants.WS_URL);
                requestBuilder.header("Authorization", "bearer " + Session.token);
                final Request request2 = new Request(requestBuilder);
                final PhoneAuthCallback phoneAuthCallback = SocketManager.listener;
                // The socket is built from the shared client's task runner, ping interval,
                // compression threshold and close timeout, so the 30-second ping set in
                // SocketManager applies; SocketManager.listener receives its events.
                final RealWebSocket webSocket = new RealWebSocket(clientWrapper.getTaskRunner$okhttp(), request2, phoneAuthCallback, new Random(), clientWrapper.pingIntervalMillis(), null, clientWrapper.minWebSocketMessageToCompress(), clientWrapper.webSocketCloseTimeout());
                // A request carrying Sec-WebSocket-Extensions is rejected: the socket is failed
                // with a ProtocolException instead of connecting, and the error goes to the
                // listener.
                if (request2.headers().get("Sec-WebSocket-Extensions") != null) {
                    webSocket.failWebSocket(new ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"), null, false);
                } else {
                    webSocket.connect(clientWrapper);
                }
                break;
            default:
                ResultKt.throwOnFailure(obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
