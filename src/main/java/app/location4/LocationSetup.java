/*
 * Builds the shared RegionFence once, at class load, with segments left null. When the Baidu
 * ServiceHost context is set, it stores the package name in RegionFence.cachedVersion, falling
 * back to null if that throws, and fills FriendStep.label.
 */
package app.location4;

import android.content.Context;

public abstract class LocationSetup {
    public static final RegionFence config;

    static {
        RegionFence regionFence = new RegionFence();
        regionFence.segments = null;
        Context context = com.baidu.location.ServiceHost.context;
        if (context != null) {
            try {
                RegionFence.cachedVersion = context.getPackageName();
            } catch (Exception e) {
                RegionFence.cachedVersion = null;
            }
            try {
                String version = FriendStep.version;
                String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            } catch (Exception e) {
            }
            // Concatenating the null segments gives the text "null".
            FriendStep.label = "" + regionFence.segments;
        }
        config = regionFence;
    }
}
