/*
 * Keeps one shared default config instance, built once at class load with both of its fields left
 * null.
 */
package app.stats;

public abstract class DefaultConfigHolder {
    public static final lb.a_2 DEFAULT_CONFIG;
    static {
        lb.a_2 defaultConfig = new lb.a_2();
        defaultConfig.a = null;
        defaultConfig.b = null;
        DEFAULT_CONFIG = defaultConfig;
    }
}
