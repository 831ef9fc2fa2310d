/*
 * Runs the toast queue on the main-looper handler created in ToastUtil, using three message codes:
 * 16 enqueues text, 17 shows the next queued text, and 32 hides the current toast. The queue,
 * handler, current toast and last show time are static fields shared with ToastUtil. handleMessage
 * runs on the main thread.
 */
package app.core;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.widget.Toast;

import base.AppContextProvider;
import kotlin.math.MathKt;
import kotlin.collections.ArrayDeque;

public final class ToastCallback implements Handler.Callback {
    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {

        ArrayDeque queue = ToastUtil.pendingMessages;
        Handler handler = ToastUtil.handler;
        int i = message.what;
        if (i == 16) {
            Object obj = message.obj;
            String str = obj instanceof String ? (String) obj : null;
            // Non-string payloads are ignored and reported as unhandled.
            if (str == null) {
                return false;
            }
            queue.addLast(str);
            // Only one show is scheduled at a time. A new one cancels any pending hide and waits
            // until 1500 ms after the last show. For example, a toast shown 400 ms ago gives a
            // 1100 ms delay, and a negative delay runs at once.
            if (!handler.hasMessages(17)) {
                handler.removeMessages(32);
                handler.sendEmptyMessageDelayed(17, ToastUtil.lastToastTime + 1500L - SystemClock.uptimeMillis());
            }
        } else if (i == 17) {
            String str2 = (String) (queue.isEmpty() ? null : queue.removeFirst());
            // An empty queue clears the toast reference and drops every pending message on this
            // handler.
            if (str2 == null) {
                ToastUtil.currentToast = null;
                handler.removeCallbacksAndMessages(null);
                return false;
            }
            // After the last item, a hide follows 2000 ms later; otherwise the next show is
            // scheduled.
            if (queue.isEmpty()) {
                handler.sendEmptyMessageDelayed(32, 2000);
            } else {
                // The backlog is capped at 8. With 4 left, log2(4) * 250 = 500, so the next show
                // comes in 1000 ms; 8 or more gives 750 ms.
                int i2 = queue.size();
                if (i2 > 8) {
                    i2 = 8;
                }
                // The more toasts are queued, the shorter each one is shown.
                handler.sendEmptyMessageDelayed(17, 1500 - ((long) MathKt.roundToInt(MathKt.log2((float) i2) * 250)));
            }
            // The show time is recorded here so the enqueue branch can measure the 1500 ms gap.
            ToastUtil.lastToastTime = SystemClock.uptimeMillis();
            // Cancelling the previous toast keeps one visible. Exceptions from cancel or show are
            // swallowed.
            try {
                Toast toast = ToastUtil.currentToast;
                if (toast != null) {
                    toast.cancel();
                }
            } catch (Exception unused) {
            }
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast toast2 = Toast.makeText(AppContextProvider.getContext(), str2, 0);
            ToastUtil.currentToast = toast2;
            try {
                toast2.show();
            } catch (Exception unused2) {
            }
        } else if (i == 32) {
            try {
                Toast toast3 = ToastUtil.currentToast;
                if (toast3 != null) {
                    toast3.cancel();
                }
            } catch (Exception unused3) {
            }
            ToastUtil.currentToast = null;
        }
        // Every code other than the two early returns, unknown codes included, reports handled.
        return true;
    }
}
