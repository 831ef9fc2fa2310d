/*
 * Click listener that runs its action at most once per interval, timed with
 * SystemClock.uptimeMillis.
 */
package app.dialog;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class ThrottledClickListener implements View.OnClickListener {
    public long lastClickTime;
    public final long intervalMillis;
    public final Function1 listener;
    public final String key;

    @Override
    public final void onClick(View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        long currentTime = SystemClock.uptimeMillis();
        Long cachedTime;
        // With a key found in the shared throttleCache, all listeners using that key throttle
        // together. Otherwise this listener's own time is used.
        long lastTime = this.key != null && (cachedTime = (Long) ClickListeners.throttleCache.get(this.key)) != null ? cachedTime : this.lastClickTime;
        // With 500 ms, a click at 10000 passes, 10300 is dropped and 10500 passes; dropped clicks
        // leave the clock unchanged.
        if (currentTime - lastTime >= this.intervalMillis) {
            if (this.key != null) {
                ClickListeners.throttleCache.put(this.key, currentTime);
            }
            this.lastClickTime = currentTime;
            this.listener.invoke(v);
        }
    }

    public ThrottledClickListener(String key, long intervalMillis, final Function1 listener) {
        this.key = key;
        this.intervalMillis = intervalMillis;
        this.listener = listener;
    }
}
