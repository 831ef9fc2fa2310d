package app.core.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;
import android.view.ViewGroup;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.background.systemjob.SystemJobService;

import database.SdkUtil;
import engine.IdStore;
import app.errors.ErrorHolder;
import fun.calrovel.app.R;
import net.HttpPoster;
import provider.ProviderClient;
import receivers.AlarmReceiver;
import app.work.WorkUtils;
import streams.Logger2;
import app.tasks.TaskRunnable;
import text.StringHelper;

import h0.n2_2;
import h0.p2_2;
import h0.q2_2;
import h0.r2_2;
import h0.s2_2;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public abstract class MathUtils {

    public static boolean threadStarted = false;
    public static volatile boolean foregroundChecked = false;
    public static volatile boolean foregroundCached = false;

    public static AlarmReceiver logger;
    public static long lastScreenCheckTime = 0;
    public static boolean screenOnCached = false;

    public static void setAgreePolicy(Context context, boolean agreePolicy) {
        try {
            // The main process updates the flag directly. Other processes forward the value
            // through the provider call.
            boolean isMainProcess = SdkUtil.checkMainProcess(context) == 1;
            if (isMainProcess) {
                IdStore.agreePolicy = agreePolicy;
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("_agree_policy", agreePolicy);
                ProviderClient.call(context, "setAgreePolicy", bundle, "mshield");
            }
        } catch (Throwable ex) {
            int code = ErrorHolder.code;
        }
    }

    public static nl.a_2 stepRange(int step, nl.c_2 range) {
        il.h_2.e(range, "<this>");
        if (step <= 0) {
            throw new IllegalArgumentException("Step must be positive, was: " + step + ".");
        }
        // The new step takes the sign of the original step, so a descending range stays
        // descending. Example: a range with step -1 and step 3 gives step -3.
        return new nl.a_2(range.a, range.b, range.c <= 0 ? -step : step);
    }

    public static s2_2 transformSurfaceConfig(
            int imgFormat,
            Size surfaceSize,
            h0.o_2 surfaceSizeDefinition,
            int requiredSurfaceCount,
            q2_2 configSource,
            n2_2 requiredStreamUseCase) {

        il.h_2.e(surfaceSize, "size");
        il.h_2.e(surfaceSizeDefinition, "surfaceSizeDefinition");
        HashMap maximumSizes = surfaceSizeDefinition.f;
        il.h_2.e(configSource, "configSource");
        il.h_2.e(requiredStreamUseCase, "streamUseCase");
        // Formats missing from the table are treated as PRIV.
        r2_2 streamType = (r2_2) s2_2.h.get(imgFormat);
        if (streamType == null) {
            streamType = r2_2.PRIV;
        }

        p2_2 sizeCategory = p2_2.NOT_SUPPORT;
        Size zeroSize = q0.b_2.a;
        // Sizes are compared by pixel area, not by width and height separately. Example: 1920x1080
        // has area 2,073,600 and fits any bound of at least that area, whatever its shape.
        int currentArea = surfaceSize.getWidth() * surfaceSize.getHeight();
        // A single required surface can only be classed as one of two categories. Anything larger
        // than the second bound stays NOT_SUPPORT.
        if (requiredSurfaceCount == 1) {
            if (currentArea <= q0.b_2.a((Size) surfaceSizeDefinition.b.get(imgFormat))) {
                sizeCategory = p2_2.S720P_16_9;
            } else if (currentArea <= q0.b_2.a((Size) surfaceSizeDefinition.d.get(imgFormat))) {
                sizeCategory = p2_2.S1440P_4_3;
            }
        } else if (configSource == q2_2.FEATURE_COMBINATION_TABLE) {
            Size maximumSize = (Size) maximumSizes.get(imgFormat);
            for (p2_2 category : s2_2.f) {
                if (surfaceSize.equals(category.b)) {
                    sizeCategory = category;
                    break;
                }
            }
            if (sizeCategory == p2_2.NOT_SUPPORT && surfaceSize.equals(maximumSize)) {
                sizeCategory = p2_2.MAXIMUM;
            }
        } else if (currentArea <= q0.b_2.a(surfaceSizeDefinition.a)) {
            sizeCategory = p2_2.VGA;
        } else if (currentArea <= q0.b_2.a(surfaceSizeDefinition.c)) {
            sizeCategory = p2_2.PREVIEW;
        } else if (currentArea <= q0.b_2.a(surfaceSizeDefinition.e)) {
            sizeCategory = p2_2.RECORD;
        } else {
            Size maximumSize = (Size) maximumSizes.get(imgFormat);
            Size ultraMaximumSize = (Size) surfaceSizeDefinition.i.get(imgFormat);
            // A format with no recorded maximum size counts as within the maximum.
            boolean withinMaximum = maximumSize == null
                    || currentArea <= maximumSize.getWidth() * maximumSize.getHeight();
            // With exactly two required surfaces, MAXIMUM is never chosen here, and only the
            // ultra-maximum bound can still apply.
            if (withinMaximum && requiredSurfaceCount != 2) {
                sizeCategory = p2_2.MAXIMUM;
            } else if (ultraMaximumSize != null
                    && currentArea <= ultraMaximumSize.getWidth() * ultraMaximumSize.getHeight()) {
                sizeCategory = p2_2.ULTRA_MAXIMUM;
            }
        }

        return createStreamSpec(streamType, sizeCategory, requiredStreamUseCase);
    }

    public static void uploadUserData(Context context, HashMap<String, String> data) {
        try {
            boolean mainProcess = SdkUtil.checkMainProcess(context) == 1;
            if (mainProcess) {
                // In the main process, data is dropped unless initSdk has already started the
                // worker thread.
                if (threadStarted) {
                    IdStore.updateUserData(context, data);
                }
            } else {
                Bundle bundle = toBundle(data);
                ProviderClient.call(context, "ud", bundle, "mshield");
            }
        } catch (Throwable ex) {
            int code = ErrorHolder.code;
        }

    }

    public static nl.c_2 rangeUntil(int start, int end) {
        // Subtracting 1 from Integer.MIN_VALUE would wrap to MAX_VALUE and produce a huge range,
        // so that end maps to the shared empty range. Example: rangeUntil(0, 3) covers 0, 1 and 2.
        return end <= Integer.MIN_VALUE ? nl.c_2.d : new nl.c_2(
                start, end - 1, 1);
    }

    /**
     * Returns "1" when no copy of the id is stored, "2" when every readable copy exists,
     * "3" when only the preferences copy is missing and "4" otherwise or on error.
     */
    public static String getStorageState(Context context) {
        try {
            SharedPreferences sp = null;

            try {
                // Mode 4 is MODE_MULTI_PROCESS, so this process and the provider-side process read
                // the same file.
                sp = context.getSharedPreferences("msfffppcfg", 4);
                sp.edit();
            } catch (Throwable ex) {
                int code = ErrorHolder.code;
            }

            String xid = sp.getString("global_o_xid", "");

            String cacheXid = "";

            try {
                cacheXid = WorkUtils.readSetting(context, "x_o_b_d");
            } catch (Throwable ex) {
                int code = ErrorHolder.code;
            }

            // This read is empty whenever the screen is off, the app is not in the foreground or
            // read permission is missing. In those cases the storage branches cannot return "2",
            // even if the file exists.
            String storageXid = readStorageFile(context, ".x_o_b_d");
            boolean tag = false;
            if (HttpPoster.hasPermissions(context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                tag = true;
            }

            boolean tag2 = false;
            if (HttpPoster.hasPermissions(context, new String[]{"android.permission.WRITE_SETTINGS"})) {
                tag2 = true;
            }

            int result;
            if (tag && tag2) {
                if (!TextUtils.isEmpty(xid) || !TextUtils.isEmpty(cacheXid) || !TextUtils.isEmpty(storageXid)) {
                    if (!TextUtils.isEmpty(xid) && !TextUtils.isEmpty(cacheXid) && !TextUtils.isEmpty(storageXid)) {
                        result = 2;
                    } else if (TextUtils.isEmpty(xid) && !TextUtils.isEmpty(cacheXid) && !TextUtils.isEmpty(storageXid)) {
                        result = 3;
                    } else {
                        result = 4;
                    }
                    return result + "";
                }
            } else if (tag && !tag2) {
                if (!TextUtils.isEmpty(xid) || !TextUtils.isEmpty(storageXid)) {
                    if (!TextUtils.isEmpty(xid) && !TextUtils.isEmpty(storageXid)) {
                        result = 2;
                    } else if (TextUtils.isEmpty(xid) && !TextUtils.isEmpty(storageXid)) {
                        result = 3;
                    } else {
                        result = 4;
                    }
                    return result + "";
                }
            } else {
                // Reaching this else means WRITE_EXTERNAL_STORAGE is missing, so this test is true
                // exactly when WRITE_SETTINGS is also missing. Only the preferences copy counts
                // then. An empty value returns "4", never "1".
                if (tag || !tag2) {
                    if (!TextUtils.isEmpty(xid)) {
                        result = 2;
                        return result + "";
                    }

                    result = 4;
                    return result + "";
                }

                // Only WRITE_SETTINGS is granted here, so the external file is ignored and the
                // preferences and settings copies decide the state.
                if (!TextUtils.isEmpty(xid) || !TextUtils.isEmpty(cacheXid)) {
                    if (!TextUtils.isEmpty(xid) && !TextUtils.isEmpty(cacheXid)) {
                        result = 2;
                    } else if (TextUtils.isEmpty(xid) && !TextUtils.isEmpty(cacheXid)) {
                        result = 3;
                    } else {
                        result = 4;
                    }
                    return result + "";
                }
            }

            result = 1;
            return result + "";
        } catch (Throwable ex) {
            int code = ErrorHolder.code;
            return "4";
        }
    }

    public static String readStorageFile(Context context, String file) {
        try {
            boolean isScreenOn = isScreenOn2(context);
            if (!isScreenOn) {
                return "";
            } else {
                boolean hasPermission = HttpPoster.hasPermissions(context, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
                if (!hasPermission) {
                    return "";
                } else {
                    String filePath = Environment.getExternalStorageDirectory() + File.separator + file;
                    File target = WorkUtils.getCacheFile(context, filePath);
                    if (target != null && target.exists()) {
                        // Lines are joined without separators and the result is trimmed, so a
                        // value written across several lines comes back as one string.
                        StringBuilder storageFile = new StringBuilder();
                        FileReader reader = new FileReader(target);
                        BufferedReader bufferedReader = new BufferedReader(reader);

                        String newString;
                        while ((newString = bufferedReader.readLine()) != null) {
                            storageFile.append(newString);
                        }

                        bufferedReader.close();
                        newString = storageFile.toString().trim();
                        return newString;
                    } else {
                        return "";
                    }
                }
            }
        } catch (Throwable ex) {
            int code = ErrorHolder.code;
        }
        return "";
    }

    public static void clearStoredData(Context context, int dataType) {
        try {
            String sharedPreferencesKey = "";
            String sharedPreferencesValueKey = "";
            String xidFilePath = "";
            SharedPreferences sharedPreferences = null;
            SharedPreferences.Editor editor = null;

            try {
                sharedPreferences = context.getSharedPreferences("msfffppcfg", 4);
                editor = sharedPreferences.edit();
            } catch (Throwable e) {
                int code = ErrorHolder.code;
            }

            // Each dataType selects one set of preferences key, settings key and external file
            // name. Any other value leaves the names empty, so nothing is cleared.
            if (dataType == 1) {
                sharedPreferencesValueKey = "global_o_xid";
                // The value is overwritten with "" rather than removed. Readers treat an empty
                // string as absent through TextUtils.isEmpty.
                editor.putString(sharedPreferencesValueKey, "");

                try {
                    editor.commit();
                } catch (Throwable e) {
                    int code = ErrorHolder.code;
                }

                sharedPreferencesKey = "x_o_b_d";
                xidFilePath = ".x_o_b_d";
            } else if (dataType == 2) {
                sharedPreferencesValueKey = "g_l_b_x_v";
                editor.putString(sharedPreferencesValueKey, "");

                try {
                    editor.commit();
                } catch (Throwable e) {
                    int code = ErrorHolder.code;
                }

                sharedPreferencesKey = "g_b_d_v";
                xidFilePath = ".g_b_d_v";
            } else if (dataType == 3) {
                sharedPreferencesValueKey = "g_b_z_o_c_t_d";
                editor.putString(sharedPreferencesValueKey, "");

                try {
                    editor.commit();
                } catch (Throwable ignored) {
                    int code = ErrorHolder.code;
                }

                sharedPreferencesKey = "g_c_o_m";
                xidFilePath = ".g_c_o_m";
            }

            try {
                // The settings copy is cleared only with WRITE_SETTINGS. This calls writeSetting
                // directly because writeSettingsValue refuses empty values.
                if (!TextUtils.isEmpty(sharedPreferencesKey) && HttpPoster.hasPermissions(context, new String[]{"android.permission.WRITE_SETTINGS"})) {
                    WorkUtils.writeSetting(context, sharedPreferencesKey, "");
                }
            } catch (Throwable ex) {
                int code = ErrorHolder.code;
            }

            try {
                if (!TextUtils.isEmpty(xidFilePath)) {
                    boolean isScreenOn = isScreenOn2(context);
                    // The file is deleted only while the screen is on and the app is in the
                    // foreground, so a clear made in the background can leave the file in place.
                    if (isScreenOn && HttpPoster.hasPermissions(context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"})) {
                        String filePath = Environment.getExternalStorageDirectory() + File.separator + xidFilePath;
                        File xidFile = WorkUtils.getCacheFile(context, filePath);
                        if (xidFile != null && xidFile.exists()) {
                            xidFile.delete();
                        }
                    }
                }
            } catch (Throwable e) {
                int code = ErrorHolder.code;
            }
        } catch (Throwable e) {
            int code = ErrorHolder.code;
        }
    }

    public static void writeStorageFile(Context context, String xid, String fileName) {
        try {
            // Files are written only on API 28 and below, and only for a non-empty id.
            if (!TextUtils.isEmpty(xid) && Build.VERSION.SDK_INT <= 28) {
                boolean isScreenOn = isScreenOn2(context);
                if (!isScreenOn) {
                    return;
                }

                boolean hasPermission = HttpPoster.hasPermissions(context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"});
                if (!hasPermission) {
                    return;
                }

                int code = ErrorHolder.code;
                String storageFilePath = Environment.getExternalStorageDirectory() + File.separator + fileName;
                File cacheFile = WorkUtils.getCacheFile(context, storageFilePath);
                File targetFile = new File(cacheFile.getParent());
                // Parent directories are created first so the writer can open the file. The false
                // flag replaces any earlier contents.
                targetFile.mkdirs();
                FileWriter writer = new FileWriter(cacheFile, false);
                try {
                    writer.write(xid);
                    writer.flush();
                } finally {
                    writer.close();
                }
                return;
            }

        } catch (Throwable ex) {
            int code = ErrorHolder.code;
        }
    }

    public static void gzipCompress(byte[] rawData, ByteArrayOutputStream result) {
        GZIPOutputStream gzipOutputStream = null;

        try {
            // Closing the gzip stream writes the trailer. The result is complete only after this
            // method returns. On failure, any partial output stays in result.
            gzipOutputStream = new GZIPOutputStream(result);
            gzipOutputStream.write(rawData);
        } catch (Throwable e) {
            SdkUtil.logError("zip", e.getMessage());
        } finally {
            Logger2.closeQuietly(gzipOutputStream);
        }
    }

    public static boolean isAppForeground(Context context) {
        // Once the checked flag is set, the cached value is returned without querying the system.
        if (foregroundChecked) {
            return foregroundCached;
        }
        try {
            if (context != null) {
                ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();

                if (processes != null && !processes.isEmpty()) {
                    for (ActivityManager.RunningAppProcessInfo process : processes) {
                        // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND. Foreground processes
                        // with a nonzero importance reason code are skipped.
                        if (process.importance == 100) {
                            String[] packages = process.pkgList;
                            if (process.importanceReasonCode != 0) {
                                continue;
                            }

                            if (packages != null && packages.length != 0) {
                                List<String> packageNames = Arrays.asList(packages);
                                if (packageNames.contains(context.getPackageName())) {
                                    return true;
                                }
                            }
                        }
                    }
                }
                // A null or empty process list means not foreground. A null context or any
                // exception falls through to false as well.
                return false;
            }
        } catch (Throwable ex) {
        }

        return false;
    }

    /**
     * Builds the ASCII bytes of the hex MD5 digest of a salted input string.
     */
    public static byte[] buildKeyBytes(int value, String prefix, String suffix) {
        StringBuffer buffer = new StringBuffer();
        if (prefix != null) {
            buffer.append(prefix);
        }
        // Only characters 1 to 8 of the joined string feed the digest, so the first character is
        // always dropped. The appended nine-character salt means the string is always long enough
        // for this cut. Example: a null prefix, value 7 and suffix "ab" join to "7abmMcShCsTr",
        // which is cut to "abmMcShC".
        byte[] input = buffer.append(value).append(suffix).append("mMcShCsTr").toString().substring(1, 9).getBytes();
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        String hex = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(input);
            byte[] hash = digest.digest();
            char[] hexChars = new char[hash.length * 2];
            int position = 0;
            for (byte current : hash) {
                // The byte widens to a sign-extended int before the shift, and the mask keeps only
                // the high nibble. Example: byte 0xAB (-85) becomes 0xFFFFFFAB, shifts to
                // 0x0FFFFFFA and masks to 0xA, giving "a" here and "b" on the next line. A 16-byte
                // MD5 gives 32 hex characters.
                hexChars[position++] = hexDigits[current >>> 4 & 0xf];
                hexChars[position++] = hexDigits[current & 0xf];
            }
            hex = new String(hexChars);
        } catch (Exception ignored) {
        }
        return hex.getBytes();
    }

    /**
     * Reads the id from preferences, falling back to the system settings and then to external storage.
     */
    public static String readXid(Context context) {
        SharedPreferences sp = null;
        try {
            sp = context.getSharedPreferences("msfffppcfg", 4);
            sp.edit();
        } catch (Throwable ex) {
            int code = ErrorHolder.code;
        }

        try {
            // Lookup order is preferences, then the system setting, then the external file. The
            // first non-empty value wins.
            String xid = sp.getString("global_o_xid", "");
            if (TextUtils.isEmpty(xid)) {
                try {
                    xid = WorkUtils.readSetting(context, "x_o_b_d");
                } catch (Throwable ex) {
                    int code = ErrorHolder.code;
                    xid = "";
                }
            }
            if (TextUtils.isEmpty(xid)) {
                return readStorageFile(context, ".x_o_b_d");
            }
            return xid;
        } catch (Throwable ex) {
            int code = ErrorHolder.code;
            return "";
        }
    }

    public static void writeSettingsValue(Context context, String value, String key) {
        // An empty key or value writes nothing, so this cannot be used to clear a setting.
        if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)
                && HttpPoster.hasPermissions(context, new String[]{"android.permission.WRITE_SETTINGS"})) {
            try {
                WorkUtils.writeSetting(context, key, value);
            } catch (Throwable ex) {
                int code = ErrorHolder.code;
            }
        }
    }

    public static void gzipDecompress(byte[] compressedData, ByteArrayOutputStream result) {
        GZIPInputStream gzipInputStream = null;

        try {
            gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(compressedData));
            // Output is copied in 1024-byte chunks. On corrupt input, the bytes decompressed
            // before the error stay in result and the error is only logged.
            byte[] buffer = new byte[1024];
            int read;
            while ((read = gzipInputStream.read(buffer)) != -1) {
                result.write(buffer, 0, read);
            }
        } catch (Throwable e) {
            SdkUtil.logError("unzip", e.getMessage());
        } finally {
            Logger2.closeQuietly(gzipInputStream);
        }
    }

    /**
     * Clears all stored ids once if the current id is longer than 70 characters,
     * then marks the check as done.
     */
    public static void resetLongXid(Context context) {
        SharedPreferences.Editor editor = null;
        SharedPreferences sp = null;
        try {
            sp = context.getSharedPreferences("msfffppcfg", 4);
            editor = sp.edit();
        } catch (Throwable ex) {
            int code = ErrorHolder.code;
        }

        try {
            String xid = readXid(context);
            if (!TextUtils.isEmpty(xid)) {
                if (!sp.getBoolean("is_x_r_f_2_1_0", false)) {
                    boolean tooLong = false;
                    try {
                        if (!TextUtils.isEmpty(xid) && xid.length() > 70) {
                            tooLong = true;
                        }
                    } catch (Throwable ex) {
                        int code = ErrorHolder.code;
                    }
                    // When the id is present and at most 70 characters, this returns before the
                    // flag is written, so the length check runs again on the next call. The flag
                    // is only set after a clear, or when no id is stored at all.
                    if (!tooLong) {
                        return;
                    }
                    clearStoredData(context, 1);
                    clearStoredData(context, 2);
                    clearStoredData(context, 3);
                }
            }
            // This flag is set after all three key sets are cleared, so a long id is reset at most
            // once.
            editor.putBoolean("is_x_r_f_2_1_0", true);
            try {
                editor.commit();
            } catch (Throwable ex) {
                int code = ErrorHolder.code;
            }
        } catch (Throwable ex) {
            int code = ErrorHolder.code;
        }
    }

    public static double coerceIn(double value, double minimum, double maximum) {
        // A range with equal bounds is allowed and always returns that bound. A NaN value fails
        // both comparisons and is returned unchanged.
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum
                    + " is less than minimum " + minimum + ".");
        }
        if (value < minimum) {
            return minimum;
        }
        if (value > maximum) {
            return maximum;
        }
        return value;
    }

    public static float coerceIn(float value, float minimum, float maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum
                    + " is less than minimum " + minimum + ".");
        }
        if (value < minimum) {
            return minimum;
        }
        if (value > maximum) {
            return maximum;
        }
        return value;
    }

    public static int coerceIn(int value, int minimum, int maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: maximum " + maximum
                    + " is less than minimum " + minimum + ".");
        }
        if (value < minimum) {
            return minimum;
        }
        if (value > maximum) {
            return maximum;
        }
        return value;
    }

    public static int coerceIn(int value, nl.c_2 range) {
        il.h_2.e(range, "range");
        int last = range.b;
        int first = range.a;
        // An empty range throws before any comparison. Otherwise the value is clamped to the
        // inclusive bounds.
        if (range.isEmpty()) {
            throw new IllegalArgumentException("Cannot coerce value to an empty range: " + range + ".");
        }
        if (value < first) {
            return first;
        }
        if (value > last) {
            return last;
        }
        return value;
    }

    public static long coerceIn(long value, long minimum, long maximum) {
        if (minimum > maximum) {
            throw new IllegalArgumentException(StringHelper.newBuilder(maximum, "Cannot coerce value to an empty range: maximum ",
                    " is less than minimum ").append(minimum).append('.').toString());
        }
        if (value < minimum) {
            return minimum;
        }
        if (value > maximum) {
            return maximum;
        }
        return value;
    }

    public static float[] copyOf(float[] source, int newLength) {
        if (newLength < 0) {
            throw new IllegalArgumentException();
        }
        int length = source.length;
        if (length < 0) {
            throw new ArrayIndexOutOfBoundsException();
        }
        // Copies min(newLength, length) elements, and the rest stay 0. Example: [1, 2, 3] with
        // length 5 gives [1, 2, 3, 0, 0], and with length 2 gives [1, 2].
        int copyLength = Math.min(newLength, length);
        float[] copy = new float[newLength];
        System.arraycopy(source, 0, copy, 0, copyLength);
        return copy;
    }

    public static s2_2 createStreamSpec(r2_2 streamType, p2_2 size, n2_2 streamUseCase) {
        il.h_2.e(size, "size");
        il.h_2.e(streamUseCase, "streamUseCase");
        return new s2_2(streamType, size, streamUseCase);
    }

    /**
     * Splits SVG-style path data into nodes of a command letter and its numeric arguments.
     */
    public static c2.e_2[] createNodesFromPathData(String pathData) {
        ArrayList<c2.e_2> list = new ArrayList<>();
        int start = 0;
        int end;
        // The outer loop starts at 1 because character 0 is taken as the first command letter.
        // Each segment runs from one command letter up to the next.
        for (end = 1; end < pathData.length(); end++) {
            // advance to the next command letter; exponent markers are not commands
            for (; end < pathData.length(); end++) {
                char current = pathData.charAt(end);
                if (((current - 'Z') * (current - 'A') <= 0 || (current - 'z') * (current - 'a') <= 0)
                        && current != 'e' && current != 'E') {
                    break;
                }
            }
            String segment = pathData.substring(start, end).trim();
            if (!segment.isEmpty()) {
                float[] values;
                if (segment.charAt(0) != 'z' && segment.charAt(0) != 'Z') {
                    try {
                        // The segment length is an upper bound on how many numbers it can hold.
                        // The array is trimmed to count afterwards.
                        float[] parsed = new float[segment.length()];
                        int length = segment.length();
                        int count = 0;
                        int startPosition = 1;
                        while (startPosition < length) {
                            boolean previousWasExponent = false;
                            boolean seenDot = false;
                            boolean endOfNumber = false;
                            boolean nextStartsHere = false;
                            int position;
                            for (position = startPosition; position < segment.length(); position++) {
                                char current = segment.charAt(position);
                                if (current != ' ') {
                                    if (current != 'E' && current != 'e') {
                                        switch (current) {
                                            case ',':
                                                previousWasExponent = false;
                                                endOfNumber = true;
                                                break;
                                            case '-':
                                                // a minus sign not following an exponent starts a new number
                                                if (position != startPosition && !previousWasExponent) {
                                                    previousWasExponent = false;
                                                    endOfNumber = true;
                                                    nextStartsHere = true;
                                                    break;
                                                }
                                                previousWasExponent = false;
                                                break;
                                            case '.':
                                                // a second dot starts a new number
                                                if (!seenDot) {
                                                    previousWasExponent = false;
                                                    seenDot = true;
                                                    break;
                                                }
                                                previousWasExponent = false;
                                                endOfNumber = true;
                                                nextStartsHere = true;
                                                break;
                                            default:
                                                previousWasExponent = false;
                                                break;
                                        }
                                    } else {
                                        previousWasExponent = true;
                                    }
                                } else {
                                    previousWasExponent = false;
                                    endOfNumber = true;
                                }
                                if (endOfNumber) {
                                    break;
                                }
                            }
                            // Empty spans between separators, such as ", " or a double comma,
                            // produce no number.
                            if (startPosition < position) {
                                parsed[count] = Float.parseFloat(segment.substring(startPosition, position));
                                count++;
                            }
                            // A minus sign or second dot that ended a number also begins the next
                            // one, so parsing resumes on that character instead of skipping it.
                            // Example: "L3-4" gives 3 and -4, and "l0.5.5" gives 0.5 and 0.5.
                            if (nextStartsHere) {
                                startPosition = position;
                            } else {
                                startPosition = position + 1;
                            }
                        }
                        values = copyOf(parsed, count);
                    } catch (NumberFormatException e) {
                        // The failing segment text is included in the error message to point to
                        // the bad input.
                        throw new RuntimeException(StringHelper.concat("error in parsing \"", segment, "\""), e);
                    }
                } else {
                    values = new float[0];
                }
                char command = segment.charAt(0);
                list.add(new c2.e_2(command, values));
            }
            start = end;
        }
        // A single command letter at the very end, such as a closing "z", never becomes a segment
        // in the loop and is added here with no arguments. Example: "M1,2L3-4z" gives M [1, 2], L
        // [3, -4] and z [].
        if (end - start == 1 && start < pathData.length()) {
            char command = pathData.charAt(start);
            float[] values = new float[0];
            list.add(new c2.e_2(command, values));
        }
        return list.toArray(new c2.e_2[0]);
    }

    public static final x6.r_2 createWorkManager(Context context, w6.b_2 configuration) {
        il.h_2.e(context, "context");
        Object reportManager = eh.f_2.e;
        ExecutorService workManagerExecutor = configuration.c;
        eh.f_2 reportManager1 = new eh.f_2();
        Handler postHandler = new Handler(Looper.getMainLooper());
        reportManager1.c = postHandler;
        reportManager1.d = new k0.e_2(reportManager1);
        f7.i userDataExecutor = new f7.i(workManagerExecutor, 0);
        reportManager1.a = userDataExecutor;
        reportManager1.b = sl.a0_2.l(userDataExecutor);
        Context applicationContext = context.getApplicationContext();
        il.h_2.d(applicationContext, "getApplicationContext(...)");
        f7.i taskExecutor = (f7.i) reportManager1.a;
        il.h_2.d(taskExecutor, "getSerialTaskExecutor(...)");
        w6.j clock = configuration.d;
        boolean isTestConfiguration = context.getResources().getBoolean(R.bool.workmanager_test_configuration);
        il.h_2.e(clock, "clock");

        w5.r_2 database;
        // With the test flag, the database is built with a null name. Otherwise it uses the
        // "androidx.work.workdb" name.
        if (isTestConfiguration) {
            database = new w5.r_2(applicationContext, WorkDatabase.class, null);
            database.i = true;
        } else {
            database = qe.a_2.i(applicationContext, WorkDatabase.class, "androidx.work.workdb");
            database.h = new x6.m_2(applicationContext);
        }

        // The database uses the same serial executor that the task executor wrapper was built
        // from.
        database.f = taskExecutor;
        w5.q_2 rollbackCallback = new w5.q_2(clock);
        List callbacks = database.d;
        callbacks.add(rollbackCallback);

        database.a(x6.b_2.h);
        database.a(new x6.e_2(applicationContext, 2, 3));
        database.a(x6.b_2.i);
        database.a(x6.b_2.j);
        database.a(new x6.e_2(applicationContext, 5, 6));
        database.a(x6.b_2.k);
        database.a(x6.b_2.l);
        database.a(x6.b_2.m);
        database.a(new x6.e_2(applicationContext));
        database.a(new x6.e_2(applicationContext, 10, 11));
        database.a(x6.b_2.d);
        database.a(x6.b_2.e);
        database.a(x6.b_2.f);
        database.a(x6.b_2.g);
        database.a(new x6.e_2(applicationContext, 21, 22));

        database.p = false;
        database.q = true;
        database.r = true;

        WorkDatabase workDatabase = (WorkDatabase) database.b();
        Context context2 = context.getApplicationContext();
        il.h_2.d(context2, "getApplicationContext(...)");
        bd.a_2 cipherBuffers = new bd.a_2(context2, reportManager1);
        Context context3 = context.getApplicationContext();
        x6.d_2 processor = new x6.d_2(context3, configuration, reportManager1, workDatabase);

        String TAG = x6.h_2.a;
        z6.c_2 scheduler1 = new z6.c_2(context, workDatabase, configuration);
        f7.g_2.a(context, SystemJobService.class, true);
        w6.u_2.d().a(TAG, "Created SystemJobScheduler and enabled SystemJobService");

        kh.d_2 authSession = new kh.d_2(processor, reportManager1);
        y6.c_2 scheduler2 = new y6.c_2(context, configuration, cipherBuffers, processor, authSession, reportManager1);
        List schedulers = uk.i.J(new x6.f_2[]{scheduler1, scheduler2});
        Object lock = x6.r_2.q;
        Context context4 = context.getApplicationContext();
        return new x6.r_2(
                context4,
                configuration,
                reportManager1,
                workDatabase,
                schedulers,
                processor,
                cipherBuffers);
    }

    public static boolean isScreenOn2(Context context) {
        try {
            long timeDifference = System.currentTimeMillis();
            // Results are cached for 1000 ms. Two calls at t and t+999 share one answer, and the
            // check runs again at t+1000.
            if (timeDifference - lastScreenCheckTime < 1000L) {
                return screenOnCached;
            } else {
                boolean isScreenOn = false;

                try {
                    PowerManager powerManager = (PowerManager) context.getSystemService("power");
                    isScreenOn = powerManager.isScreenOn();
                } catch (Throwable ex) {
                }

                // "On" here also requires the app to be in the foreground, which is why every
                // external-storage access in this class is skipped while the app is in the
                // background.
                screenOnCached = isScreenOn && isAppForeground(context);

                lastScreenCheckTime = timeDifference;
                return screenOnCached;
            }
        } catch (Throwable ex) {
        }
        return screenOnCached;
    }

    public static c2.e_2[] copyPathSegments(c2.e_2[] targetPathSegment) {
        c2.e_2[] copiedPathSegments = new c2.e_2[targetPathSegment.length];

        for (int i = 0; i < targetPathSegment.length; ++i) {
            // Each element is passed to the copy constructor, so the returned array holds new node
            // objects, not the originals.
            copiedPathSegments[i] = new c2.e_2(targetPathSegment[i]);
        }

        return copiedPathSegments;
    }

    public static void saveXid(Context context, String xid) {
        try {
            if (TextUtils.isEmpty(xid)) {
                return;
            }

            SharedPreferences sp = null;
            SharedPreferences.Editor spe = null;
            try {
                sp = context.getSharedPreferences("msfffppcfg", 4);
                spe = sp.edit();
            } catch (Throwable ex) {
                int code = ErrorHolder.code;
            }

            // This writes the set that clearStoredData(context, 2) clears, not the set that
            // readXid reads.
            spe.putString("g_l_b_x_v", xid);

            try {
                spe.commit();
            } catch (Throwable ex) {
                int code = ErrorHolder.code;
            }

            writeSettingsValue(context, xid, "g_b_d_v");
            writeStorageFile(context, xid, ".g_b_d_v");
        } catch (Throwable ex) {
            int code = ErrorHolder.code;
        }
    }

    public static View findChildViewById(View parent, int id) {
        // Only the children are searched, never the parent itself. The first match in child order
        // wins, and a non-ViewGroup gives null.
        if (parent instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) parent;
            int count = g.getChildCount();

            for (int i = 0; i < count; i++) {
                View child = g.getChildAt(i);
                View inner = child.findViewById(id);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }

    public static void initSdk(Context context, HashMap<String, String> config) {
        try {
            boolean canSdkInit = SdkUtil.checkMainProcess(context) == 1;
            if (canSdkInit) {
                // Only the first call in this process starts the thread, but IdStore.init runs on
                // every call.
                if (!threadStarted) {
                    (new Thread(new TaskRunnable(context, 1, config))).start();
                    threadStarted = true;
                }

                IdStore.init(context);
            } else {
                // Outside the main process, init is forwarded through the provider and the
                // returned result is read but not used.
                Bundle bundle = toBundle(config);
                Bundle result = ProviderClient.call(context, "init", bundle, "mshield");
                String value = result.getString("result", "");
            }

        } catch (Throwable ex) {
            int code = ErrorHolder.code;
        }
    }

    public static Bundle toBundle(HashMap<String, String> map) {
        Bundle bundle = new Bundle();
        // A null map gives an empty bundle. Each entry is stored as a string under its own key.
        if (map != null) {
            try {
                Iterator key = map.keySet().iterator();
                while (key.hasNext()) {
                    String k = (String) key.next();
                    bundle.putString(k, (String) map.get(k));
                }
            } catch (Throwable ignored) {
                int code = ErrorHolder.code;
            }
        }
        return bundle;
    }
}
