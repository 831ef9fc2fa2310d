/*
 * Serves as the callback object for two unrelated sources, chosen by kind. Kind 3 is the realtime
 * WebSocket listener, while kinds 0, 1 and 2 answer the one-key login SDK. The socket handlers
 * move SocketManager.state from Connecting or Connected back to Idle with compare-and-set, so only
 * the first of a failure and a close for the same drop reconnects. The login handlers update
 * PhoneAuthManager's accelerated flag and state and release the shared helper when an attempt
 * ends. Kind 1 comes from PhoneAuthManager.init's environment check, kind 2 from startLogin and
 * kind 0 from page acceleration.
 */
package app.net3;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.ws.RealWebSocket;
import android.util.Log;

import okio.ByteString;

import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import base.AppContextProvider;
import app.executor.LogConfig;
import app.core.LogLevel;
import tasks.SocketEventTask;

public final class PhoneAuthCallback extends WebSocketListener implements PreLoginResultListener, TokenResultListener {
	public final int kind;

	public PhoneAuthCallback(int kind) {
		this.kind = kind;
	}

	public static void onSocketClosed(RealWebSocket webSocket, int code, String reason) {
		if (LogLevel.Warn.compareTo(LogConfig.level) >= 0) {
			Log.w("FLog.WS", "onClosed " + webSocket + " code: " + code + ", reason: " + reason + "}", null);
		}
		// Only the socket that closed is forgotten; a newer socket already stored by a reconnect
		// stays.
		if (webSocket.equals(SocketManager.socket)) {
			SocketManager.socket = null;
		}
		// This succeeds only from Connected, so a close that follows onSocketFailure, which
		// already moved the state to Idle, neither emits the event nor reconnects a second time.
		if (SocketManager.state.compareAndSet(ConnectionConnected.INSTANCE, ConnectionIdle.INSTANCE)) {
			BuildersKt.launch(SocketManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SocketEventTask(2, null, 1));
			// Reconnects when the network is up or the app is in the foreground, waiting 10000 ms
			// in the background and 3000 ms otherwise.
			if ((Boolean) ((MutableStateFlow) AppContextProvider.networkMonitor.available).getValue()
					|| !SocketManager.appState.isInBackground()) {
				SocketManager.reconnect(SocketManager.appState.isInBackground() ? 10000L : 3000L);
			}
		}
		// The heartbeat is cancelled on every close, whatever the state was.
		Job job = SocketManager.heartbeatJob;
		if (job != null) {
			job.cancel(null);
		}
		SocketManager.heartbeatJob = null;
	}

	public static void onSocketFailure(RealWebSocket webSocket, Exception e, Response response) {
		long delay;
		// Delay choice, in order: no network waits 3600000 ms, a 403 response or a backgrounded
		// app waits 10000 ms, and anything else waits 3000 ms. Because && binds before ||, a
		// backgrounded app gets 10000 ms even with a null response.
		if (!(Boolean) ((MutableStateFlow) AppContextProvider.networkMonitor.available).getValue()) {
			delay = 3600000L;
		} else if (response != null && response.code() == 403 || SocketManager.appState.isInBackground()) {
			delay = 10000L;
		} else {
			delay = 3000L;
		}
		MutableStateFlow state = SocketManager.state;
		// A failure while still connecting only clears the socket and schedules the retry; unlike
		// the Connected branch below, it launches no event task.
		if (state.compareAndSet(ConnectionConnecting.INSTANCE, ConnectionIdle.INSTANCE)) {
			if (LogLevel.Error.compareTo(LogConfig.level) >= 0) {
				Log.e("FLog.WS", "\u5efa\u7acb\u94fe\u63a5\u5931\u8d25 " + (response != null ? response.toString() : null), e);
			}
			SocketManager.socket = null;
			SocketManager.reconnect(delay);
			return;
		}
		// A drop of a live connection emits the event task, closes the socket with code 1000 and
		// reconnects; if the state is already Idle, neither branch runs and the failure is
		// ignored.
		if (state.compareAndSet(ConnectionConnected.INSTANCE, ConnectionIdle.INSTANCE)) {
			BuildersKt.launch(SocketManager.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SocketEventTask(2, null, 2));
			if (LogLevel.Warn.compareTo(LogConfig.level) >= 0) {
				Log.w("FLog.WS", "\u94fe\u63a5\u4e2d\u65ad " + (response != null ? response.toString() : null), e);
			}
			SocketManager.socket = null;
			webSocket.close(1000, null);
			SocketManager.reconnect(delay);
		}
	}

	public static void onSocketOpen(WebSocket webSocket, Response response) {
		if (LogLevel.Info.compareTo(LogConfig.level) >= 0) {
			Log.i("FLog.WS", "onOpen");
		}
		// The socket and the Connected state are set before the lock is released, so anything
		// waiting on the unlock finds the open socket.
		SocketManager.socket = webSocket;
		SocketManager.state.setValue(ConnectionConnected.INSTANCE);
		try {
			// Unlock throws when the lock is not held, for instance on a repeated open, so that
			// error is swallowed.
			SocketManager.sendLock.unlock(null);
		} catch (Exception ignored) {
		}
		SocketManager.onSocketOpened();
	}

	/** Kind 3 is the realtime socket's listener (SocketManager.listener). */
	@Override
	public void onOpen(WebSocket webSocket, Response response) {
		if (kind == 3) {
			onSocketOpen(webSocket, response);
		}
	}

	@Override
	public void onMessage(WebSocket webSocket, ByteString bytes) {
		if (kind == 3) {
			SocketManager.onFrame(bytes);
		}
	}

	/** The server closes: the close is answered, and onClosed follows. */
	@Override
	public void onClosing(WebSocket webSocket, int code, String reason) {
		if (kind == 3) {
			webSocket.close(1000, null);
		}
	}

	@Override
	public void onClosed(WebSocket webSocket, int code, String reason) {
		if (kind == 3) {
			onSocketClosed((RealWebSocket) webSocket, code, reason);
		}
	}

	@Override
	public void onFailure(WebSocket webSocket, Throwable t, Response response) {
		if (kind == 3) {
			// Throwables that are not Exceptions are wrapped so onSocketFailure can take an
			// Exception.
			onSocketFailure((RealWebSocket) webSocket, t instanceof Exception ? (Exception) t : new Exception(t), response);
		}
	}

	@Override
	public void onTokenFailed(String result) {
		switch (kind) {
			case 1: {
				if (LogLevel.Info.compareTo(LogConfig.level) >= 0) {
					Log.i("FLog.PhoneAuth", result);
				}
				// FALSE makes later startLogin and showLoginPage calls report LoginFailed at once;
				// the compare-and-set marks failure only if a login was pending.
				PhoneAuthManager.accelerated = Boolean.FALSE;
				PhoneAuthManager.state.compareAndSet(LoginPending.INSTANCE, LoginFailed.INSTANCE);
				PhoneAuthManager.release();
				break;
			}
			default: {
				if (LogLevel.Info.compareTo(LogConfig.level) >= 0) {
					Log.i("FLog.PhoneAuth", result);
				}
				// Other kinds fail the attempt unconditionally, whatever the current state.
				PhoneAuthManager.state.setValue(LoginFailed.INSTANCE);
				PhoneAuthManager.release();
				break;
			}
		}
	}

	@Override
	public void onTokenFailed(String result, String detail) {
		// The two-argument form reports a pre-fetch failure, which is only logged and changes no
		// state.
		if (LogLevel.Info.compareTo(LogConfig.level) >= 0) {
			Log.i("FLog.PhoneAuth", "预取号失败：" + result + ", " + detail);
		}
	}

	@Override
	public void onTokenSuccess(String result) {
		switch (kind) {
			case 0: {
				if (LogLevel.Info.compareTo(LogConfig.level) >= 0) {
					Log.i("FLog.PhoneAuth", "预取号成功：".concat(result));
				}
				break;
			}
			case 1: {
				try {
					// Only code 600024 sets accelerated to TRUE and asks the helper to accelerate
					// the page within 8000 ms, reporting to a kind-0 callback that only logs.
					if ("600024".equals(TokenRet.fromJson(result).getCode())) {
						PhoneAuthManager.accelerated = Boolean.TRUE;
						if (PhoneAuthManager.authHelper != null) {
							PhoneAuthManager.authHelper.accelerateLoginPage(8000, new PhoneAuthCallback(0));
						}
						break;
					}
					if (LogLevel.Info.compareTo(LogConfig.level) >= 0) {
						Log.i("FLog.PhoneAuth", result);
					}
				} catch (Exception e) {
					if (LogLevel.Warn.compareTo(LogConfig.level) >= 0) {
						Log.w("FLog.PhoneAuth", "onTokenSuccess", e);
					}
				}
				// Any other code, or a parse failure, ends here: accelerated becomes FALSE and the
				// helper is released, so later logins fail fast.
				PhoneAuthManager.accelerated = Boolean.FALSE;
				PhoneAuthManager.release();
				break;
			}
			default: {
				if (LogLevel.Info.compareTo(LogConfig.level) >= 0) {
					Log.i("FLog.PhoneAuth", result);
				}
				break;
			}
		}
	}
}
