/*
 * Checks through the platform package manager whether a given package is installed, returning its
 * name on success and an empty string otherwise.
 */
package app.net3;

import kotlin.collections.SetsKt;
import android.content.pm.PackageManager;
import android.os.Build;

import base.AppContextProvider;
import compat.PackageCompat;

public abstract class MarketPackageUtil {
    public static final int NONE = 0;

    static {
        SetsKt.setOf(new String[]{"com.huawei.appmarket", "com.xiaomi.market", "com.oppo.market", "com.bbk.appstore", "com.lenovo.leos.appstore", "com.heytap.market", "com.tencent.android.qqdownloader"});
    }

    public static String checkPackageInstalled(String packageName) {
        try {
            PackageManager packageManager = AppContextProvider.getContext().getPackageManager();
            // API 33 and later go through PackageCompat with its flags; older releases call
            // getPackageInfo with flags 0.
            if (Build.VERSION.SDK_INT >= 33) {
                PackageCompat.getPackageInfo(packageManager, packageName, PackageCompat.flags());
            } else {
                packageManager.getPackageInfo(packageName, 0);
            }
            if (packageManager != null) {
                return packageName;
            }
            return "";
        } catch (Exception e) {
            return "";
        }
    }
}
