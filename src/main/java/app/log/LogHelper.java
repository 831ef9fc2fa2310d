package app.log;

import android.util.Log;

/** Debug logging of one labelled value (callers check the log level first). */
public final class LogHelper {
    private LogHelper() {
    }

    public static void logValue(int value, String label, String tag) {
        Log.d(tag, label + value);
    }
}
