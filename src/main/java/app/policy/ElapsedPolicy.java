/*
 * Returns true if the caller's flag is set, or once intervalMillis milliseconds have passed since
 * the last successful envelope build.
 */
package app.policy;

import app.config2.ConfigHelper;
import app.env.AppEnvironment;
import com.umeng.commonsdk.framework.UMEnvelopeBuild;

public final class ElapsedPolicy extends ConfigHelper {
    public long intervalMillis;

    @Override
    public final boolean handleFlag(boolean flag) {
        return flag || System.currentTimeMillis() - UMEnvelopeBuild.getLastSuccessfulBuildTime(AppEnvironment.appContext) >= intervalMillis;
    }
}
