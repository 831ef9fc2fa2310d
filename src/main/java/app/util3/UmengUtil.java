/*
 * Turns Bundles and JSON objects into string maps, reads an app key from a cached value or from
 * manifest meta-data, and writes MD5 digests as lowercase hex. Failures in the key lookup, JSON
 * parsing and hashing go to ErrorLog.report and do not propagate.
 */
package app.util3;

import app.audio.AppUtils;
import logging.ErrorLog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONObject;

public abstract class UmengUtil {

    /**
     * Lowercase hex digits indexed by nibble value, used by md5Hex.
     */
    public static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    static {
        new HashSet();
    }

    public static HashMap bundleToMap(Bundle bundle) {
        // An empty bundle gives null, not an empty map.
        if (bundle.isEmpty()) {
            return null;
        }
        Set<String> keySet = bundle.keySet();
        HashMap hashMap = new HashMap();
        for (String str : keySet) {
            // The user-icon extra is also copied under "icon_url", and the original key is kept as
            // well.
            if (str.equals("com.sina.weibo.intent.extra.USER_ICON")) {
                hashMap.put("icon_url", bundle.getString(str));
            }
            // getString gives null for values that are not Strings, so such keys map to null.
            hashMap.put(str, bundle.getString(str));
        }
        return hashMap;
    }

    public static String getUmengAppKey(Context context) {
        if (context == null) {
            return "";
        }
        String str = AppUtils.cachedPackageName;
        // A non-empty cached package name is returned without reading the manifest.
        if (TextUtils.isEmpty(str)) {
            try {
                // Flag 128 is PackageManager.GET_META_DATA, which fills metaData; a null metaData
                // or an unknown package throws, is reported, and leaves the empty cached value as
                // the result.
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128);
                if (applicationInfo != null) {
                    Object obj = applicationInfo.metaData.get("UMENG_APPKEY");
                    if (obj != null) {
                        return obj.toString();
                    }
                }
            } catch (Exception e) {
                ErrorLog.report(e);
            }
        }
        return str;
    }

    public static HashMap jsonToMap(String str) {
        HashMap hashMap = new HashMap();
        try {
            JSONObject jsonObject = new JSONObject(str);
            Iterator keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = (String) keys.next();
                // Values are turned into text by concatenation, so numbers, booleans, nested JSON
                // and JSON null all become strings.
                hashMap.put(key, "" + jsonObject.get(key));
            }
        } catch (Exception e) {
            // Invalid JSON is reported, and the map is returned empty.
            ErrorLog.report(e);
        }
        return hashMap;
    }

    public static String md5Hex(byte[] data) {
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.update(data);
            byte[] digest = instance.digest();
            char[] chars = new char[32];
            int charIndex = 0;
            // Each of the 16 digest bytes becomes two chars, high nibble first; & 15 drops the
            // sign bits that >>> keeps after the byte widens to int. Example: 0xAB gives 'a' then
            // 'b'.
            for (int index = 0; index < 16; index++) {
                byte b = digest[index];
                int next = charIndex + 1;
                chars[charIndex] = hexDigits[(b >>> 4) & 15];
                charIndex = next + 1;
                chars[next] = hexDigits[b & 15];
            }
            return new String(chars);
        } catch (Exception e) {
            ErrorLog.report(e);
            return null;
        }
    }

}
