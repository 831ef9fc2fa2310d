/*
 * Static helpers gathered on one abstract class. Readers of the multi-process "msfffppcfg"
 * preferences fall back to a fixed default on any error, and setters and getters for device
 * identifiers share the private "umzid_general_config" file. Other helpers probe for clone
 * containers, VPN and HTTP proxy, and validate arguments. parseComplexPt turns a natively filled
 * Bundle into point geometry, and parseTimestamp reads a bit-packed value from a ByteReader.
 * durationOfInt and durationOfLong convert counts into a packed long whose low bit tells the unit:
 * packRawValue stores nanoseconds with bit 0 clear, packValue stores milliseconds with bit 0 set.
 */
package app.util5;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.TextView;

import androidx.fragment.app.n0_2;
import androidx.lifecycle.i0_2;
import androidx.lifecycle.x_2;

import app.bytes.ByteReader;
import app.callbacks.DialogCallback;
import app.callbacks.ValueCallback;
import app.checks.Intrinsics;
import app.collections.ListUtils;
import app.duration.Duration2;
import app.duration.DurationLimits;
import app.duration.DurationUnit;
import app.errors.ErrorHolder;
import app.features.Feature;
import app.features.FeatureCatalog;
import app.features.FeatureFlag;
import app.features.FeatureRegistry;
import app.flags.AvailabilityFlags;
import app.math.MathUtils;
import app.observe.Observable;
import app.tasks.Marker;
import app.tasks.Tasks;
import app.tracing.GlRenderer;
import app.tracing.HighlightSpan;

import com.baidu.mapsdkplatform.comjni.tools.JNITools;
import com.baidu.platform.comapi.basestruct.ComplexPt;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comjni.tools.ParcelItem;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public abstract class SocialUtils implements Marker, AvailabilityFlags {
    /**
     * 设置检测的虚拟应用包名
     */
    public static final String[] CLONE_APP_PACKAGES = {
        "com.bly.dkplat",//黑格虚拟大师
        "com.by.chaos",//天天分身大师
        "com.lbe.parallel",//平行空间
        "com.excelliance.dualaid",//双子分身大师
        "com.excelliance.multiaccounts",//双开助手
        "com.lody.virtual", //VA
        "com.qihoo.magic"//360分身大师
    };
    public static boolean initialized = false;


    /**
     * Reads the stored value, treats a missing or non-positive one as 60, and integer-divides by
     * 60: 3600 gives 60, 90 gives 1, 30 gives 0. Any thrown error returns 1.
     */
    public static int getConfigIntervalMinutes(Context ctx) {
        try {
            SharedPreferences shareprefs = ctx.getSharedPreferences("msfffppcfg", Context.MODE_MULTI_PROCESS);
            shareprefs.edit();
            int range = shareprefs.getInt("g_z_c_f_q", 60);
            if (range <= 0) {
                range = 60;
            }
            return range / 60;
        } catch (Throwable e) {
            int code = ErrorHolder.defaultCode;

            return 1;
        }
    }


    /**
     * Parses a geometry string into a ComplexPt via JNITools.
     *
     * @return the parsed ComplexPt, or null for a null or empty string
     */
    public static ComplexPt parseComplexPt(String strkey) {
        // Null and empty both return null before any native call; otherwise a ComplexPt is always
        // returned, even if the native call adds nothing.
        if (strkey == null || strkey.equals(""))
            return null;

        Bundle kvBundle = new Bundle();
        kvBundle.putString("strkey", strkey);
        // The native call writes its results back into the same Bundle, which is why the keys
        // below are read from kvBundle after it returns.
        JNITools.TransGeoStr2ComplexPt(kvBundle);

        ComplexPt info = new ComplexPt();
        Bundle boundArea = kvBundle.getBundle("map_bound");
        if (null != boundArea) {
            Bundle ll = boundArea.getBundle("ll");
            if (null != ll) {
                // Coordinates arrive as doubles and are truncated toward zero by the int cast,
                // e.g. 12.9 becomes 12.
                info.mLL = new Point((int) ll.getDouble("ptx"), (int) ll.getDouble("pty"));
            }
            Bundle ru = boundArea.getBundle("ru");
            if (null != ru) {
                info.mRu = new Point((int) ru.getDouble("ptx"), (int) ru.getDouble("pty"));
            }
        }

        // 解析点几何
        ParcelItem parcelItem[] = (ParcelItem[]) kvBundle.getParcelableArray("poly_line");
        for (int i = 0; parcelItem != null && i < parcelItem.length; i++) {
            // mGeoPt stays null when poly_line is absent or empty, but is created on the first
            // entry even if that entry's bundle is null and gets skipped.
            if (null == info.mGeoPt) {
                info.mGeoPt = new ArrayList<>();
            }
            Bundle tmpBundle = parcelItem[i].getBundle();
            if (null == tmpBundle) {
                continue;
            }

            ParcelItem ptParcelItem[] = (ParcelItem[]) tmpBundle.getParcelableArray("point_array");
            ArrayList<Point> arrCom = new ArrayList<>();
            for (int y = 0; ptParcelItem != null && y < ptParcelItem.length; y++) {
                Bundle ptBundle = ptParcelItem[y].getBundle();
                if (null == ptBundle) {
                    continue;
                }
                arrCom.add(new Point((int) ptBundle.getDouble("ptx"), (int) ptBundle.getDouble("pty")));
            }
            arrCom.trimToSize();
            // One inner list is added per poly_line entry that has a bundle; an entry whose
            // point_array is missing still adds an empty list.
            info.mGeoPt.add(arrCom);
        }
        if (null != info.mGeoPt) {
            info.mGeoPt.trimToSize();
        }

        // Bundle.getDouble returns 0.0 for a missing key, so eType defaults to 0.
        info.eType = (int) kvBundle.getDouble("type");
        return info;
    }

    /**
     * @return 临时数据目录路径
     */
    public static String getTempDataPath(Context context) {
        String DataPath = null;
        // Up to API 28 the shared external storage root is used when mounted; the app-specific
        // Movies directory is tried only above API 28. On API 28 or below with storage unmounted
        // the method returns null.
        if (Build.VERSION.SDK_INT <= 28) {
            try {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File rootDir = Environment.getExternalStorageDirectory();
                    DataPath = rootDir.getPath();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (DataPath == null && Build.VERSION.SDK_INT > 28 && context != null) {
            try {
                // 如果外部存储无法使用，则使用 Android/data/包名/Movies /baidu/tempdata目录下
                DataPath = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES).getAbsolutePath();
            } catch (Exception e) {
            }
        }

        try {
            if (DataPath != null) {
                String tempDataPath = DataPath + "/baidu/tempdata";
                File tempData = new File(tempDataPath);
                if (!tempData.exists()) {
                    // The mkdirs result is not checked, so the path is returned even if the
                    // directory could not be created; only a thrown exception clears DataPath.
                    tempData.mkdirs();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            DataPath = null;
        }

        if (DataPath == null) {
            return null;
        } else {
            // Rebuilds the same "/baidu/tempdata" path that was created above.
            DataPath = DataPath + "/baidu/tempdata";
            return DataPath;
        }
    }


    public static String base64Decode(String value) {
        try {
            // Base64.decode throws IllegalArgumentException on malformed input; it is not caught
            // here, and isBase64Encoded relies on that. new String uses the default charset, and a
            // null value throws NullPointerException.
            byte[] asBytes = Base64.decode(value.getBytes("UTF-8"), Base64.NO_WRAP);
            return new String(asBytes);
        } catch (UnsupportedEncodingException e) {
            return "";
        }
    }

    /**
     * 存储 mac
     */
    public static void saveMac(Context context, String mac) {
        // mac is stored base64-encoded without line wraps, unlike aaid, resetToken, uabc and
        // zdata, which are stored as given. A null mac throws NullPointerException, since only the
        // encoding exception is caught.
        String temp = "";
        try {
            temp = Base64.encodeToString(mac.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
        }
        if (context == null || temp == null || TextUtils.isEmpty(temp)) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("umzid_general_config", Context.MODE_PRIVATE);
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (editor == null) {
            return;
        }
        // commit() writes synchronously on the calling thread, unlike apply().
        editor.putString("mac", temp).commit();
    }


    /**
     * Expects "kvti" to hold JSON such as {"2":{"2":0}} and returns false only when the inner
     * object has key "2" with a value other than 1. An empty or malformed string, or a missing
     * outer "2" object, throws and falls through to true.
     */
    public static boolean isKvtiEnabled(Context ctx) {
        try {
            try {
                SharedPreferences shareprefs = ctx.getSharedPreferences("msfffppcfg", Context.MODE_MULTI_PROCESS);
                shareprefs.edit();
                final String string = shareprefs.getString("kvti", "");

                JSONObject json = new JSONObject(string).optJSONObject("2");
                return !json.has("2") || json.optInt("2", 1) == 1;
            } catch (Throwable e) {

                int code = ErrorHolder.defaultCode;
            }
        } catch (Throwable e) {
            int code = ErrorHolder.defaultCode;
        }
        return true;
    }


    public static boolean isSwitchEnabled(Context ctx, String switchId) {
        try {
            try {
                SharedPreferences shareprefs = ctx.getSharedPreferences("msfffppcfg", Context.MODE_MULTI_PROCESS);
                shareprefs.edit();
                String configAux = shareprefs.getString(switchId, "");

                // Missing and empty values count as enabled, and so do malformed JSON and a
                // missing "1" key, through the catch blocks. Example: {"1":0} gives false, {"1":5}
                // gives true.
                if (TextUtils.isEmpty(configAux)) {
                    return true;
                }

                return (new JSONObject(configAux)).getInt("1") != 0;
            } catch (Throwable e) {
                int code = ErrorHolder.defaultCode;
            }
        } catch (Throwable e) {
            int code = ErrorHolder.defaultCode;
        }

        return true;
    }

    public static final void observeOptional(Observable $this$observeOptional, x_2 owner, ValueCallback observer) {
        Intrinsics.checkNotNullParameter($this$observeOptional, "<this>");

        // The callback is wrapped before registration, so the Observable holds the wrapper, not
        // observer itself.
        n0_2 wrapperObserver = new n0_2(observer);
        if (owner != null) {
            // With an owner the observation is registered against that owner; with null it goes
            // through observeForever.
            $this$observeOptional.observe(owner, wrapperObserver);
        } else {
            $this$observeOptional.observeForever(wrapperObserver);
        }

    }

    /**
     * 存储 oaid
     */
    public static void saveOaid(Context context, String oaid) {
        String temp = "";
        try {
            temp = Base64.encodeToString(oaid.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
        }
        // Same rules as saveMac, including the base64 encoding and the NullPointerException on a
        // null oaid.
        if (context == null || temp == null || TextUtils.isEmpty(temp)) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("umzid_general_config", Context.MODE_PRIVATE);
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (editor == null) {
            return;
        }
        editor.putString("oaid", temp).commit();
    }

    /**
     * 存储 resetToken
     */
    public static void saveResetToken(Context context, String resetToken) {
        // Null or empty tokens are ignored, leaving any earlier value in place.
        if (context == null || TextUtils.isEmpty(resetToken)) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("umzid_general_config", Context.MODE_PRIVATE);
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (editor == null) {
            return;
        }
        editor.putString("resetToken", resetToken).commit();
    }

    /**
     * Checks by round trip: decode, re-encode with NO_WRAP, compare. "YQ==" decodes to "a" and
     * re-encodes to "YQ==", so it passes. Input with line breaks or missing padding cannot equal
     * the re-encoded form and returns false, as do null and empty.
     */
    public static boolean isBase64Encoded(final String s) {
        if (!TextUtils.isEmpty(s)) {
            final String decode;
            try {
                decode = base64Decode(s);
            } catch (IllegalArgumentException e) {
                // Malformed base64 surfaces here because base64Decode catches only the encoding
                // exception.
                return false;
            }
            String encoded = "";

            try {
                encoded = Base64.encodeToString(decode.getBytes("UTF-8"), Base64.NO_WRAP);
            } catch (UnsupportedEncodingException e) {
            }

            if (s.equals(encoded)) {
                return true;
            }
        }

        return false;
    }

    public static void checkNonNegative(long value, String title) {
        if (value < 0L) {
            // Example: value -3 with title "size" gives "size (-3) must be >= 0"; zero passes.
            throw new IllegalArgumentException(title + " (" + value + ") must be >= 0");
        }
    }

    public static void checkZoomLevels(float minZoom, float midZoom, float maxZoom) {
        // Requires strict order min < mid < max, so equal values fail: (1, 1, 3) fails the first
        // check and (1, 2, 2) the second.
        if (minZoom >= midZoom) {
            throw new IllegalArgumentException("Minimum zoom has to be less than Medium zoom. Call setMinimumZoom() with a more appropriate value");
        } else if (midZoom >= maxZoom) {
            throw new IllegalArgumentException("Medium zoom has to be less than Maximum zoom. Call setMaximumZoom() with a more appropriate value");
        }
    }

    /**
     * 存储 aaid
     */
    public static void saveAaid(Context context, String aaid) {
        if (context == null || aaid == null || TextUtils.isEmpty(aaid)) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("umzid_general_config", Context.MODE_PRIVATE);
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (editor == null) {
            return;
        }
        editor.putString("aaid", aaid).commit();
    }


    /**
     * Returns the raw stored aaid, or null for a null context or a missing key.
     */
    public static String getAaid(Context context) {
        String aaid = null;

        if (context != null) {
            SharedPreferences prefs = context.getSharedPreferences("umzid_general_config", Context.MODE_PRIVATE);
            if (prefs != null) {
                aaid = prefs.getString("aaid", null);
            }
        }
        return aaid;
    }

    public static String getMacViaReflection(Context ctx) {
        try {
            // Uses the declared getMac(Context) method and setAccessible so it can be called even
            // when not public.
            Method method = DeviceConfig.class.getDeclaredMethod(
                "getMac", Context.class);
            if (method != null) {
                method.setAccessible(true);
                // DeviceConfig.class is passed as the receiver, which the call ignores for a
                // static method. Any failure, and any null or non-String result, gives "".
                Object v = method.invoke(DeviceConfig.class, ctx);
                if (v != null && v instanceof String) {
                    return (String) v;
                }
            }
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * 存储 uabc
     */
    public static void saveUabc(Context context, String uabc) {
        if (context == null || TextUtils.isEmpty(uabc)) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("umzid_general_config", Context.MODE_PRIVATE);
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (editor == null) {
            return;
        }
        editor.putString("uabc", uabc).commit();
    }

    /**
     * Same reflective pattern as getMacViaReflection, calling getOaid(Context) and returning "" on
     * any failure or non-String result.
     */
    public static String getOaidViaReflection(Context ctx) {
        try {
            Method method = DeviceConfig.class.getDeclaredMethod(
                "getOaid", Context.class);
            if (method != null) {
                method.setAccessible(true);
                Object v = method.invoke(DeviceConfig.class, ctx);
                if (v != null && v instanceof String) {
                    return (String) v;
                }
            }
        } catch (Throwable e) {
        }
        return "";
    }

    /**
     * 存储 zdata
     */
    public static void saveZdata(Context context, String zdata) {
        // Null or empty values are ignored.
        if (context == null || zdata == null || TextUtils.isEmpty(zdata)) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("umzid_general_config", Context.MODE_PRIVATE);
        if (prefs == null) {
            return;
        }
        SharedPreferences.Editor editor = prefs.edit();
        if (editor == null) {
            return;
        }
        editor.putString("zdata", zdata).commit();
    }

    /**
     * 判断是否在虚拟应用内运行
     */
    public static boolean isRunningInVirtualApp(Context ctx) {
        try {
            // 获取files 文件夹目录，判断是否包含已知虚拟应用包名
            String path = ctx.getFilesDir().getPath();
            // Plain substring match against the files directory path, returning true on the first
            // listed package found. A null context throws, is caught, and gives false.
            for (String packageName : CLONE_APP_PACKAGES) {
                if (path.contains(packageName)) {
                    return true;
                }
            }
        } catch (Throwable e) {
            try {
                e.printStackTrace();
            } catch (Throwable e2) {
                e2.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Returns true only when VPN-type network info exists and reports connected. Other connections
     * alone leave the result false, as do a null context, a null manager or any exception.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean result = false;

        if (null != context) {
            try {
                // 网络管理器实例
                ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

                if (null != cm) {
                    // 检查 VPN 网络是否已连接
                    NetworkInfo networkInfo = cm
                        .getNetworkInfo(ConnectivityManager.TYPE_VPN);
                    if (null != networkInfo) {
                        result = networkInfo.isConnected();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Submits a HighlightSpan that carries the executor, tracer, label, function2 and a fresh i0_2
     * seeded with GlRenderer.initialState. It then returns a new GlRenderer(0), not the tracer
     * passed in; function2 is not null-checked.
     */
    public static final GlRenderer scheduleTraced(GlRenderer tracer, String label, Executor executor, DialogCallback function2) {
        Intrinsics.checkNotNullParameter(tracer, "tracer");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(executor, "executor");

        final i0_2 liveData = new i0_2(GlRenderer.initialState);
        Tasks.submit(new HighlightSpan(executor, tracer, label, function2, liveData));
        return new GlRenderer(0);
    }


    /**
     * Matches every entry of Feature.allFeatures by exact name, and several may share one name. An
     * unmatched name throws RuntimeException "Unknown feature <name>"; otherwise the result is
     * true if any match is enabled or default.
     */
    public static boolean isFeatureEnabled(String feature) {
        FeatureCatalog catalog = FeatureRegistry.catalog;
        Collection collection = Collections.unmodifiableSet(Feature.allFeatures);
        HashSet set = new HashSet<>();
        for (FeatureFlag flag : (Collection<FeatureFlag>) collection) {
            if (((Feature) flag).name.equals(feature)) {
                set.add(flag);
            }
        }
        if (set.isEmpty()) {
            throw new RuntimeException("Unknown feature ".concat(feature));
        }
        for (FeatureFlag flag : (HashSet<FeatureFlag>) set) {
            Feature matching = (Feature) flag;
            if (matching.isEnabled() || matching.isDefault()) {
                return true;
            }
        }
        return false;
    }

    public static boolean isProxySet() {
        try {
            String host = System.getProperty("http.proxyHost");
            String p = System.getProperty("http.proxyPort");
            // A missing port becomes -1 and a non-numeric one throws NumberFormatException, caught
            // below, so both give false; a non-empty host with port 0 counts as set.
            int port = Integer.parseInt(p != null ? p : "-1");
            if (!TextUtils.isEmpty(host) && port != -1) {
                return true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Seeks to offset and needs at least 5 available bytes. Otherwise, or whenever a later check
     * fails, it returns TS_UNSET, which equals Long.MIN_VALUE + 1.
     */
    public static long parseTimestamp(ByteReader r, int offset, int ChannelId) {
        final long TS_UNSET = -9223372036854775807L;
        r.seek(offset);
        if (r.available() < 5) {
            return TS_UNSET;
        } else {
            int tpmt = r.readInt();
            if ((8388608 & tpmt) != 0) {
                return TS_UNSET;
            } else if (((tpmt & 2096896) >> 8) != ChannelId) {
                return TS_UNSET;
            } else {
                // Reading continues only when mask 32 is set in the int, the next byte is at least
                // 7 and 7 more bytes remain. The following byte must then have mask 16 set.
                if ((tpmt & 32) != 0 && r.readByte() >= 7 && r.available() >= 7) {
                    if ((r.readByte() & 16) == 16) {
                        byte[] pts = new byte[6];
                        r.readBytes(0, pts, pts.length);
                        // Builds a 33-bit value from the first five of the six bytes: pts[0] fills
                        // bits 32..25, pts[1] 24..17, pts[2] 16..9, pts[3] 8..1, and the top bit
                        // of pts[4] gives bit 0. Example: only pts[4] = 0x80 gives 1, and only
                        // pts[3] = 1 gives 2. The 255L masks stop negative bytes from
                        // sign-extending.
                        return (255L & (long) pts[0]) << 25 | (255L & (long) pts[1]) << 17 | (255L & (long) pts[2]) << 9 | (255L & (long) pts[3]) << 1 | (255L & (long) pts[4]) >> 7;
                    } else {
                        return TS_UNSET;
                    }
                } else {
                    return TS_UNSET;
                }
            }
        }
    }

    public static final void applyGradient(TextView $this$applyGradient, int... color) {
        Intrinsics.checkNotNullParameter($this$applyGradient, "<this>");
        // Stop positions are spaced evenly as i / (n - 1), so three colors give 0, 0.5, 1. At
        // least two colors are needed, since one color gives 0/0, which is NaN.
        ArrayList pos = new ArrayList(color.length);
        int i = 0;
        int count = color.length;
        int index = 0;
        while (index < count) {
            pos.add(index, (float) i++ / (float) (color.length - 1));
            ++index;
        }
        Paint.FontMetrics fm = $this$applyGradient.getPaint().getFontMetrics();
        // The gradient runs vertically from 0 to the line height, bottom - top + leading, and
        // CLAMP repeats the edge colors beyond it.
        float textheight = fm.bottom - fm.top + fm.leading;
        LinearGradient linearGradient = new LinearGradient(0.0F, 0.0F, 0.0F, textheight, color, ListUtils.toFloatArray(pos), Shader.TileMode.CLAMP);
        $this$applyGradient.getPaint().setShader(linearGradient);
    }

    public static final long durationOfInt(int $this$toDuration, DurationUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        // Units that compare at or below SECONDS are converted straight to nanoseconds, without
        // the range check durationOfLong applies; larger units go through durationOfLong.
        if (unit.compareTo(DurationUnit.SECONDS) <= 0) {
            DurationUnit nanosUnit = DurationUnit.NANOSECONDS;
            long nanos = MapApiRequest.convertDuration((long) $this$toDuration, unit, nanosUnit);
            return packRawValue(nanos);
        } else {
            return durationOfLong((long) $this$toDuration, unit);
        }
    }

    public static final long durationOfLong(long $this$toDuration, DurationUnit unit) {
        Intrinsics.checkNotNullParameter(unit, "unit");
        DurationUnit nanosUnit = DurationUnit.NANOSECONDS;
        // The nanosecond bound expressed in the caller's unit; values within it, of either sign,
        // are stored as exact nanoseconds.
        long limit = MapApiRequest.convertDuration(4611686018426999999L, nanosUnit, unit);
        if (-limit <= $this$toDuration && $this$toDuration <= limit) {
            long converted = MapApiRequest.convertDuration($this$toDuration, unit, nanosUnit);
            return packRawValue(converted);
        } else {
            // Out-of-range values fall back to milliseconds, clamped to ±4611686018427387903 so
            // that packValue's one-bit left shift still fits in a long.
            long millis = MapApiRequest.convertTimeUnit($this$toDuration, unit, DurationUnit.MILLISECONDS);
            long value = MathUtils.clamp(millis, -4611686018427387903L, 4611686018427387903L);
            return packValue(value);
        }
    }

    public static final long packValue(long durationMillis) {
        int durationMarker = Duration2.marker;
        int limitsMarker = DurationLimits.marker;
        // Millisecond encoding shifts left and sets bit 0, e.g. 5 ms packs to 11.
        return (durationMillis << 1) + 1L;
    }

    public static final long packRawValue(long durationNanos) {
        int durationMarker = Duration2.marker;
        int limitsMarker = DurationLimits.marker;
        // Nanosecond encoding keeps bit 0 clear, e.g. 5 ns packs to 10, which sets it apart from
        // packValue's output.
        return durationNanos << 1;
    }
}
