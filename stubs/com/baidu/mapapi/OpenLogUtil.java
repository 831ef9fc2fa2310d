package com.baidu.mapapi;

/** Stand-in for the Baidu map SDK's OpenLogUtil (not served): the log switches, recorded only. */
public final class OpenLogUtil {
    private static volatile boolean mapLog;
    private static volatile boolean nativeLogAnalysis;

    private OpenLogUtil() {
    }

    public static void setMapLogEnable(boolean enable) {
        mapLog = enable;
    }

    public static void setNativeLogAnalysisEnable(boolean enable) {
        nativeLogAnalysis = enable;
    }
}
