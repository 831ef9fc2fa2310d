/*
 * Static wrappers that forward their arguments to three newer Android platform calls: the SDK
 * extension level, the process exit history and the system bar appearance.
 */
package app.flow;

import android.app.ActivityManager;
import android.os.ext.SdkExtensions;
import android.view.WindowInsetsController;

import java.util.List;

public abstract class CompatApi {
    public static int getExtensionVersion() {
        int extensionVersion;
        // 30 is the SDK level for Android R, so this reads the extension version for that release.
        extensionVersion = SdkExtensions.getExtensionVersion(30);
        return extensionVersion;
    }

    public static List getHistoricalExitReasons(ActivityManager activityManager) {
        List historicalProcessExitReasons;
        // A null package name selects the caller's own package, and 0 for both pid and count asks
        // for every matching record.
        historicalProcessExitReasons = activityManager.getHistoricalProcessExitReasons(null, 0, 0);
        return historicalProcessExitReasons;
    }

    public static void setAppearance(WindowInsetsController windowInsetsController, int i) {
        // 24 is the mask: only the appearance bits it covers are set or cleared, following i.
        windowInsetsController.setSystemBarsAppearance(i, 24);
    }
}
