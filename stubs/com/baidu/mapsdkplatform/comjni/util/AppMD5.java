package com.baidu.mapsdkplatform.comjni.util;

import java.net.URLEncoder;
import java.security.MessageDigest;

/**
 * Stand-in for the Baidu map SDK's com.baidu.mapsdkplatform.comjni.util.AppMD5 (the map SDK is not
 * served): URL-encodes a request parameter value (UTF-8, spaces as %20) and signs a request's
 * query text with its MD5 hex digest. The stand-in signs with no SDK key; the stub server does not
 * check the sign.
 */
public final class AppMD5 {
    private AppMD5() {
    }

    public static String encodeUrlParamsValue(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            return value;
        }
    }

    public static String getSignMD5String(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                builder.append(Character.forDigit((b >> 4) & 15, 16)).append(Character.forDigit(b & 15, 16));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
