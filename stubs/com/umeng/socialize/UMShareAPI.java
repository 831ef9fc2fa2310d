package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import ni.PlatformType;
import share.auth.AuthCallback;

/**
 * Stand-in for UMeng U-Share's entry point (com.umeng.umsdk:share-core, not served): one instance
 * per process, as UMShareAPI.get gives. Activities forward their results to it; the stand-in's
 * sign-in services answer at once, so no result is ever pending and a forwarded one is dropped.
 */
public class UMShareAPI {
    private static UMShareAPI instance;

    /** UMeng's action code of a user-info request (UMAuthListener's action argument). */
    public static final int ACTION_GET_PROFILE = 2;

    /** The third-party accounts of this device (set by a test or the launcher), by platform. */
    private static final Map<PlatformType, Map<String, String>> accounts = new EnumMap<>(PlatformType.class);

    private UMShareConfig config = new UMShareConfig();

    protected UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** A result of an SDK activity (QQ/WeChat sign-in pages); none is started by the stand-in. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The account the platform's app hands over when the user signs in with it, in UMeng's unified
     * keys ("uid" the openid, "name", "iconurl", "unionid"); null removes it, so a sign-in with that
     * platform is cancelled and the platform counts as not installed.
     */
    public static synchronized void setPlatformAccount(PlatformType platform, Map<String, String> account) {
        if (account == null) {
            accounts.remove(platform);
        } else {
            accounts.put(platform, new LinkedHashMap<>(account));
        }
    }

    /** Whether the platform's app is on the device: here, whether it has an account to hand over. */
    public boolean isInstall(Activity activity, PlatformType platform) {
        synchronized (UMShareAPI.class) {
            return accounts.containsKey(platform);
        }
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    /**
     * Signs in with the platform and hands its user info to the listener, on the main thread as the
     * SDK does: onStart, then onComplete with the account, or onCancel when the platform has none.
     */
    public void getPlatformInfo(Activity activity, final PlatformType platform, final AuthCallback listener) {
        final Map<String, String> account;
        synchronized (UMShareAPI.class) {
            Map<String, String> set = accounts.get(platform);
            account = set != null ? new LinkedHashMap<>(set) : null;
        }
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            listener.onStart(platform);
            if (account == null) {
                listener.onCancel(platform, ACTION_GET_PROFILE);
            } else {
                listener.onComplete(platform, ACTION_GET_PROFILE, account);
            }
        });
    }

    /** UMShareAPI.get as the WeChat callback activity calls it. */
    public static UMShareAPI c(Context context) {
        return get(context);
    }

    private com.umeng.socialize.handler.UMWXHandler wxHandler;

    /** The WeChat handler, as the WeChat callback activity fetches it. */
    public synchronized Object d() {
        if (wxHandler == null) {
            wxHandler = new com.umeng.socialize.handler.UMWXHandler();
        }
        return wxHandler;
    }
}
