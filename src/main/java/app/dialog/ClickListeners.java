package app.dialog;

import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import androidx.collection.LruCache;

public abstract class ClickListeners {
    /**
     * Last accepted click times per key, shared by all ThrottledClickListeners.
     */
    public static final LruCache throttleCache = new LruCache(64);

    public static final void setThrottledClickListener(View view, String key, long intervalMillis, final Function1 action) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setOnClickListener(new ThrottledClickListener(key, intervalMillis, action));
    }

    /**
     * Bit 1 of mask discards str and uses no key. The interval is always 500 ms.
     */
    public static void setClickListenerWithDefaults(View view, String str, final Function1 action, int mask) {
        if ((mask & 1) != 0) {
            str = null;
        }
        setThrottledClickListener(view, str, 500L, action);
    }

    /**
     * The 500 ms default interval with the given throttle key (Kotlin callers leave out the mask).
     */
    public static void setClickListenerWithDefaults(View view, String key, final Function1 action) {
        setThrottledClickListener(view, key, 500L, action);
    }

    /**
     * The 500 ms default interval and no key, so the view throttles on its own.
     */
    public static void setClickListenerWithDefaults(View view, final Function1 action) {
        setThrottledClickListener(view, null, 500L, action);
    }
}
