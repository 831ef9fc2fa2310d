package logging;

import android.util.Log;

/**
 * Stand-in, under the tree's name, for UMeng share's error log (SLog.error; UMeng share is not
 * served): the copied share utilities (app/util3/UmengUtil) report a caught exception here. It
 * only writes it to the Android log under UMeng share's tag.
 */
public final class ErrorLog {
    private static final String TAG = "UMSocial";

    private ErrorLog() {
    }

    public static void report(Throwable error) {
        Log.e(TAG, "error", error);
    }
}
