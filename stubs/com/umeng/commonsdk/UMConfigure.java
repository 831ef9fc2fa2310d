package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for UMeng common's UMConfigure (com.umeng.umsdk:common 9.8.9 is served, but its
 * classes fail bytecode verification once Robolectric instruments them, so this class takes the
 * real one's place): the app key and channel given at pre-init, the user's policy answer, and the
 * init state. Nothing is collected or sent.
 */
public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static final int DEVICE_TYPE_BOX = 2;

    public static String sAppkey;
    public static String sChannel;
    public static boolean isInit;

    private static final Object lock = new Object();
    private static int preInitInvokedFlag;
    private static int policyGrantResult;

    /** Called on every start, before the user's consent: only records the key and channel. */
    public static void preInit(Context context, String appkey, String channel) {
        synchronized (lock) {
            preInitInvokedFlag = 1;
            sAppkey = appkey;
            sChannel = channel;
        }
    }

    /** The user's answer to the privacy policy; init does nothing until it was granted. */
    public static void submitPolicyGrantResult(Context context, boolean granted) {
        synchronized (lock) {
            policyGrantResult = granted ? 1 : 2;
        }
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        synchronized (lock) {
            if (policyGrantResult != 1) {
                return;
            }
            sAppkey = appkey;
            sChannel = channel;
            isInit = true;
        }
    }

    private static volatile boolean debugLog;

    /** UMeng's SDK log switch (off unless the app turns it on). */
    public static void setLogEnabled(boolean enabled) {
        debugLog = enabled;
    }

    public static boolean isDebugLog() {
        return debugLog;
    }

    public static boolean getInitStatus() {
        synchronized (lock) {
            return isInit;
        }
    }
}
