/*
 * Permits the action only on Wi-Fi: true when the first access-mode entry for the context is
 * "Wi-Fi", false with no context.
 */
package app.policy;

import android.content.Context;

import app.config2.ConfigHelper;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

public final class WifiPolicy extends ConfigHelper {
    public Context context;

    @Override
    public final boolean handleFlag(boolean flag) {
        Context ctx = context;
        if (ctx == null) {
            return false;
        }
        return "Wi-Fi".equals(DeviceConfig.getNetworkAccessMode(ctx)[0]);
    }
}
