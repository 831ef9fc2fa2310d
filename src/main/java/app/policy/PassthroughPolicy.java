/*
 * Policy that returns the incoming flag unchanged, adding no condition.
 */
package app.policy;

import app.config2.ConfigHelper;

public final class PassthroughPolicy extends ConfigHelper {

    @Override
    public final boolean handleFlag(boolean flag) {
        return flag;
    }
}
