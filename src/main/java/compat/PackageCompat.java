package compat;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * The API 33 form of the package lookup (flags as a PackageInfoFlags object), kept apart so the
 * callers' older-API path never links against it.
 */
public final class PackageCompat {
    private PackageCompat() {
    }

    /** No extra information: the package's basic info only. */
    public static PackageManager.PackageInfoFlags flags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    public static PackageInfo getPackageInfo(PackageManager packageManager, String packageName, PackageManager.PackageInfoFlags flags) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, flags);
    }
}
