/*
 * Returns true only after at least three hours (10800000 ms) since the last successful envelope
 * build, ignoring the flag.
 */
package app.policy;

import app.config2.ConfigHelper;
import app.env.AppEnvironment;
import com.umeng.commonsdk.framework.UMEnvelopeBuild;

public final class ThreeHourPolicy extends ConfigHelper {
    @Override
    public final boolean handleFlag(boolean flag) {
        return System.currentTimeMillis() - UMEnvelopeBuild.getLastSuccessfulBuildTime(AppEnvironment.appContext) >= 10800000;
    }
}
