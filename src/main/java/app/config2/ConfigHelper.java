package app.config2;

import com.umeng.commonsdk.statistics.common.ReportPolicy;

/**
 * The tree's name for UMeng common's send-policy base (ReportPolicy.ReportStrategy, served in
 * com.umeng.umsdk:common 9.8.9), with its decision under the name the tree's copied policies
 * (app/policy/*) override: handleFlag is shouldSendMessage. The base sends whenever asked.
 */
public abstract class ConfigHelper extends ReportPolicy.ReportStrategy {

    /** Whether a pending report goes out now; flag is the caller's own answer (e.g. "forced"). */
    public boolean handleFlag(boolean flag) {
        return true;
    }

    @Override
    public boolean shouldSendMessage(boolean flag) {
        return handleFlag(flag);
    }
}
