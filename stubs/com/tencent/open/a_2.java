package com.tencent.open;

import android.app.Activity;
import android.app.Dialog;

/**
 * Stands in for the QQ open SDK's web open-login dialog (not served; the tree names it as R8 left
 * it, com.tencent.open.a_2): a dialog for the open URL, its listener and token; s is its lock.
 */
public class a_2 extends Dialog {
    public static final Object s = new Object();

    public final String url;
    public final Object listener;
    public final Object token;

    public a_2(Activity activity, String url, Object listener, Object token) {
        super(activity);
        this.url = url;
        this.listener = listener;
        this.token = token;
    }
}
