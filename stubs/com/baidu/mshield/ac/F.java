package com.baidu.mshield.ac;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Arrays;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the Baidu mshield SDK's entry class (com.baidu.mshield.ac.F; the SDK is not served,
 * its native part cannot load here): the two preference files the SDK shares with its host, the
 * AES decryption it offers (ad) and the device zid (gzd), kept in the shared preferences.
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

    /** AES decryption of data with the key (its first 16 bytes, zero padded). */
    public byte[] ad(byte[] data, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key, 16), "AES"));
        return cipher.doFinal(data);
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
