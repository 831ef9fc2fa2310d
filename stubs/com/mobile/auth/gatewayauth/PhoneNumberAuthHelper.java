// Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth, not served): the
// helper the app drives for one-key (carrier) login. There is no carrier here: the token the
// carrier would hand out is the one a test or the launcher set with setCarrierToken (e.g. the stub
// server's issueOneKeyToken(phone)); with none set, the environment check and every token request
// fail. Results reach the listeners as the SDK's JSON text (TokenRet), posted to the main thread.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public final class PhoneNumberAuthHelper {
    /** The SDK's result codes the app reads. */
    public static final String CODE_SUCCESS = "600000";
    public static final String CODE_START_AUTHPAGE_SUCCESS = "600001";
    public static final String CODE_GET_TOKEN_FAIL = "600011";
    public static final String CODE_ERROR_NO_SIM_FAIL = "600007";
    public static final String CODE_ERROR_ENV_CHECK_SUCCESS = "600024";

    private static volatile String carrierToken;
    private static PhoneNumberAuthHelper instance;

    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig uiConfig;
    private boolean protocolChecked;
    private boolean pageShown;

    private PhoneNumberAuthHelper() {
    }

    /**
     * The token the carrier hands out for this device's number (one token per login), or null for
     * a device without a usable carrier number.
     */
    public static void setCarrierToken(String token) {
        carrierToken = token;
    }

    /** One helper per process, as the SDK keeps it; a new call replaces the listener. */
    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.uiConfig = config;
    }

    public void setProtocolChecked(boolean checked) {
        this.protocolChecked = checked;
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removePrivacyAuthRegisterViewConfig() {
    }

    public void removePrivacyRegisterXmlConfig() {
    }

    public void userControlAuthPageCancel() {
    }

    public void prohibitUseUtdid() {
    }

    public void expandAuthPageCheckedScope(boolean expand) {
    }

    /** Whether one-key login can work here: "600024" when a carrier token is at hand. */
    public void checkEnvAvailable(int type) {
        final String token = carrierToken;
        post(() -> {
            TokenResultListener l = listener;
            if (l == null) return;
            if (token != null) {
                l.onTokenSuccess(result(CODE_ERROR_ENV_CHECK_SUCCESS, "终端支持认证", null));
            } else {
                l.onTokenFailed(result(CODE_ERROR_NO_SIM_FAIL, "未检测到sim卡", null));
            }
        });
    }

    /** Pre-fetches the masked number for the login page. */
    public void accelerateLoginPage(int timeout, final PreLoginResultListener l) {
        final String token = carrierToken;
        post(() -> {
            if (token != null) {
                l.onTokenSuccess("CMCC");
            } else {
                l.onTokenFailed("CMCC", result(CODE_GET_TOKEN_FAIL, "获取token失败", null));
            }
        });
    }

    /**
     * Shows the carrier's login page and hands out the token: "600001" (page shown), then "600000"
     * with the carrier token, as when the user presses the login button; "600011" when there is no
     * carrier token.
     */
    public void getLoginToken(Context context, int timeout) {
        final String token = carrierToken;
        post(() -> {
            TokenResultListener l = listener;
            if (l == null) return;
            if (token == null) {
                l.onTokenFailed(result(CODE_GET_TOKEN_FAIL, "获取token失败", null));
                return;
            }
            pageShown = true;
            l.onTokenSuccess(result(CODE_START_AUTHPAGE_SUCCESS, "唤起授权页成功", null));
            if (listener == l && pageShown) {
                l.onTokenSuccess(result(CODE_SUCCESS, "获取token成功", token));
            }
        });
    }

    public void quitLoginPage() {
        pageShown = false;
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static String result(String code, String msg, String token) {
        try {
            JSONObject json = new JSONObject().put("code", code).put("msg", msg);
            if (token != null) json.put("token", token);
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
