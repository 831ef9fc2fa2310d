package com.tencent.connect.auth;

/**
 * Stand-in for the QQ open SDK's session token (com.tencent.connect.auth.QQToken; the QQ SDK is not
 * served): the app id, the signed-in user's open id, the access token and its expiry.
 */
public class QQToken {
    private String appId;
    private String openId;
    private String accessToken;
    private long expireTimeInSecond = -1L;

    public QQToken(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken, String expiresInSeconds) {
        this.accessToken = accessToken;
        long seconds = 0L;
        try {
            seconds = Long.parseLong(expiresInSeconds);
        } catch (NumberFormatException ignored) {
        }
        this.expireTimeInSecond = System.currentTimeMillis() + seconds * 1000L;
    }

    public long getExpireTimeInSecond() {
        return expireTimeInSecond;
    }

    public boolean isSessionValid() {
        return accessToken != null && System.currentTimeMillis() < expireTimeInSecond;
    }
}
