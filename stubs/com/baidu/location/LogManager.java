package com.baidu.location;

import android.content.Context;

/**
 * Stands in for the Baidu location SDK's holder of the location service's context (not served; the
 * tree's copies of its code name it com.baidu.location.LogManager): the application context the SDK
 * reads its preferences and system services from. The LocationClient stand-in sets it when a client
 * is made; until then it is null and those reads fall back to their defaults.
 */
public final class LogManager {
    public static Context context;

    private LogManager() {
    }
}
