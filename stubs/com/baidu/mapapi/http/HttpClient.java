package com.baidu.mapapi.http;

/**
 * Stand-in for the Baidu map SDK's HttpClient (not served): the web-API auth token the SDK holds
 * once its key is checked. The stand-in has no key check, so the token is a fixed placeholder
 * that is never empty (callers wait while it is empty), and no device parameters are added.
 */
public final class HttpClient {
    private static volatile String authToken = "stand-in-auth-token";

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
