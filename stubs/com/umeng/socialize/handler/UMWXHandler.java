// Stand-in for UMeng share's WeChat handler (UMWXHandler, not served; a sign-in service): what the
// WeChat callback activity uses of it. It keeps the WeChat platform entry it is set up with and
// the last response WeChat handed back; with no WeChat app here, nothing acts on it.
package com.umeng.socialize.handler;

import android.content.Context;

import callback.ResponseCallback;
import model.WxResponse;
import share.auth.LogConfig;

public class UMWXHandler {
    /** The WeChat API the handler talks through (none here). */
    public final Object l = new Object();
    /** The handler's response callback: keeps the last response. */
    public final ResponseCallback o = resp -> lastResponse = resp;

    public Context context;
    public LogConfig platform;
    public WxResponse lastResponse;

    /** Sets the handler up with the app context and the WeChat platform entry. */
    public void k(Context context, LogConfig platform) {
        this.context = context;
        this.platform = platform;
    }
}
