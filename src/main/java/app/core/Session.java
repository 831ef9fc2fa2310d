/*
 * Keeps the login session. Tokens and the user id are restored from the MMKV-backed user store
 * when the class loads. saveTokens writes new tokens to the static fields and to the store, and
 * derives the user id from the token when none is known; clear removes all of it. userIdFlow and
 * loggedInFlow mirror this state for observers, with loggedInState as a read-only view, and
 * saveTokens and clear update both the fields and the flows.
 */
package app.core;

import android.os.SystemClock;
import android.util.Base64;

import com.tencent.mmkv.MMKV;

import java.nio.charset.Charset;

import org.json.JSONObject;

import store.BaseGestureHandler;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * 应用会话。
 */
public abstract class Session {
    /**
     * Starts with the id stored under key.user.id; getUserId treats 0 as no known user.
     */
    public static final MutableStateFlow userIdFlow = StateFlowKt.MutableStateFlow(BaseGestureHandler.getLong(UserStore.USER_STORE, "key.user.id"));
    public static final MutableStateFlow loggedInFlow = StateFlowKt.MutableStateFlow(false);

    public static final StateFlow loggedInState = FlowKt.asStateFlow(loggedInFlow);

    public static String token;
    public static String refreshToken;
    public static long tokenTimestamp;

    static {
        // 从存储中恢复已保存的 token
        MMKV store = (MMKV) UserStore.USER_STORE.mmkv;
        // Missing keys become empty strings, so token and refreshToken are not null after loading,
        // and the logged-in flag follows whether a token was saved. tokenTimestamp stays 0 for a
        // restored token.
        String savedToken = store.decodeString("key.token");
        token = savedToken == null ? "" : savedToken;
        String savedRefreshToken = store.decodeString("key.token.refresh");
        refreshToken = savedRefreshToken != null ? savedRefreshToken : "";
        loggedInFlow.setValue(token.length() > 0);
    }

    public static long getUserId() {
        return ((Number) userIdFlow.getValue()).longValue();
    }

    /**
     * @return 是否已登录。
     * 无论token是否已过期，都可视为已登录。
     */
    public static boolean isLoggedIn() {
        return token.length() > 0;
    }

    public static void saveTokens(String token, String refreshToken) {
        // An empty token is rejected before any state changes, because an empty token means logged
        // out in isLoggedIn and the static initializer.
        if (token.length() <= 0) {
            throw new IllegalStateException("token不能未空");
        }
        // The id is decoded only when none is stored, so an existing id is kept even if the new
        // token carries another.
        if (getUserId() == 0) {
            Long userId = null;
            try {
                // 从 token 第一个与最后一个 '.' 之间的部分解析用户 id
                int begin = kotlin.text.StringsKt.indexOf(token, '.', 0, false) + 1;
                // For aaa.bbb.ccc, the first dot gives begin 4 and the last dot gives end 7, so
                // bytes 4 to 6 (bbb) are decoded as URL-safe Base64 and parsed as JSON whose sub
                // field is the id. With no dot, begin is 0 and end is the full length, so the
                // whole token is decoded.
                int end = kotlin.text.StringsKt.lastIndexOf(token, '.', kotlin.text.StringsKt.getLastIndex(token), false);
                if (end == -1) {
                    end = token.length();
                }
                Charset charset = kotlin.text.Charsets.UTF_8;
                byte[] bytes = token.getBytes(charset);
                String str = new String(
                        Base64.decode(bytes, begin, end - begin, Base64.URL_SAFE),
                        charset
                );
                // Any failure in decoding or parsing, including a missing sub field, leaves userId
                // null, so the stored id stays as it was.
                userId = new JSONObject(str).getLong("sub");
            } catch (Exception ignored) {
            }
            if (userId != null) {
                ((MMKV) UserStore.USER_STORE.mmkv).encode("key.user.id", userId);
                userIdFlow.setValue(userId);
            }
        }
        Session.token = token;
        Session.refreshToken = refreshToken;
        // elapsedRealtime counts from device boot, so the timestamp is comparable only within the
        // same boot.
        tokenTimestamp = SystemClock.elapsedRealtime();
        UserStore.USER_STORE.putString("key.token", token);
        UserStore.USER_STORE.putString("key.token.refresh", refreshToken);
        loggedInFlow.setValue(Boolean.TRUE);
    }

    public static void clear() {
        // Also removes key.user.info, which saveTokens never writes. The user id resets to 0, the
        // value getUserId treats as unknown.
        MMKV store = (MMKV) UserStore.USER_STORE.mmkv;
        store.removeValueForKey("key.user.id");
        store.removeValueForKey("key.token");
        store.removeValueForKey("key.token.refresh");
        store.removeValueForKey("key.user.info");
        userIdFlow.setValue(0L);
        token = "";
        refreshToken = "";
        tokenTimestamp = 0L;
        loggedInFlow.setValue(false);
    }
}
