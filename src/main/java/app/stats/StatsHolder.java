/*
 * Builds the single RequestStats instance on first access, loading each counter from preferences
 * with zero as the default for an absent key.
 */
package app.stats;

import android.content.SharedPreferences;

public abstract class StatsHolder{
    public static final RequestStats STATS;
    
    static {
        RequestStats stats = new RequestStats();
        stats.lastRequest = 0;
        // getPrefs returns null without a context, so first access should come through
        // RequestStats.getInstance, which sets the context beforehand.
        SharedPreferences prefs = PrefsUtil.getPrefs(RequestStats.appContext);
        stats.successfulRequests = prefs.getInt("successful_request", 0);
        stats.failedRequests = prefs.getInt("failed_requests ", 0);
        stats.lastRequestSpentMs = prefs.getInt("last_request_spent_ms", 0);
        stats.lastRequestTime = prefs.getLong("last_request_time", 0L);
        stats.lastRequest = prefs.getLong("last_req", 0L);
        STATS = stats;
    }
}
