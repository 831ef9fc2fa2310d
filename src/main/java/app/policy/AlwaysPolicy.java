/*
 * Policy whose flag handler ignores its argument and always returns true.
 */
package app.policy;

import app.config2.ConfigHelper;

public final class AlwaysPolicy extends ConfigHelper {
    @Override
    public final boolean handleFlag(boolean flag) {
        return true;
    }
}
