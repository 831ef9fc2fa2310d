package com.baidu.mapapi.http;

/**
 * Stand-in for the Baidu map SDK's HttpClient (not served): the web-API auth token the SDK holds
 * once the vendor's server has accepted the app key. That key check cannot be had here and is not
 * passed: the token stays empty (callers wait while it is empty), and no device parameters are
 * added.
 */
public final class HttpClient {
    private static volatile String authToken = "";

    private HttpClient() {
    }

    public static String getAuthToken() {
        return authToken;
    }

    /** The device parameters the SDK appends to signed requests; the stand-in sends none. */
    public static String getPhoneInfo() {
        return "";
    }
}
