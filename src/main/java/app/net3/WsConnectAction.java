package app.net3;

import android.util.Log;

import app.core.LogConfig;
import app.core.LogLevel;
import app.core.Session;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.internal.connection.RealCall;
import okhttp3.internal.ws.RealWebSocket;

import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * One suspend lambda class serves three bodies selected by id. create always returns a fresh
 * instance with the same id, so each run starts with its own state. Only id 1 does connection
 * work.
 */
public final class WsConnectAction extends SuspendLambda implements Function2 {
    public final int id;

    public WsConnectAction(int arity, Continuation completion, int id) {
        super(arity, completion);
        this.id = id;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 is cast only to match each body's declared parameter type. create ignores it, so no
        // body reads the argument.
        switch (this.id) {
            case 0:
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
                WsConnectAction wsConnectAction3 = (WsConnectAction) create((vl.i) p1, (Continuation) p2);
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
                ag.a_2.y(obj);
                break;
            case 1:
                ag.a_2.y(obj);
                // Logs only when LogConfig.level orders at or before Debug.
                if (LogLevel.Debug.compareTo(LogConfig.level) >= 0) {
                    Log.d("FLog.WS", "connect");
                }
                OkHttpClient clientWrapper = SocketManager.httpClient;
                bd.a_2 requestBuilder = new bd.a_2(15);
                requestBuilder.z("wss://ws.app.example/websocket");
                // The token is read once, when the request is built. A later token change takes
                // effect only on the next connect.
                requestBuilder.v("Authorization", "bearer " + Session.token);
                final Request request2 = new Request(requestBuilder);
                final PhoneAuthCallback phoneAuthCallback = SocketManager.listener;
                final RealWebSocket webSocket = new RealWebSocket(clientWrapper.E, request2, phoneAuthCallback, new Random(), clientWrapper.A, clientWrapper.C, clientWrapper.B);
                // Callers may not set Sec-WebSocket-Extensions themselves, because the handshake
                // adds permessage-deflate. If it is present, the socket is failed with a
                // ProtocolException and no call is made.
                if (request2.c.a("Sec-WebSocket-Extensions") != null) {
                    RealWebSocket.c(webSocket, new ProtocolException("Request header not permitted: 'Sec-WebSocket-Extensions'"), null, 6);
                } else {
                    final OkHttpClient.Builder newBuilder = clientWrapper.newBuilder();
                    newBuilder.e = new a5.a_2(22);
                    List list = RealWebSocket.x;
                    ArrayList mutableList = uk.j.b0(list);
                    Protocol protocol = Protocol.H2_PRIOR_KNOWLEDGE;
                    // The protocol list must contain h2_prior_knowledge or http/1.1.
                    // h2_prior_knowledge must stand alone, and http/1.0 and null are rejected.
                    // Each violation throws IllegalArgumentException inside this coroutine.
                    if (mutableList.contains(protocol) || mutableList.contains(Protocol.HTTP_1_1)) {
                        if (!mutableList.contains(protocol) || mutableList.size() <= 1) {
                            if (mutableList.contains(Protocol.HTTP_1_0)) {
                                throw new IllegalArgumentException(("protocols must not contain http/1.0: " + mutableList).toString());
                            } else if (mutableList.contains(null)) {
                                throw new IllegalArgumentException("protocols must not contain null".toString());
                            } else {
                                // SPDY_3 is dropped from the list without an error.
                                mutableList.remove(Protocol.SPDY_3);
                                if (!mutableList.equals(newBuilder.t)) {
                                    newBuilder.E = null;
                                }
                                List unmodifiableList = Collections.unmodifiableList(mutableList);
                                newBuilder.t = unmodifiableList;
                                final OkHttpClient clientWrapper2 = new OkHttpClient(newBuilder);
                                bd.a_2 newBuilder2 = request2.newBuilder();
                                newBuilder2.v("Upgrade", "websocket");
                                newBuilder2.v("Connection", "Upgrade");
                                // The key comes from the socket, so the accept hash in the
                                // server's reply can be checked against it. Version 13 is the RFC
                                // 6455 protocol.
                                newBuilder2.v("Sec-WebSocket-Key", webSocket.g);
                                newBuilder2.v("Sec-WebSocket-Version", "13");
                                newBuilder2.v("Sec-WebSocket-Extensions", "permessage-deflate");
                                final Request request22 = new Request(newBuilder2);
                                // true marks this as a websocket call.
                                RealCall realCall = new RealCall(clientWrapper2, request22, true);
                                // The call is stored on the socket before enqueue, so the socket
                                // can reach it as soon as callbacks arrive.
                                webSocket.h = realCall;
                                realCall.enqueue(new ic.b_2(webSocket, 1, request22));
                            }
                        } else {
                            throw new IllegalArgumentException(("protocols containing h2_prior_knowledge cannot use other protocols: " + mutableList).toString());
                        }
                    } else {
                        throw new IllegalArgumentException(("protocols must contain h2_prior_knowledge or http/1.1: " + mutableList).toString());
                    }
                }
                break;
            default:
                ag.a_2.y(obj);
                break;
        }
        return Unit.INSTANCE;
    }
}
