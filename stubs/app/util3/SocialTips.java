package app.util3;

/**
 * Stand-in for UMeng share's log texts (not served), under the name the tree's copies of the share
 * SDK use: the log tag and the hint printed after a failed sign-in.
 */
public final class SocialTips {
    public static final String tag = "UMSocial";
    public static final String solution = "check the platform's app id and key and that its client is installed";

    private SocialTips() {
    }
}
