package tg;

import android.app.Activity;
import android.os.Bundle;

import app.auth2.Callback2;
import app.auth2.ErrorInfo;

import com.tencent.connect.auth.QQToken;

import launcher.ShareLauncher;

/**
 * Stand-in, under the tree's name, for the QQ open SDK's QQShare (not served): the session token
 * of the app (b) and the share to mobile QQ (s0, the same as doShare). There is no QQ on this
 * device, so every share ends in the listener's onError, as the SDK reports a share it cannot
 * start; nothing is sent.
 */
public class a_2 implements ShareLauncher {
    /** Code of the stand-in's error for a share it cannot start (the SDK's error codes are negative). */
    public static final int ERROR_QQ_NOT_AVAILABLE = -1;

    public QQToken b;

    public a_2(QQToken token) {
        this.b = token;
    }

    public void s0(Activity activity, Bundle params, Callback2 listener) {
        doShare(activity, params, listener);
    }

    @Override
    public void doShare(Activity activity, Bundle params, Callback2 listener) {
        if (listener != null) {
            listener.onError(new ErrorInfo(ERROR_QQ_NOT_AVAILABLE, "mobile QQ is not installed", null));
        }
    }
}
