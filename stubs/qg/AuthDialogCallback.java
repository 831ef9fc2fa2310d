package qg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

/**
 * Stands in for the QQ open SDK's com.tencent.connect.auth.AuthDialog (not served): the web login
 * dialog and the state its callers set (page URL, retry URL, timeout, listener, handler, JS bridge).
 */
public class AuthDialogCallback extends Dialog {
    public boolean loaded;
    public long startTime;
    public long timeout;
    public Activity activity;
    public String url;
    public String retryUrl;
    public String action;
    public DialogListener listener;
    public Handler handler;
    public Object jsBridge;

    public AuthDialogCallback(Context context, int theme) {
        super(context, theme);
    }
}
