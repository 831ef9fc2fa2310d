/*
 * Turns an authorization result Intent into a call on the callback registered in ReceiverState
 * under request code 11101. A missing callback only logs; otherwise exactly one of onError,
 * onCancel or ReceiverState.dispatch is reached. Success needs a result bundle whose
 * "key_response" JSON passes checkAuthJsonDataValid. The bundle is then re-wrapped as an
 * "action_login" intent and handed back to ReceiverState for dispatch.
 */
package auth.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.auth2.Callback2;
import app.auth2.ErrorInfo;
import logging.Logger2;
import app.shared.ReceiverState;
import strings.Strings;

import org.json.JSONObject;

public final class AuthActionHandler implements ActionHandler {
    @Override
    public void handle(Intent intent, Bundle extras) {
        // 获取授权回调
        final Callback2 Callback2 = ReceiverState.getInstance().getCallback(11101);
        // Without a listener no error can be reported, so the handler only logs and returns.
        if (null == Callback2) {
            Logger2.error("AuthActionHandler", "handleActionAuth listener is null");
            return;
        }

        if (null == intent) {
            Logger2.error("AuthActionHandler", "handleActionAuth intent null");
            // Every failure path reports code -6, with the same text as both message and detail.
            Callback2.onError(new ErrorInfo(
                -6,
                "无法解析回调数据：intent数据为空",
                "无法解析回调数据：intent数据为空"
            ));
            return;
        }

        // A missing extra reads as Integer.MIN_VALUE, which matches neither case and ends in the
        // default error branch.
        int resultCode = intent.getIntExtra("key_auth_result_code", Integer.MIN_VALUE);
        Logger2.info("AuthActionHandler", "handleActionAuth resultCode: " + resultCode);
        switch (resultCode) {

            case Activity.RESULT_OK: { // 授权成功
                Bundle bundle = intent.getBundleExtra("key_auth_result_data");
                if (null == bundle) {
                    Logger2.error("AuthActionHandler", "handleActionAuth resultOk but data is null");
                    Callback2.onError(new ErrorInfo(
                        -6,
                        "无法解析回调数据：data为空",
                        "无法解析回调数据：data为空"
                    ));
                    return;
                }

                // 校验返回jsonData
                if (!checkAuthJsonDataValid(bundle)) {
                    Logger2.error("AuthActionHandler", "handleActionAuth resultOk but data is invalid");
                    Callback2.onError(new ErrorInfo(
                        -6,
                        "无法解析回调数据：data解析异常",
                        "无法解析回调数据：data解析异常"
                    ));
                    return;
                }

                // A new Intent is built so the receiver sees the action key alongside all of the
                // original result extras, including key_response.
                Intent authFinishIntent = new Intent();
                authFinishIntent.putExtra("key_action", "action_login");
                authFinishIntent.putExtras(bundle);
                ReceiverState.getInstance().dispatch(authFinishIntent, Callback2);
                return;
            }
            case Activity.RESULT_CANCELED: { // 授权取消
                // Cancellation passes no data and skips validation.
                Callback2.onCancel();
                return;
            }
            // Any other result code, including the missing-extra default, is reported with the
            // code placed in the message.
            default: {
                // 解析回调值失败
                Callback2.onError(new ErrorInfo(
                    -6,
                    Strings.concat("无法解析回调数据：resultCode=", resultCode),
                    Strings.concat("无法解析回调数据：resultCode=", resultCode)
                ));
                return;
            }
        }
    }

    // 有 openid 和 access_token，或有 proxy_code 和非零 proxy_expires_in 时视为有效
    private static boolean checkAuthJsonDataValid(Bundle bundle) {
        try {
            String response = bundle.getString("key_response");
            if (TextUtils.isEmpty(response)) {
                return false;
            }
            // A response that is not a JSON object throws, is caught below, and counts as invalid.
            JSONObject json = new JSONObject(response);
            String openId = json.optString("openid");
            String accessToken = json.optString("access_token");
            String proxyCode = json.optString("proxy_code");
            // optLong returns 0 for a missing or non-numeric field, so an absent expiry always
            // fails the proxy check.
            long proxyExpiresIn = json.optLong("proxy_expires_in");
            if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(accessToken)) {
                Logger2.info("AuthActionHandler",
                    "--checkAuthJsonDataValid--openid and token not empty, setResult ACTIVITY_OK");
                return true;
            }
            // Only a zero expiry is rejected; a negative one with a non-empty proxy_code passes.
            // Example: {"proxy_code":"x","proxy_expires_in":7200} is valid, while {"openid":"a"}
            // alone is not.
            if (TextUtils.isEmpty(proxyCode) || proxyExpiresIn == 0L) {
                Logger2.warn("AuthActionHandler",
                    "--checkAuthJsonDataValid--openid or token is empty, setResult ACTIVITY_CANCEL");
                return false;
            }
            Logger2.info("AuthActionHandler", "--checkAuthJsonDataValid--proxy_code and proxy_expires_in are valid");
            return true;
        } catch (Exception e) {
            Logger2.error("AuthActionHandler", "--checkAuthJsonDataValid--parse response failed");
            Logger2.errorWithCause("AuthActionHandler", "--checkAuthJsonDataValid--parse response exception", e);
            return false;
        }
    }
}
