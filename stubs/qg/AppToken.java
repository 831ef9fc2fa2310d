package qg;

/**
 * Stands in for the QQ open SDK's QQToken as its AuthAgent reads it (the tree names it qg.AppToken;
 * the QQ SDK is not served): the app id the login is for.
 */
public class AppToken {
    public String appId;
    public String openId;
    public String accessToken;

    public AppToken(String appId) {
        this.appId = appId;
    }
}
