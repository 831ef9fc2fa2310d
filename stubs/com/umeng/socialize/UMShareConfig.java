package com.umeng.socialize;

/**
 * Stand-in for UMeng U-Share's sign-in settings (com.umeng.umsdk:share-core, not served): whether
 * asking for user info signs in again first. The stand-in's sign-in always hands over the account
 * as it is set, so the setting changes nothing here.
 */
public class UMShareConfig {
    private boolean needAuthOnGetUserInfo;

    public UMShareConfig isNeedAuthOnGetUserInfo(boolean need) {
        this.needAuthOnGetUserInfo = need;
        return this;
    }
}
