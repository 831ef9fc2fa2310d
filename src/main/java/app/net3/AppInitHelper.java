package app.net3;

import android.content.Context;

import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.commonsdk.UMConfigure;

import fun.calrovel.app.App;

import share.auth.AppConstants;

/**
 * Starts the SDKs that may only run once the user has accepted the privacy agreement: the
 * analytics SDK (UMeng common; MainActivity pre-initialises it on every start) and the crash
 * reporter (Bugly). Both are called from coroutines off the main thread.
 */
public final class AppInitHelper {
    /** UMeng channel name the app reports under. */
    public static final String CHANNEL = "official";

    private AppInitHelper() {
    }

    /**
     * After consent (LaunchFragmentCoroutine#0 once the agreement is accepted,
     * ActivityStartupCoroutine#1): tells UMeng the policy was granted and initialises it.
     */
    public static void initSdks(Context context) {
        UMConfigure.submitPolicyGrantResult(context, true);
        UMConfigure.init(context, AppConstants.umengKey, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);
    }

    /** At process start when consent was given earlier (App.onCreate): Bugly's crash handler. */
    public static void initCrashReport(App app) {
        CrashReport.initCrashReport(app.getApplicationContext(), AppConstants.buglyAppId, false);
    }
}
