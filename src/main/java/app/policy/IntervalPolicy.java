package app.policy;

import app.config2.ConfigHelper;
import app.env.AppEnvironment;
import app.upload.UploadInterval;
import com.umeng.commonsdk.framework.UMEnvelopeBuild;

/**
 * interval must be set before handleFlag runs, because it is dereferenced without a check. The
 * flag argument is ignored.
 */
public final class IntervalPolicy extends ConfigHelper {
    public UploadInterval interval;

    @Override
    public final boolean handleFlag(boolean flag) {
        // Elapsed milliseconds since the last successful build.
        long buildTime = System.currentTimeMillis() - UMEnvelopeBuild.getLastSuccessfulBuildTime(AppEnvironment.appContext);
        int mode = interval.mode;
        // Mode 1: 4 h, 2: 8 h, 3: 24 h since the last successful build; any other mode: no wait
        return buildTime >= (mode != 1 ? mode != 2 ? mode != 3 ? 0 : 86400000 : 28800000 : 14400000);
    }
}
