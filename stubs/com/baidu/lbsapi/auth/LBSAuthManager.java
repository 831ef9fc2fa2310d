package com.baidu.lbsapi.auth;

import android.content.Context;

import java.util.Hashtable;

/**
 * Stand-in for the Baidu LBS key-check SDK's manager (not served). The vendor's key check is not
 * here, so it always refuses: authenticate() reports status -1 (not authorized) to the listener and
 * returns it. getCUID() has no device id of its own and returns "".
 */
public final class LBSAuthManager {
    private static LBSAuthManager instance;

    private final Context context;

    private LBSAuthManager(Context context) {
        this.context = context;
    }

    public static synchronized LBSAuthManager getInstance(Context context) {
        if (instance == null) {
            instance = new LBSAuthManager(context);
        }
        return instance;
    }

    public int authenticate(boolean isTest, String product, Hashtable<String, String> params, LBSAuthManagerListener listener) {
        if (listener != null) {
            listener.onAuthResult(-1, "key check refused");
        }
        return -1;
    }

    public String getCUID() {
        return "";
    }
}
