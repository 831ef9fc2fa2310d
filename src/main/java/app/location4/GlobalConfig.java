package app.location4;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.os.Build;

/**
 * Process-wide settings of the bundled location engine. The location client's options are merged
 * into them when a client registers (location.handler.MessageHandler): flags are or-ed in, counts
 * and ranges only grow, time-outs only shrink. Also the permission and location-service checks the
 * engine makes before it locates.
 */
public final class GlobalConfig {
    /** Address detail asked for: "all" when some client wants the address, else "noaddr". */
    public static String addrType = "noaddr";
    public static boolean describeEnabled;
    public static boolean poiEnabled;
    public static boolean needNewRgc;
    public static boolean needAdtp;
    public static boolean needApTag;
    public static boolean needApTagD;
    public static boolean simulateGps;
    public static boolean ignoreMock;
    public static boolean beidouMode;
    /** Whether some client asked for permission checks before locating. */
    public static boolean checkPermission;

    /** Lowest level any client asked for (LocationHub); 4 when none is registered. */
    public static int minLevel = 4;
    public static int priority;
    /** Scan span of the client, ms (0: locate once). */
    public static int scanSpan;
    /** Scan mode; 4 turns cell and wifi scanning off. */
    public static int scanMode;
    /** Distance (m) a fix must move before it is uploaded again. */
    public static float minUploadDistance = 20.0f;

    public static int wifiNum;
    public static float wifiSmooth;
    public static int wifiTimeout = Integer.MAX_VALUE;
    public static int gnssMode;
    public static double gnssRange;
    /** -1 until a client chose; then 0 (off) or 1. */
    public static int uploadMode = -1;
    public static int lpcsMode = 1;
    public static int hpdtsMode;
    public static int oldtsMode;
    public static int onicMode;
    public static int nlcsMode;
    public static float ncsrRatio;
    public static float cscrRatio;
    public static int clsValue;
    public static int[] ocsFlags;
    public static boolean ocsEnabled;
    public static int[] occsFlags;
    public static boolean occsEnabled;
    public static int topCellNumber;
    public static int locStrLength;

    public static int autoNotifyMaxInterval;
    public static int autoNotifyMinDistance;
    public static int autoNotifyMinTimeInterval;

    public static int navMessageEnabled;
    public static double navMessageRatio;
    public static boolean nmeaDisabled;
    public static int nmeaMode;

    /** Cell parameters: which fields and how many cells go into a request. */
    public static int cellFlag;
    public static int[] cellFilter;
    public static boolean useFilter;
    public static int cellMaxCount = 3;
    public static int[] fieldFilter;
    public static boolean applyFieldFilter;

    /** Version of the engine, sent in the request header (as "&sdk=" in RegionFence). */
    public static String sdkVersion = "9.663";
    /** The app key of the location service. */
    public static String key = "";
    public static String tag = "baidu_location_service";

    private GlobalConfig() {
    }

    /** 1 when the permission is granted to the app, else 0 (also without a context). */
    public static int checkPermission(Context context, String permission) {
        if (context == null) {
            return 0;
        }
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) == PackageManager.PERMISSION_GRANTED ? 1 : 0;
    }

    /** Whether fine or coarse location is granted. */
    public static boolean isLocationPermitted(Context context) {
        return checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == 1
                || checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == 1;
    }

    /** Whether coarse location is granted but fine location is not. */
    public static boolean isCoarseOnly(Context context) {
        return checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == 0
                && checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == 1;
    }

    /** How many of the two location permissions (fine, coarse) are granted. */
    public static int getCount(Context context) {
        return checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                + checkPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** Whether the device's location service is switched on. */
    public static boolean isEnabled(Context context) {
        LocationManager manager = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return manager.isLocationEnabled();
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER) || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    /** Whether the engine can locate at all: a location permission and the location service. */
    public static boolean isGpsEnabled(Context context) {
        return isLocationPermitted(context) && isEnabled(context);
    }

    /** 0 without a location permission, 1 ready to locate, 2 permitted but the service is off. */
    public static int getLocationStatus(Context context) {
        if (!isLocationPermitted(context)) {
            return 0;
        }
        return isEnabled(context) ? 1 : 2;
    }

    /** 0 with GPS off, 1 with GPS on and fine location granted, 2 with GPS on but coarse only. */
    public static int getGpsState(Context context) {
        LocationManager manager = context == null ? null : (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null || !manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return 0;
        }
        return checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == 1 ? 1 : 2;
    }

    /** Device part of the request parameters: model, brand and OS level. */
    public static String getSysInfo() {
        return "&mb=" + Build.MODEL + "&br=" + Build.BRAND + "&os=A" + Build.VERSION.SDK_INT;
    }
}
