/*
 * Exposes the system info string from GlobalConfig, read once when the class initializes.
 */
package app.location4;

/**
 * 固定值
 */
public abstract class AppConstants
{
    public static final String sysInfo = GlobalConfig.getSysInfo();
}
