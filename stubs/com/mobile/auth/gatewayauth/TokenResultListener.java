// Stand-in for the Aliyun phone-number auth SDK (com.mobile.auth.gatewayauth, not served): the
// listener of a login-token request and of the environment check.
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    /** The SDK's result as JSON text (TokenRet): a code, a message and, on success, the token. */
    void onTokenSuccess(String result);

    void onTokenFailed(String result);
}
