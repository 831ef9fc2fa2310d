package app.util5;

import android.app.ActivityManager;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;
import app.config.AnalyticsConfig;
import app.work.WorkUtils;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

/**
 * The device-information statics of the merged MapApiRequest, split into a class of their own: total
 * and available RAM (from ActivityManager or /proc/meminfo, rounded to marketed sizes), /proc/cpuinfo
 * parsing, the screen resolution and reflective field and class lookups. They are copies of an SDK's
 * device-info collector; nothing in the app calls them.
 */
public final class DeviceHardwareInfo {

    // Rounds a RAM size in MB to a marketed capacity; known BlackBerry boards get fixed values.
    public static int roundTotalRamMb(long length) {
        String str = "";
        String str2 = "";
        try {
            str2 = Build.MANUFACTURER.trim();
        } catch (Throwable th2) {
        }
        boolean isBlackBerry;
        try {
            // The BLACKBERRY test ignores case; the RIM test does not.
            if (str2.toUpperCase().equals("BLACKBERRY")) {
                isBlackBerry = true;
            } else {
                try {
                    str = Build.MANUFACTURER.trim();
                } catch (Throwable th4) {
                }
                isBlackBerry = str.equals("RIM");
            }
        } catch (Throwable th6) {
            isBlackBerry = false;
        }
        if (isBlackBerry) {
            try {
                String upperCase = Build.BOARD.trim().toUpperCase();
                if (upperCase.startsWith("SQW100-")) {
                    return 3072;
                }
                if (upperCase.startsWith("SQC100-")) {
                    return 2048;
                }
                if (upperCase.startsWith("SQK100-")) {
                    return 2048;
                }
                if (upperCase.startsWith("SQN100-")) {
                    return 2048;
                }
                if (upperCase.startsWith("SQR100-")) {
                    return 2048;
                }
                if (upperCase.startsWith("STA100-")) {
                    return 2048;
                }
                if (upperCase.startsWith("STK100-")) {
                    return 2048;
                }
                if (upperCase.startsWith("STL100-")) {
                    return 2048;
                }
                if (upperCase.startsWith("STR100-")) {
                    return 2048;
                }
                if (upperCase.startsWith("STJ100-")) {
                    return 1536;
                }
            } catch (Throwable th5) {
                // Boards that match no prefix fall through to the size table. A failure while
                // reading the board returns 0 instead.
                return 0;
            }
        }
        // Thresholds are strict: exactly 2048 MB gives 2.0, fails "> 2" and rounds to 2048, while
        // 2100 MB gives 2.05 and rounds to 3072. Anything up to 256 MB returns 0.
        float f2 = length / 1024.0f;
        return f2 > 10.0f ? 12288 : f2 > 8.0f ? 10240 : f2 > 7.0f ? 8192 : f2 > 5.0f ? 6144 : f2 > 4.0f ? 5120 : f2 > 3.0f ? 4096 : f2 > 2.0f ? 3072 : f2 > 1.0f ? 2048 : f2 > 0.75f ? 1024 : f2 > 0.5f ? 768 : f2 > 0.25f ? 512 : 0;
    }

    public static Object getFieldValue(Field field, Object obj) {
        if (field == null) {
            return null;
        }
        try {
            // Any failure, including a wrong receiver, gives null, which is also the result for a
            // field holding null. For static fields obj may be null.
            if (!field.isAccessible()) {
                field.setAccessible(true);
            }
            return field.get(obj);
        } catch (Throwable th2) {
            th2.getMessage();
            return null;
        }
    }

    public static Class loadClass(String str) {
        // The context loader is tried first and this class's own loader second. The class is
        // initialized on load, and null means both loaders failed.
        ClassLoader contextClassLoader = Thread.currentThread().getContextClassLoader();
        if (contextClassLoader == null) {
            contextClassLoader = MapApiRequest.class.getClassLoader();
        }
        try {
            return Class.forName(str, true, contextClassLoader);
        } catch (Throwable th2) {
            try {
                return Class.forName(str, true, MapApiRequest.class.getClassLoader());
            } catch (Throwable th3) {
                return null;
            }
        }
    }

    /**
     * Returns text such as "4 GB", "1.5 GB" or "768 MB". It returns null when no size is found or
     * the size rounds to 0.
     */
    public static String getTotalRamText(Context context) {
        long j;
        long j3 = 0;
        if (context != null) {
            try {
                ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
                if (activityManager != null) {
                    activityManager.getMemoryInfo(memoryInfo);
                    j = memoryInfo.totalMem / 1048576;
                } else {
                    j = 0;
                }
            } catch (Throwable th2) {
                j = 0;
            }
        } else {
            j = 0;
        }
        try {
            // totalMem is preferred. The meminfo reading is used only when totalMem gave 0, for
            // example with a null context or no ActivityManager.
            j3 = j <= 0 ? getTotalMemoryFromProc() : j;
        } catch (Throwable th3) {
        }
        try {
            // Rounding makes the output a marketed size: 3795 MB becomes 4096 and prints as "4
            // GB". 1536 prints as "1.5 GB" through the 512 check. %.1f follows the default locale,
            // so the decimal separator can be a comma.
            int j2 = roundTotalRamMb(j3);
            if (j2 > 0) {
                if (j2 % 1024 == 0) {
                    return String.format("%d %s", new Object[]{Integer.valueOf(j2 / 1024), "GB"});
                }
                if (j2 >= 1024 && j2 % 512 == 0) {
                    return String.format("%.1f %s", new Object[]{Float.valueOf(((float) j2) / 1024.0f), "GB"});
                }
                return formatMemorySize(Long.valueOf((long) j2));
            }
        } catch (Throwable th4) {
        }
        return null;
    }

    public static String formatMemorySize(Long l) {
        try {
            // At 10240 MB and above the size is shown in GB with two decimals, so 10752 becomes
            // "10.50 GB". Below that it is whole MB. A null argument yields "".
            return l.longValue() >= 10240 ? String.format("%.2f %s", new Object[]{Float.valueOf(((float) l.longValue()) / 1024.0f), "GB"}) : String.format("%d %s", new Object[]{l, "MB"});
        } catch (Throwable th2) {
            return "";
        }
    }

    public static Field getField(String str, String str2) {
        if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
            Class cls = loadClass(str);
            if (cls == null) {
                return null;
            }
            try {
                // getField finds only public fields, inherited ones included. Empty names or an
                // unknown class give null.
                return cls.getField(str2);
            } catch (Throwable th2) {
                th2.getMessage();
                return null;
            }
        }
        return null;
    }

    public static String getAvailableRamText(Context context) {
        try {
            ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
            ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
            activityManager.getMemoryInfo(memoryInfo);
            // Any failure, including a null context, yields "". Zero available memory passes the
            // first test and prints "0 GB". 3584 MB prints "3.5 GB", and 2900 MB goes to
            // formatMemorySize as "2900 MB".
            int av = (int) (memoryInfo.availMem / ((long) 1048576));
            if (av % 1024 == 0) {
                return String.format("%d %s", new Object[]{Integer.valueOf(av / 1024), "GB"});
            }
            if (av >= 1024 && av % 512 == 0) {
                return String.format("%.1f %s", new Object[]{Float.valueOf(((float) av) / 1024.0f), "GB"});
            }
            return formatMemorySize(Long.valueOf((long) av));
        } catch (Throwable th2) {
            return "";
        }
    }

    public static String[] parseCpuInfo(String str) {
        String[] obj = new String[2];
        try {
            String[] split = str.split("\n");
            if (split != null) {
                for (String str2 : split) {
                    if (!TextUtils.isEmpty(str2)) {
                        // Only lines with exactly one colon count; a value containing ':' or an
                        // empty value splits to another length and is skipped. Later matches
                        // overwrite earlier ones. Unmatched slots stay null, and both stay null on
                        // null input.
                        String[] split2 = str2.trim().split(":");
                        if (split2 != null && split2.length == 2 && split2[0] != null && split2[1] != null) {
                            str2 = split2[0].trim();
                            if (str2.equals("Hardware") || str2.equals("model name")) {
                                obj[0] = split2[1].trim();
                            } else if (str2.equals("vendor_id") || str2.equals("Processor")) {
                                obj[1] = split2[1].trim();
                            }
                        }
                    }
                }
            }
        } catch (Throwable th2) {
        }
        return obj;
    }

    public static String getScreenResolution(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        if (windowManager == null) {
            return "";
        }
        Display defaultDisplay = windowManager.getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getRealSize(point);
        int i = point.x;
        // Height comes first: a 1080 by 2400 screen yields "2400X1080". getRealSize includes
        // system bar areas.
        return point.y + "X" + i;
    }

    public static long getTotalMemoryFromProc() {
        File file = WorkUtils.getCacheFile(AnalyticsConfig.appContext, "/proc/meminfo");
        long j = 0;
        if (file == null || !file.exists()) {
            return 0;
        }
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            String readLine;
            do {
                readLine = bufferedReader.readLine();
            } while (readLine != null && !readLine.startsWith("MemTotal:"));
            // If no MemTotal line exists, readLine is null here, the throw lands in the catch and
            // the result stays 0. A line like "MemTotal:  3886512 kB" gives 3886512 / 1024 = 3795
            // MB.
            readLine = readLine.substring(9).trim().toUpperCase();
            int indexOf = readLine.indexOf(" KB");
            // Only a value followed by " KB" (after upper-casing) is parsed. Other units or an
            // unparsable number leave 0.
            if (indexOf > 0) {
                Long l;
                readLine = readLine.substring(0, indexOf);
                try {
                    l = Long.valueOf(readLine);
                } catch (NumberFormatException e) {
                    l = null;
                }
                long longValue = l == null ? 0 : l.longValue();
                if (longValue > 0) {
                    j = longValue / 1024;
                }
            }
        } catch (Throwable th3) {
            // When the reader was opened, execution falls through so it is still closed below.
            if (bufferedReader == null) {
                return j;
            }
        }
        try {
            bufferedReader.close();
        } catch (Throwable th2) {
        }
        return j;
    }
}
