package com.baidu.lbsapi.auth;

/**
 * Stand-in for the Baidu LBS key-check SDK's result listener (not served).
 */
public interface LBSAuthManagerListener {
    void onAuthResult(int status, String message);
}
