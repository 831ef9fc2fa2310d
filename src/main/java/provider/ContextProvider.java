package provider;

/**
 * Throttle state of the Baidu mshield copy's zid config saves (app.job.ThrottledTask mode 1):
 * when the last throttled save ran, 0 before the first.
 */
public final class ContextProvider {
    public static long lastRunMillis;

    private ContextProvider() {
    }
}
