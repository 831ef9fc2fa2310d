package app.util5;

import app.shell.CallbackAdapter;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.media.ImageReader;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.LifecycleOwner;

import androidx.camera.core.ImageReaderProxys;

import app.auth2.Callback2;
import app.auth2.ErrorInfo;
import app.auth2.AuthSession;
import app.camera.CipherBuffers;
import app.config.AnalyticsConfig;
import app.identity.DeviceIdentityHelper;
import app.invite.share.InsetsAnimationHandler;
import app.invite.share.ViewLifecycleOwner;
import logging.Logger2;
import app.task.UiCallback;
import app.util3.AppHelper;
import app.work.WorkUtils;

import com.baidu.mapapi.http.HttpClient;
import com.baidu.mapsdkplatform.comjni.util.AppMD5;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.internal.NullableSerializer;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import fun.calrovel.app.R;

import platform.DeviceInfoStore;

import prefs.Prefs;

import strings.Strings;

import kotlin.NoWhenBranchMatchedException;
import kotlin.time.DurationUnit;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;
import java.util.WeakHashMap;

import search.request.NearbySearchRequest;
import search.request.ReverseGeocodingRequest;

import kotlin.collections.builders.MapBuilderEntries;

public abstract class MapApiRequest {

    public static long cachedTimestamp;

    public static long cachedSize;

    public static boolean debugEnabled;

    public static Context appContext;

    public static long lastFreeMemory;

    public static long lastTotalMemory;

    public static boolean initialized;

    public static DeviceIdentityHelper tracker;

    /**
     * A lifecycle owner for a view without a fragment of its own: the one kept in the view's
     * view_lifecycle_owner tag, created on first use (it follows the window the view is attached to).
     */
    public static androidx.lifecycle.LifecycleOwner getOrCreateLifecycleOwner(View view) {
        Object tag = view.getTag(fun.calrovel.app.R.id.view_lifecycle_owner);
        if (tag instanceof androidx.lifecycle.LifecycleOwner) {
            return (androidx.lifecycle.LifecycleOwner) tag;
        }
        app.invite.share.ViewLifecycleOwner owner = new app.invite.share.ViewLifecycleOwner(view);
        view.setTag(fun.calrovel.app.R.id.view_lifecycle_owner, owner);
        return owner;
    }

    public static final void setInsetsListener(View view, Function1 callback2) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        CallbackAdapter cVar = new CallbackAdapter(8, callback2);
        ViewCompat.setOnApplyWindowInsetsListener(view, cVar);
        // From API 30 a second handler wrapping the same callback is registered through q0_2.m.
        if (Build.VERSION.SDK_INT >= 30) {
            ViewCompat.setWindowInsetsAnimationCallback(view, new InsetsAnimationHandler(callback2));
        }
    }

    public static void setupInsetsPadding(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        setInsetsListener(view, new UiCallback(12, view));
    }

    /**
     * Pads the view on all four sides by the given insets, replacing its current padding.
     */
    public static void applyPadding(View view, Insets insets) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Intrinsics.checkNotNullParameter(insets, "insets");
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
    }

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

    public static boolean isFeatureEnabled(Context context, JSONObject jSONObject, String str, int i, int i2) {
        // The returned instance is discarded; only the call's side effect is used.
        CipherBuffers.getInstance(context);
        boolean isPlatformOfOPPOSignIDAvailable = AppHelper.checkPlatformAvailable(Prefs.platform);
        if (!isPlatformOfOPPOSignIDAvailable) {
            // Integer.toBinaryString has no leading zeros, so the first char is '1' for every
            // nonzero i2, negatives included. Only 0 ("0") fails here; i2 = 5 gives "101" and
            // passes.
            String binary = Integer.toBinaryString(i2);
            if (1 > binary.length() || binary.charAt(0) != '1') {
                return false;
            }
        }
        // An empty key enables the feature. Otherwise the JSON value, defaulting to i when absent,
        // must equal 1.
        return TextUtils.isEmpty(str) || jSONObject.optInt(str, i) == 1;
    }

    public static boolean isPermissionDenied(String context, Callback2 outer) {
        // Returns true whether or not a listener is given; the -6 error reaches the listener only
        // when it is non-null. The first argument is only passed to Logger2.info.
        if (!AuthSession.initialized || TextUtils.isEmpty((String) DeviceInfoStore.instance.value)) {
            Logger2.info(context, "permission not granted");
            if (outer == null) {
                return true;
            }
            outer.onError(new ErrorInfo(-6, "\u7528\u6237\u672a\u6388\u6743\uff0c\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528QQ\u767b\u5f55\u53ca\u5206\u4eab\u7b49\u529f\u80fd", "\u7528\u6237\u672a\u6388\u6743\uff0c\u6682\u65f6\u65e0\u6cd5\u4f7f\u7528QQ\u767b\u5f55\u53ca\u5206\u4eab\u7b49\u529f\u80fd"));
            return true;
        }
        return false;
    }

    public static void updateIconTintState(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList) {
        Drawable drawable = checkableImageButton.getDrawable();
        if (checkableImageButton.getDrawable() != null && colorStateList != null && colorStateList.isStateful()) {
            // Layout states come first, then button states, so the colour resolves against both
            // sets combined.
            int[] drawableState = textInputLayout.getDrawableState();
            int[] drawableState2 = checkableImageButton.getDrawableState();
            int length = drawableState.length;
            int[] copyOf = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
            System.arraycopy(drawableState2, 0, copyOf, length, drawableState2.length);
            int colorForState = colorStateList.getColorForState(copyOf, colorStateList.getDefaultColor());
            // mutate keeps the tint from spreading to other drawables sharing the same constant
            // state. Non-stateful or null lists leave the icon untouched in this method.
            Drawable mutate = drawable.mutate();
            mutate.setTintList(ColorStateList.valueOf(colorForState));
            checkableImageButton.setImageDrawable(mutate);
        }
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

    public static void tintIcon(TextInputLayout textInputLayout, CheckableImageButton checkableImageButton, ColorStateList colorStateList, PorterDuff.Mode mode) {
        Drawable drawable;
        Drawable drawable2 = checkableImageButton.getDrawable();
        if (drawable2 != null) {
            drawable = drawable2.mutate();
            // Stateful lists collapse to one colour for the combined state. Other lists, null
            // included, are set as they are.
            if (colorStateList != null && colorStateList.isStateful()) {
                int[] drawableState = textInputLayout.getDrawableState();
                int[] drawableState2 = checkableImageButton.getDrawableState();
                int length = drawableState.length;
                int[] copyOf = Arrays.copyOf(drawableState, drawableState.length + drawableState2.length);
                System.arraycopy(drawableState2, 0, copyOf, length, drawableState2.length);
                drawable.setTintList(ColorStateList.valueOf(colorStateList.getColorForState(copyOf, colorStateList.getDefaultColor())));
            } else {
                drawable.setTintList(colorStateList);
            }
            if (mode != null) {
                drawable.setTintMode(mode);
            }
        } else {
            drawable = drawable2;
        }
        // setImageDrawable runs only when mutate returned a different instance. With no drawable
        // both sides are null and nothing happens.
        if (checkableImageButton.getDrawable() != drawable) {
            checkableImageButton.setImageDrawable(drawable);
        }
    }

    public static void updateIconClickability(CheckableImageButton checkableImageButton, View.OnLongClickListener onLongClickListener) {
        int i = 1;
        boolean z = false;
        boolean hasOnClickListeners = checkableImageButton.hasOnClickListeners();
        if (onLongClickListener != null) {
            z = true;
        }
        // The icon is focusable when either listener exists. Clickable and pressable follow only
        // the click listener.
        int i2 = (hasOnClickListeners || z) ? 1 : 0;
        checkableImageButton.setFocusable(i2 != 0);
        checkableImageButton.setClickable(hasOnClickListeners);
        checkableImageButton.setPressable(hasOnClickListeners);
        checkableImageButton.setLongClickable(z);
        // 1 and 2 are View.IMPORTANT_FOR_ACCESSIBILITY_YES and _NO, so an icon with no listeners
        // is hidden from accessibility services.
        if (i2 == 0) {
            i = 2;
        }
        checkableImageButton.setImportantForAccessibility(i);
    }

    public static TypedValue lookupThemeAttr(int i, Context context) {
        TypedValue typedValue = new TypedValue();
        // resolveRefs is true, so attribute references are followed to the final value. Null means
        // the theme lacks the attribute.
        if (context.getTheme().resolveAttribute(i, typedValue, true)) {
            return typedValue;
        }
        return null;
    }

    public static boolean lookupThemeBoolean(Context context, int i, boolean z) {
        TypedValue typedValue = lookupThemeAttr(i, context);
        // 18 is TypedValue.TYPE_INT_BOOLEAN
        if (typedValue != null && typedValue.type == 18) {
            return typedValue.data != 0;
        }
        return z;
    }

    public static TypedValue requireThemeAttr(Context context, String str, int i) {
        TypedValue aVar = lookupThemeAttr(i, context);
        if (aVar != null) {
            return aVar;
        }
        throw new IllegalArgumentException(String.format("%1$s requires a value for the %2$s attribute to be set in your app theme. You can either set the attribute in your theme or update your theme to inherit from Theme.MaterialComponents (or a descendant).", new Object[]{str, context.getResources().getResourceName(i)}));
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

    public static final LifecycleOwner getViewLifecycleOwner(View view) {
        // The owner is created once and cached in the view's tag. A tag of another type under this
        // id is overwritten.
        Object tag = view.getTag(R.id.view_lifecycle_owner);
        if (!(tag instanceof LifecycleOwner)) {
            tag = null;
        }
        LifecycleOwner d1Var = (LifecycleOwner) tag;
        if (d1Var != null) {
            return d1Var;
        }
        ViewLifecycleOwner d1Var2 = new ViewLifecycleOwner(view);
        view.setTag(R.id.view_lifecycle_owner, d1Var2);
        return d1Var2;
    }

    public static final KSerializer wrapNullable(KSerializer codec) {
        return codec.getDescriptor().isNullable() ? codec : new NullableSerializer(codec);
    }

    public static final void setPadding(View view, Insets insets) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        view.setPadding(insets.left, insets.top, insets.right, insets.bottom);
    }

    public static final WindowInsetsCompat clearInsets(WindowInsetsCompat windowInsetsCompat, int i) {
        WindowInsetsCompat.Builder part2;
        Intrinsics.checkNotNullParameter(windowInsetsCompat, "<this>");
        // Checks run from the newest API level down so the most specific builder wins. Reordering
        // them would pick an older one.
        int i2 = Build.VERSION.SDK_INT;
        if (i2 >= 34) {
            part2 = new WindowInsetsCompat.Builder(windowInsetsCompat);
        } else if (i2 >= 31) {
            part2 = new WindowInsetsCompat.Builder(windowInsetsCompat);
        } else if (i2 >= 30) {
            part2 = new WindowInsetsCompat.Builder(windowInsetsCompat);
        } else if (i2 >= 29) {
            part2 = new WindowInsetsCompat.Builder(windowInsetsCompat);
        } else {
            part2 = new WindowInsetsCompat.Builder(windowInsetsCompat);
        }
        part2.setInsets(i, Insets.NONE);
        WindowInsetsCompat b = part2.build();
        Intrinsics.checkNotNullExpressionValue(b, "build(...)");
        return b;
    }

    public static final long convertDuration(long j, DurationUnit myDurationUnit, DurationUnit myDurationUnit2) {
        Intrinsics.checkNotNullParameter(myDurationUnit, "sourceUnit");
        Intrinsics.checkNotNullParameter(myDurationUnit2, "targetUnit");
        return myDurationUnit2.getTimeUnit$kotlin_stdlib().convert(j, myDurationUnit.getTimeUnit$kotlin_stdlib());
    }

    public static final long convertTimeUnits(long j, DurationUnit myDurationUnit, DurationUnit myDurationUnit2) {
        Intrinsics.checkNotNullParameter(myDurationUnit, "sourceUnit");
        Intrinsics.checkNotNullParameter(myDurationUnit2, "targetUnit");
        return myDurationUnit2.getTimeUnit$kotlin_stdlib().convert(j, myDurationUnit.getTimeUnit$kotlin_stdlib());
    }

    public static ImageView.ScaleType toScaleType(int i) {
        if (i == 0) {
            return ImageView.ScaleType.FIT_XY;
        }
        if (i == 1) {
            return ImageView.ScaleType.FIT_START;
        }
        if (i == 2) {
            return ImageView.ScaleType.FIT_CENTER;
        }
        if (i == 3) {
            return ImageView.ScaleType.FIT_END;
        }
        // 4 has no case and, like any unknown value, maps to CENTER.
        if (i == 5) {
            return ImageView.ScaleType.CENTER_CROP;
        }
        if (i != 6) {
            return ImageView.ScaleType.CENTER;
        }
        return ImageView.ScaleType.CENTER_INSIDE;
    }

    public static androidx.camera.core.impl.ImageReaderProxy newImageReader(int i, int i2, int i3, int i4) {
        return ImageReaderProxys.createIsolatedReader(i, i2, i3, i4);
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

    /**
     * 子类实现：返回当前请求携带的参数；{@link #buildUrl()} 会读取这些参数拼装签名 URL。
     * @return 请求参数
     */
    public abstract Map getParams();

    /**
     * 构建带签名的请求 URL。
     * <p>
     * 把 {@link #getParams()} 中的键值对按 {@code &} 拼接并 URL 编码，
     * 追加 {@code &token} 与 {@code &sign}（后者由 MD5 计算得出），
     * 然后在最前面加上当前请求类型对应的接口地址。
     *
     * @return 可直接用于发起请求的完整 URL
     */
    public String buildUrl() {
        String baseUrl;
        MapApiRequest mapApiRequest = this;
        // Only these two request types have an endpoint. Any other subclass throws y_2 before
        // getParams is read.
        if ((mapApiRequest instanceof NearbySearchRequest)) {
            baseUrl = "https://api.map.baidu.com/sdkproxy/v2/lbs_androidsdk/place/v2/search";
        } else if ((mapApiRequest instanceof ReverseGeocodingRequest)) {
            baseUrl = "https://api.map.baidu.com/sdkproxy/v2/lbs_androidsdk/reverse_geocoding/v3";
        } else {
            throw new NoWhenBranchMatchedException();
        }
        StringBuilder sbuilder = new StringBuilder();
        boolean isFirst = true;
        // Keys are appended as they are; only values go through encodeUrlParamsValue. The
        // iteration order of getParams decides the order of the signed string.
        for (Map.Entry param : (Iterable<Map.Entry>) (MapBuilderEntries) mapApiRequest.getParams().entrySet()) {
            String key = (String) param.getKey();
            String value = (String) param.getValue();
            if (isFirst) {
                isFirst = false;
                sbuilder.append(key);
                sbuilder.append('=').append(AppMD5.encodeUrlParamsValue(value));
            } else {
                sbuilder.append('&');
                sbuilder.append(key);
                sbuilder.append('=').append(AppMD5.encodeUrlParamsValue(value));
            }
        }
        sbuilder.append("&token=").append(AppMD5.encodeUrlParamsValue(HttpClient.getAuthToken()));
        sbuilder.append(HttpClient.getPhoneInfo());
        // The signature covers the encoded parameters, the token and the phone info in exactly
        // this order, so anything appended earlier changes the sign. The base URL and '?' are
        // inserted afterwards and stay outside the signed text.
        String sign = AppMD5.getSignMD5String(sbuilder.toString());
        sbuilder.append("&sign=").append(sign);
        sbuilder.insert(0, '?').insert(0, baseUrl);
        String result = sbuilder.toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
