/*
 * Policy whose handler returns true whatever flag it receives.
 */
package app.policy;

import app.config2.ConfigHelper;

public final class UnconditionalPolicy extends ConfigHelper {
    @Override
    public final boolean handleFlag(boolean flag) {
        return true;
    }
}
