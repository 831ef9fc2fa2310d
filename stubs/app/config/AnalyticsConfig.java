package app.config;

import android.content.Context;

import java.util.HashMap;

/**
 * Stand-in, under the tree's name, for a device-id/analytics SDK copy's static configuration (an
 * SDK class, not served): the application context (context / appContext), the app id and token
 * and the extra parameters app.monitor.Monitor.storeConfig hands it, and the signed-URL prefix and
 * suffix (unset until the host sets them).
 */
public final class AnalyticsConfig {
    private static final AnalyticsConfig INSTANCE = new AnalyticsConfig();

    public static volatile Context context;
    public static volatile Context appContext;
    public static volatile String appId;
    public static volatile String appToken;
    public static final HashMap params = new HashMap();
    public static volatile String prefix;
    public static volatile String suffix;

    private AnalyticsConfig() {
    }

    public static AnalyticsConfig getInstance() {
        return INSTANCE;
    }
}
