package platform;

import android.content.Context;
import android.content.pm.PackageInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the QQ open SDK's com.tencent.open.utils.Global + SystemUtils parts (not served):
 * the stored application context, the network check, the package-version cache and the response
 * JSON parser. hh.AppUtils (the SDK's Util, as the tree names it) extends it, so both names share
 * the one stored context.
 */
public class AppContextHolder {
    public static Context appContext;
    public static String cachedVersion;
    public static String cachedSdkVersion;
    private static String cachedPackage;

    protected AppContextHolder() {
    }

    /** Whether the device has a connected network (the SDK reports only then). */
    public static boolean isEnabled(Context context) {
        if (context == null) {
            return false;
        }
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The package name of the stored context ("" when none is stored). */
    public static String getCachedValue() {
        return appContext == null ? "" : appContext.getPackageName();
    }

    /** Reads the version name of the package into cachedVersion / cachedSdkVersion. */
    public static void setCached(Context context, String packageName) {
        cachedPackage = packageName;
        String version = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            if (info.versionName != null) {
                version = info.versionName;
            }
        } catch (Exception ignored) {
        }
        cachedVersion = version;
        cachedSdkVersion = version;
    }

    /** Whether the QQ client that handles SSO login is installed. */
    public static boolean isSsoSupported(Context context) {
        return PackageUtils.findPackage(context, "com.tencent.mobileqq") != null;
    }

    public static JSONObject parseJsonObject(String text) throws JSONException {
        if (text == null || text.equals("false")) {
            text = "{value : false}";
        } else if (text.equals("true")) {
            text = "{value : true}";
        }
        if (text.contains("allback(")) {
            text = text.replaceFirst("[\\s\\S]*allback\\(([\\s\\S]*)\\);[^)]*\\z", "$1").trim();
        }
        return new JSONObject(text);
    }
}
