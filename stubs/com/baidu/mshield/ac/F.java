package com.baidu.mshield.ac;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;


/**
 * Stand-in for the Baidu mshield SDK's entry class (com.baidu.mshield.ac.F; the SDK is not served,
 * its native part cannot load here): the two preference files the SDK shares with its host and the
 * device zid (gzd), kept in the shared preferences. Its native decryption (ad) is not here: it
 * fails, as the SDK does when its library cannot load.
 */
public final class F {
    private static volatile F instance;

    private F() {
    }

    public static F getInstance() {
        if (instance == null) {
            synchronized (F.class) {
                if (instance == null) {
                    instance = new F();
                }
            }
        }
        return instance;
    }

    /** Preferences shared by every app that embeds the SDK ("leroadcfg"). */
    public SharedPreferences getPlatformSharedSharedPreferences(Context context) {
        return context.getSharedPreferences("leroadcfg", Context.MODE_PRIVATE);
    }

    /** The SDK's own preferences in this app ("leroadcfg_private"). */
    public SharedPreferences getPlatformPrivateSharedPreferences(Context context) {
        return context.getSharedPreferences("leroadcfg_private", Context.MODE_PRIVATE);
    }

    /** The SDK's native decryption: not here, so it always fails. */
    public byte[] ad(byte[] data, byte[] key) throws Exception {
        throw new UnsupportedOperationException("mshield native library not loaded");
    }

    /** The device's zid: made once and kept in the shared preferences. */
    public synchronized String gzd(Context context) {
        SharedPreferences prefs = getPlatformSharedSharedPreferences(context);
        String zid = prefs.getString("zid", "");
        if (zid == null || zid.isEmpty()) {
            zid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("zid", zid).apply();
        }
        return zid;
    }
}
