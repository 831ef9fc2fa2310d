// Stand-in for the number-auth SDK's class ExceptionProcessor (com.mobile.auth.gatewayauth, not served by any registry).
package com.mobile.auth.gatewayauth;

import android.util.Log;

/** Where the SDK's classes report a caught Throwable; here it is logged. */
public final class ExceptionProcessor {
    private static final String TAG = "ExceptionProcessor";

    private ExceptionProcessor() {
    }

    public static void processException(Throwable e) {
        Log.e(TAG, "exception in number-auth code", e);
    }
}
