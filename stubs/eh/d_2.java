package eh;

import com.tencent.open.log.SLog;

/**
 * Stand-in, under the tree's name, for the QQ open SDK's internal data reporter (an obfuscated
 * class of the SDK itself; the QQ SDK is not served): C() prepares it, G(appId, openId, type,
 * result) reports one SDK event. Nothing is sent: the event goes to the SDK log.
 */
public final class d_2 {
    private static boolean prepared;

    private d_2() {
    }

    private static final d_2 INSTANCE = new d_2();

    /** Prepares the reporter and returns it. */
    public static synchronized d_2 C() {
        prepared = true;
        return INSTANCE;
    }

    public static void G(String appId, String openId, String type, String result) {
        if (prepared) {
            SLog.i("openSDK_LOG.ReportManager", "report appid: " + appId + " | openid: " + openId + " | type: " + type + " | result: " + result);
        }
    }
}
