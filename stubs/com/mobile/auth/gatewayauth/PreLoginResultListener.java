// Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth, not served): the
// listener of a login-page preload (accelerateLoginPage).
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    /** The carrier of the number that was preloaded. */
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String error);
}
