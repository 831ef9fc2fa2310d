package app.dialog;

import android.view.View;

import hl.Callback2;

import il.Intrinsics;

import n1.BoundedCache;

public abstract class ClickListeners {
    /**
     * Last accepted click times per key, shared by all ThrottledClickListeners.
     */
    public static final BoundedCache throttleCache = new BoundedCache(64);

    public static final void setThrottledClickListener(View view, String key, long intervalMillis, final Callback2 action) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setOnClickListener(new ThrottledClickListener(key, intervalMillis, action));
    }

    /**
     * Bit 1 of mask discards str and uses no key. The interval is always 500 ms.
     */
    public static void setClickListenerWithDefaults(View view, String str, final Callback2 action, int mask) {
        if ((mask & 1) != 0) {
            str = null;
        }
        setThrottledClickListener(view, str, 500L, action);
    }
}
