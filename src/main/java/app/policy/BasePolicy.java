package app.policy;

import app.config2.ConfigHelper;

/**
 * Abstract base for policy handlers.
 */
public abstract class BasePolicy extends ConfigHelper {

    /** Create a new policy handler. */
    public BasePolicy() {
    }
}
