package platform;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Stands in for the QQ open SDK's com.tencent.open.utils.SystemUtils package helpers (not served):
 * app name, installed package versions and version comparison.
 */
public final class PackageUtils {
    private PackageUtils() {
    }

    public static void ensureInitialized() {
    }

    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo info = pm.getApplicationInfo(context.getPackageName(), 0);
            return pm.getApplicationLabel(info).toString();
        } catch (Exception e) {
            return null;
        }
    }

    /** The version name of an installed package, null when it is not installed. */
    public static String findPackage(Context context, String packageName) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public static String findInstalledPackage(Context context, String packageName) {
        return findPackage(context, packageName);
    }

    /** Compares the installed QQ client's version with the given one (-1 when QQ is absent). */
    public static int compareSdkVersion(Context context, String version) {
        String installed = findPackage(context, "com.tencent.mobileqq");
        return installed == null ? -1 : compareVersion(installed, version);
    }

    /** Dot-separated numeric comparison; a null first version is lower than anything. */
    public static int compareVersion(String a, String b) {
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int x = i < pa.length ? toInt(pa[i]) : 0;
            int y = i < pb.length ? toInt(pb[i]) : 0;
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return 0;
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
