package hh;

import org.json.JSONObject;

/**
 * Stands in for the QQ open SDK's com.tencent.open.utils.OpenConfig instance state (not served):
 * the last fetched policy config and the update state (0 = idle).
 */
public class RemoteConfig {
    public int state;
    public JSONObject config = new JSONObject();

    public static void apply(RemoteConfig remoteConfig, JSONObject json) {
        if (json != null) {
            remoteConfig.config = json;
        }
    }
}
