package app.executor;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import app.core.LogLevel;
import base.AppContextProvider;

public final class LogConfig {
    public static LogConfig instance;
    public static Context context;
    public static File cacheDir;
    public static final BoundedExecutor queue;
    public static long maxCacheSize;

    static {
        // The shared instance is reused and is created here only if it is still null.
        if (BoundedExecutor.instance == null) {
            BoundedExecutor.instance = new BoundedExecutor();
        }
        queue = BoundedExecutor.instance;
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // 5 * 1024 * 1024 bytes, which is 5 MiB.
        maxCacheSize = 5242880L;
    }

    /** Buffer size of the file log writers (app.log). */
    public static final int BUFFER_SIZE = 1024;

    /**
     * The app's log level (FLog): a line of level L is written when L compares at or above it, as
     * in {@code if (LogLevel.Warn.compareTo(LogConfig.level) >= 0) Log.w("FLog.Tag", ...)}.
     * App.onCreate lowers the output to Warn.
     */
    public static volatile LogLevel level = LogLevel.Debug;

    /** The map apps a point can be handed to for navigation, in the order they are offered. */
    private static final String[] MAP_APPS = {"com.autonavi.minimap", "com.baidu.BaiduMap", "com.google.android.apps.maps"};

    /** The installed apps among MAP_APPS, as package names (empty when none is installed). */
    public static List<String> fetchAll() {
        PackageManager packageManager = AppContextProvider.getContext().getPackageManager();
        ArrayList<String> installed = new ArrayList<>();
        for (String packageName : MAP_APPS) {
            try {
                packageManager.getPackageInfo(packageName, 0);
                installed.add(packageName);
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }
        return installed;
    }

    /**
     * Opens route planning to the point (GCJ-02 latitude/longitude, as the app's locations are)
     * in the map app with the given package, through that app's URI scheme.
     */
    public static void openMapApp(String packageName, double latitude, double longitude, String name) {
        Context context = AppContextProvider.getContext();
        String label = Uri.encode(name == null ? "" : name);
        String uri;
        switch (packageName) {
            case "com.autonavi.minimap":
                uri = "amapuri://route/plan/?dlat=" + latitude + "&dlon=" + longitude + "&dname=" + label + "&dev=0&t=0";
                break;
            case "com.baidu.BaiduMap":
                uri = "baidumap://map/direction?destination=latlng:" + latitude + "," + longitude + "|name:" + label
                        + "&coord_type=gcj02&mode=driving&src=" + context.getPackageName();
                break;
            default:
                uri = "google.navigation:q=" + latitude + "," + longitude;
                break;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // The app was uninstalled since the list was fetched.
            if (LogLevel.Warn.compareTo(level) >= 0) {
                android.util.Log.w("FLog.Map", "no activity for " + packageName, e);
            }
        }
    }
}
