package app.core;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import app.context.AppContextProvider;
import ql.j;
import uk.h_2;

public final class ToastUtil {
    public static Toast currentToast;
    public static long lastToastTime;
    public static final h_2 pendingMessages = new h_2();
    public static final Handler handler = new Handler(Looper.getMainLooper(), new ToastCallback());

    /**
     * Can be called from any thread; the text goes to the main-looper handler as message 16.
     */
    public static void showToast(String str) {
        String text = str != null ? j.m0(str).toString() : null;
        // Null or empty text shows nothing.
        if (text == null || text.length() == 0) {
            return;
        }
        // Long text is shortened and ends with an ellipsis.
        if (text.length() > 120) {
            text = j.l0(100, text).concat("\u2026");
        }
        handler.obtainMessage(16, text).sendToTarget();
    }

    public static void showToastRes(int i) {
        showToast(AppContextProvider.getContext().getString(i));
    }
}
