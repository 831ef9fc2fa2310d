package com.tencent.open.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the QQ open SDK's per-app server config (com.tencent.open.utils.OpenConfig; the QQ
 * SDK is not served): values kept in the app's preferences per QQ app id (the SDK fills them from
 * its config download, which this stand-in does not make; an unset switch reads false).
 */
public final class OpenConfig {
    private static final Map<String, OpenConfig> INSTANCES = new HashMap<>();

    private final SharedPreferences prefs;

    private OpenConfig(Context context, String appId) {
        prefs = context.getApplicationContext().getSharedPreferences("openConfig_" + appId, Context.MODE_PRIVATE);
    }

    public static synchronized OpenConfig getInstance(Context context, String appId) {
        String key = appId == null ? "" : appId;
        OpenConfig config = INSTANCES.get(key);
        if (config == null) {
            config = new OpenConfig(context, key);
            INSTANCES.put(key, config);
        }
        return config;
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void put(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }
}
