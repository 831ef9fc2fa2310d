package com.tencent.open.log;

import android.util.Log;

/**
 * Stand-in for the QQ open SDK's logger (com.tencent.open.log.SLog; the QQ SDK is not served):
 * writes to the Android log under the SDK's tag.
 */
public final class SLog {
    private SLog() {
    }

    public static void i(String tag, String message) {
        Log.i(tag, message);
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
