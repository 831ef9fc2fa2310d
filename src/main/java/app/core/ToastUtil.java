/*
 * Entry point for toasts. Text is trimmed, dropped if empty and shortened if long, then posted as
 * message 16 to the main-looper handler, whose ToastCallback queues and paces display. The static
 * fields are that callback's shared state.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import base.AppContextProvider;
import kotlin.text.StringsKt;
import kotlin.collections.ArrayDeque;

public final class ToastUtil {
    public static Toast currentToast;
    public static long lastToastTime;
    public static final ArrayDeque pendingMessages = new ArrayDeque();
    public static final Handler handler = new Handler(Looper.getMainLooper(), new ToastCallback());

    public static void showToast(String str) {
        String text = str != null ? StringsKt.trim(str).toString() : null;
        if (text == null || text.length() == 0) {
            return;
        }
        // Text over 120 characters keeps its first 100 plus an ellipsis, so 130 characters become
        // 101.
        if (text.length() > 120) {
            text = StringsKt.take(text, 100).concat("\u2026");
        }
        handler.obtainMessage(16, text).sendToTarget();
    }

    public static void showToastRes(int i) {
        showToast(AppContextProvider.getContext().getString(i));
    }
}
