package app.core2;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in, under the tree's name, for the Baidu mshield SDK's scheduling and package helpers (an
 * SDK class, not served), as app.monitor.Monitor and database.SdkUtil call them: the timer
 * switches (enabled), the SDK's periodic tasks and alarm (recorded by action with their delay in
 * ms; the SDK jobs they would start are not part of the stand-in), the detection interval in
 * minutes (detectIntervalMinutes, 60 unless the host sets it), and a package lookup that gives
 * null instead of throwing.
 */
public final class SdkUtils {
    public static volatile boolean enabled;
    public static final Map<String, Long> scheduled = new HashMap<>();

    private SdkUtils() {
    }

    public static synchronized void schedulePldTask(Context context, String action, long delayMs, int kind) {
        scheduled.put(action, delayMs);
    }

    public static synchronized void scheduleDetection(Context context) {
        scheduled.put("detection", (long) getDetectInterval(context) * 60000L);
    }

    public static volatile int detectIntervalMinutes = 60;

    public static int getDetectInterval(Context context) {
        return detectIntervalMinutes;
    }

    public static synchronized void scheduleAlarm(Context context, long delayMs) {
        scheduled.put("com.baidu.mshield.x0.alarm.action", delayMs);
    }

    public static PackageInfo getPackageInfo2(Context context, String packageName, int flags) {
        try {
            return context.getPackageManager().getPackageInfo(packageName, flags);
        } catch (Throwable t) {
            return null;
        }
    }
}
