/*
 * Receives a JSON configuration for the owning provider, logs it and forwards it through
 * LogConstants.send with code 201. A null configuration is only logged and nothing is sent.
 */
package app.device2;

import android.content.Context;

import org.json.JSONObject;

import app.config.ConfigKeys;
import app.config.FriendStep;
import app.config.LogConstants;

import database.SdkUtil;

public final class ConfigReadyListener {
    public final IProvider owner;

    public ConfigReadyListener(IProvider iProvider) {
        this.owner = iProvider;
    }

    public final void applyConfig(JSONObject jSONObject) {
        // Null means no configuration arrived, so that case falls through to the empty-config log
        // line instead.
        if (jSONObject != null) {
            SdkUtil.logInfo("MobclickRT", "onConfigReady:" + jSONObject.toString());
            Context context = this.owner.context;
            String str = ConfigKeys.key;
            LogConstants.send(context, 201, FriendStep.handler, jSONObject);
            return;
        }
        SdkUtil.logInfo("MobclickRT", "onConfigReady: empty config!");
    }
}
