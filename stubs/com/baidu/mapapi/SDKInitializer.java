package com.baidu.mapapi;

import android.content.Context;

/**
 * Stand-in for the Baidu map SDK's SDKInitializer (not served): records the key, coordinate type
 * and privacy consent; initialize succeeds once consent was given.
 */
public final class SDKInitializer {
    private static volatile boolean initialized;
    private static volatile boolean agreed;
    private static volatile String apiKey;
    private static volatile CoordType coordType = CoordType.BD09LL;

    private SDKInitializer() {
    }

    public static void setAgreePrivacy(Context context, boolean agree) {
        agreed = agree;
    }

    public static void setApiKey(String key) {
        apiKey = key;
    }

    public static String getApiKey() {
        return apiKey;
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }

    /** Throws like the SDK when privacy consent was not given first. */
    public static void initialize(Context context) {
        if (!agreed) {
            throw new IllegalStateException("BDMapSDKException: not agree privacyMode");
        }
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
