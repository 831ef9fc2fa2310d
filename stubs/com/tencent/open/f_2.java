package com.tencent.open;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the QQ open SDK's web dialog base (the dialog whose WebView reports console
 * messages to it; the QQ SDK is not served, and the tree names the class as R8 left it). Its
 * subclasses read the page's console output as JS-bridge messages.
 */
public abstract class f_2 extends Dialog {
    public f_2(Context context) {
        super(context);
    }

    /** A console message of the dialog's page. */
    public abstract void a(String message);
}
