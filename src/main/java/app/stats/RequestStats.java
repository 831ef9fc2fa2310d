/*
 * Process-wide request counters. getInstance records the application context and returns the
 * shared instance held by StatsHolder, and save writes all five fields back to preferences.
 */
package app.stats;

import android.content.Context;

public final class RequestStats {
    public static Context appContext;
    
    public long lastRequest;
    
    public int lastRequestSpentMs;
    
    public long lastRequestTime;
    
    public int failedRequests;
    
    public int successfulRequests;

    /**
     * The context is stored before StatsHolder is first touched, because its static block reads
     * preferences through it. The first non-null context wins, and later ones are ignored.
     */
    public static RequestStats getInstance(Context context) {
        if (null == appContext && null != context) {
            appContext = context.getApplicationContext();
        }
        return StatsHolder.STATS;
    }

    public final void save() {
        // commit writes synchronously. Each key string must match what StatsHolder reads exactly,
        // trailing space included.
        PrefsUtil.getPrefs(appContext).edit()
                .putInt("successful_request", successfulRequests)
                .putInt("failed_requests ", failedRequests)
                .putInt("last_request_spent_ms", lastRequestSpentMs)
                .putLong("last_req", lastRequest)
                .putLong("last_request_time", lastRequestTime)
                .commit();
    }
}
