/*
 * Static helpers for an SDK that identifies the current process, gathers app and device details
 * into JSON objects with numbered keys, parses and stores server configuration in
 * SharedPreferences, and posts numbered Messages to the Dispatcher; color, font-file, stream and
 * camera-callback helpers sit beside them. State shared between calls lives in static fields here
 * (app id and key, cached process names) and in ConfigHelper's static fields, which
 * parseConfigResponse fills and getRemoteToken reads back. buildRequestJson produces the
 * Common_section/Module_section object that buildUploadJson then reshapes for upload. isPlcEnabled
 * decides whether remote flags are kept on disk or only in memory, and both parseConfigResponse
 * and getRemoteToken branch on it the same way. The abstract instance side keys get/with on il.d_2
 * and changes hashCode and toString only for kind 4.
 */
package database;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.hardware.camera2.CameraDevice;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;
import android.os.Process;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

import app.camerax.CameraXHelper;

import c2.b_2;

import codec.ByteCodec;

import com.baidu.mshield.ac.F;
import com.umeng.commonsdk.UMConfigure;

import command.CommandData;
import app.config2.ConfigHelper;
import crypto.HashUtil;
import app.support.DeviceUtils;
import app.support.Dispatcher;
import events.EventBus;
import format.JsonValues;
import app.audio.AppUtils;
import ids.IdStore;

import il.h_2;
import il.p_2;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Method;
import java.net.UnknownHostException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

import logging.LogConfig;
import messaging.MessageHandler;
import app.monitor.Monitor;
import network.NetworkInfoProvider;

import org.json.JSONArray;
import org.json.JSONObject;

import app.core2.SdkUtils;
import app.share.MediaMessage;
import app.share.PreferenceStore;
import app.receiver.ReceiverManager;
import app.model.RecordEvent;
import app.auth2.AuthSession;
import app.camera.CipherBuffers;

import sl.q_2;

import app.shared.ReceiverState;
import app.shared.StartTask;
import status.StatusCode;

import gl.egl.a1_2;
import gl.egl.z0_2;

import util.MathUtils;

import xk.f_2;
import xk.g_2;
import xk.i;

public abstract class SdkUtil {
    /**
     * Checked first by getAppIdAndKey; only when this and appKey are both non-empty are the stored
     * watermark preferences bypassed.
     */
    public static String appId;
    public static String appKey;
    /**
     * Caches the name from getCurrentProcessName; getProcessKind fills it on first use and retries
     * only while it is still empty.
     */
    public static String currentProcessName = "";
    /**
     * Process name declared by this app's provider; stays empty when the provider is missing or is
     * marked multiprocess.
     */
    public static String providerProcessName = "";
    /**
     * -1 until getProviderProcessName has run once, then 1, after which the lookup is skipped even
     * if no name was found.
     */
    public static int providerState = -1;
    /**
     * Set once by the subclass constructor; only the value 4 changes hashCode and toString.
     */
    public final int kind;

    public SdkUtil(int kind) {
        this.kind = kind;
    }

    /**
     * Resolves the provider with the authority formed from the package name plus a fixed suffix
     * and caches its process name. After the first call providerState is 1, so later calls return
     * the cached value without asking PackageManager again, even when that value is empty. A
     * provider flagged multiprocess runs in its caller's process, so no single process name is
     * recorded for it.
     */
    public static String getProviderProcessName(Context context) {
        try {
            if (!TextUtils.isEmpty(providerProcessName) || providerState == 1) {
                return providerProcessName;
            }
            String provider = context.getPackageName() + ".mshield.ac.provider";
            try {
                PackageManager pm = context.getPackageManager();
                ProviderInfo resolveContentProvider = pm.resolveContentProvider(provider, 0);
                ProviderInfo info = resolveContentProvider;
                if (resolveContentProvider != null && !info.multiprocess) {
                    providerProcessName = info.processName;
                }
            } catch (Throwable th) {
                int level = LogConfig.level;
            }
        } catch (Throwable th2) {
            int level = LogConfig.level;
        }
        providerState = 1;
        return providerProcessName;
    }

    /**
     * Writes to the error log only when the static flag tested here is set; otherwise the message
     * is dropped.
     */
    public static void logError(String str, String str2) {
        if (UMConfigure.j) {
            Log.e(str, str2);
        }
    }

    /**
     * Decodes the embedded Base64 constant and passes it, with 16 fresh bytes from
     * HashUtil.randomBytes, to the ad call on F's instance; the returned bytes become a String in
     * the platform default charset. Any throwable gives an empty string.
     */
    public static String getDecryptedKey() {
        try {
            int level = LogConfig.level;
            byte[] decode = Base64.decode("N0nCoRJC7FIgAvKzfsQiM/DIGXCiYjhPlKpdq0XkWLKMDN3o/ASgaN8hxIYS8E2j", 0);
            byte[] ad = F.getInstance().ad(decode, HashUtil.randomBytes(16));
            return new String(ad);
        } catch (Throwable th) {
            return "";
        }
    }

    /**
     * Reads "xytk" from the preferences supplied by F's instance and falls back to "xytk_m" when
     * it is empty. If obtaining the preferences throws, sp stays null, the getString call then
     * throws, and the catch returns the empty default.
     */
    public static String readXytkToken(Context context) {
        String xytk = "";
        SharedPreferences sp = null;
        try {
            sp = F.getInstance().getPlatformSharedSharedPreferences(context);
            sp.edit();
        } catch (Throwable th) {
            try {
                int level = LogConfig.level;
            } catch (Throwable th2) {
                int level = LogConfig.level;
                return xytk;
            }
        }
        try {
            xytk = sp.getString("xytk", "");
            if (TextUtils.isEmpty(xytk)) {
                int level = LogConfig.level;
                xytk = sp.getString("xytk_m", "");
            }
            int level = LogConfig.level;
            return xytk;
        } catch (Throwable th3) {
            int level = LogConfig.level;
            return xytk;
        }
    }

    /**
     * Returns the element itself when its key matches the given key under h_2.a, otherwise null.
     */
    public static f_2 getElement(f_2 element, g_2 key) {
        h_2.e(key, "key");
        if (h_2.a(element.getKey(), key)) {
            return element;
        }
        return null;
    }

    /**
     * A resolved attribute that points at a resource (resourceId non-zero) is loaded through
     * getColor; one holding an inline value uses its data field directly. When nothing resolves,
     * the fallback is returned.
     */
    public static int resolveAttrColor(Context context, int attrResId, int fallback) {
        TypedValue typedValue = li.g_2.v(attrResId, context);
        Integer resolveAttrColor = null;
        if (typedValue != null) {
            Integer valueOf = typedValue.resourceId != 0 ? Integer.valueOf(context.getColor(typedValue.resourceId)) : Integer.valueOf(typedValue.data);
            resolveAttrColor = valueOf;
        }
        return resolveAttrColor != null ? resolveAttrColor.intValue() : fallback;
    }

    /**
     * Same choice between a referenced color resource and inline data as resolveAttrColor, but
     * with no fallback; the view's canonical class name is passed to the lookup.
     */
    public static int resolveViewColor(View view, int attrResId) {
        Context context = view.getContext();
        TypedValue typedValue = li.g_2.x(view.getContext(), view.getClass().getCanonicalName(), attrResId);
        if (typedValue.resourceId == 0) {
            return typedValue.data;
        }
        return context.getColor(typedValue.resourceId);
    }

    /**
     * Below API 34 the untyped getParcelable is used, and a missing key or a value of another type
     * both yield null because isInstance is false for null.
     */
    public static <T> T getParcelableCompat(Bundle bundle, String key, Class<T> clazz) {
        if (Build.VERSION.SDK_INT >= 34) {
            return (T) h2.a_2.b(bundle, key, clazz);
        }
        Parcelable ret = bundle.getParcelable(key);
        if (!clazz.isInstance(ret)) {
            return null;
        }
        return (T) ret;
    }

    /**
     * Tries at most 100 names of the form ".font<pid>-<tid>-<n>" in the cache directory.
     * createNewFile returns false when a name is already taken, and IOExceptions are ignored, so
     * the loop moves on; null results when there is no cache directory or all 100 attempts fail.
     */
    public static File createTempFontFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
            }
        }
        return null;
    }

    /**
     * Returns 1 when no provider process name is known or this process is the provider's own
     * (getProcessKind 1), 0 when a provider process exists elsewhere, and -1 if anything throws.
     */
    public static int checkMainProcess(Context context) {
        try {
            int code = StatusCode.code;
            String str = getProviderProcessName(context);
            if (TextUtils.isEmpty(str) || getProcessKind(context) == 1) {
                return 1;
            }
            return 0;
        } catch (Throwable th) {
            int level = LogConfig.level;
            return -1;
        }
    }

    /**
     * Runs on each start against the "msfffppcfg" preferences, opened with mode 4
     * (MODE_MULTI_PROCESS). The repeat interval is stored in minutes: the default 60 gives 60 ×
     * 60000 = 3,600,000 ms.
     */
    public static void runStartupTasks(Context context) {
        try {
            MathUtils.prepare(context);
            SharedPreferences sp = null;
            SharedPreferences.Editor editor = null;
            try {
                sp = context.getSharedPreferences("msfffppcfg", 4);
                editor = sp.edit();
            } catch (Throwable th) {
                int level = LogConfig.level;
            }
            long now = System.currentTimeMillis();
            long nextiv = sp.getInt("g_z_c_f_q", 60) * 60000L;
            long lastts = sp.getLong("s_zid_lc_t", 0L);
            // Fires trigger(3) when the done flag is unset or the interval has passed since the
            // stored timestamp; with no timestamp saved, lastts is 0, so the elapsed time is the
            // full current epoch time and the check passes. Neither value is written in this
            // method.
            if (!sp.getBoolean("s_z_d_c_f", false) || now - lastts > nextiv) {
                ReceiverState.getInstance(context).trigger(3);
            }
            // The device-id reset runs once; the flag is committed afterwards so later starts skip
            // it.
            if (!sp.getBoolean("s_s_c_f", false)) {
                resetDeviceIds(context);
                editor.putBoolean("s_s_c_f", true);
                try {
                    editor.commit();
                } catch (Throwable th2) {
                    int level = LogConfig.level;
                }
            }
            // Queued on every call, unlike the flag-guarded steps around it.
            ReceiverState.getInstance(context).enqueue(1, false);
            // StartTask is posted to the EventBus on every start for as long as "s_ai_n_c_f"
            // remains unset.
            if (!sp.getBoolean("s_ai_n_c_f", false)) {
                ReceiverState state = ReceiverState.getInstance(context);
                try {
                    EventBus.getInstance().execute(new StartTask(state, 2, (byte) 0));
                } catch (Throwable th3) {
                    int level = LogConfig.level;
                }
            }
        } catch (Throwable th4) {
            int level = LogConfig.level;
        }
    }

    /**
     * Takes the JSON string from ConfigHelper.buildDeviceInfoJson and distributes its sections
     * into ConfigHelper statics and AuthSession preferences. An empty string records an
     * unsuccessful attempt time and stops. Each section is handled in its own try, so a bad
     * section only skips its own writes.
     */
    public static void parseConfigResponse(Context context) {
        try {
            String result = ConfigHelper.buildDeviceInfoJson(context);
            AuthSession sessionManager = new AuthSession(context);
            if (TextUtils.isEmpty(result)) {
                sessionManager.saveLastTarget(System.currentTimeMillis(), false);
                return;
            }
            JSONObject responseObj = new JSONObject(result);
            try {
                // The hash of "sig" is committed under "g_e_s_m" before decoding; if the Base64 or
                // ByteCodec step then throws, the hash stays stored but cachedMarker keeps its old
                // value.
                String sig = responseObj.optString("sig");
                if (!TextUtils.isEmpty(sig)) {
                    ConfigHelper.accountTokenB = HashUtil.hashText(sig);
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) sessionManager.second;
                    editor.putString("g_e_s_m", ConfigHelper.accountTokenB);
                    editor.commit();
                    byte[] decoded = ByteCodec.decode(Base64.decode(sig.getBytes(), 0));
                    String result2 = new String(decoded, "utf-8");
                    int level = LogConfig.level;
                    ConfigHelper.cachedMarker = result2;
                } else {
                    int level = LogConfig.level;
                }
                // Value "3" of "sgs" becomes accountTokenA; without "sgs" the previous token is
                // left unchanged.
                JSONObject remoteCtrl = responseObj.optJSONObject("sgs");
                if (remoteCtrl != null) {
                    ConfigHelper.accountTokenA = remoteCtrl.optString("3", "");
                }
            } catch (Throwable th2) {
                int level = LogConfig.level;
            }
            try {
                // Base64 decoding of drf's "1" runs before "2" is saved, so an undecodable "1"
                // throws and "g_d_d_v" is not written, although accountTokenC was already set.
                JSONObject localCtrl = responseObj.optJSONObject("drf");
                if (localCtrl != null) {
                    ConfigHelper.accountTokenC = localCtrl.toString();
                    String drfI = localCtrl.optString("1");
                    byte[] decoded2 = ByteCodec.decode(Base64.decode(drfI.getBytes(), 0));
                    new String(decoded2, "utf-8");
                    String drfT = localCtrl.optString("2");
                    ((SharedPreferences.Editor) sessionManager.second).putString("g_d_d_v", drfT);
                    sessionManager.commitPreferences();
                } else {
                    ConfigHelper.accountTokenC = "";
                }
            } catch (Throwable th4) {
                int level = LogConfig.level;
            }
            // Success is recorded after the sig and drf sections but before rmf, so a failure in
            // rmf handling does not undo it.
            sessionManager.saveLastTarget(System.currentTimeMillis(), true);
            try {
                JSONObject remoteFlags = responseObj.optJSONObject("rmf");
                if (remoteFlags != null) {
                    // With the plc switch on, flags are persisted through the session and the
                    // in-memory copy is cleared; with it off, only the in-memory copy is kept and
                    // the pending token is cleared. getRemoteToken reads from whichever place
                    // matches the same switch.
                    if (isPlcEnabled(context)) {
                        sessionManager.saveRemoteFlags(remoteFlags.toString());
                        ConfigHelper.remoteFlagsJson = "";
                    } else {
                        ConfigHelper.remoteFlagsJson = remoteFlags.toString();
                        sessionManager.clearPendingToken();
                    }
                    String rmfI = remoteFlags.optString("1");
                    byte[] decoded3 = ByteCodec.decode(Base64.decode(rmfI.getBytes(), 0));
                    new String(decoded3, "utf-8");
                } else {
                    ConfigHelper.remoteFlagsJson = "";
                }
            } catch (Throwable th6) {
                int level = LogConfig.level;
            }
        } catch (Throwable th7) {
            int level = LogConfig.level;
        }
    }

    /**
     * Info-level counterpart of logError, gated on the same static flag.
     */
    public static void logInfo(String str, String str2) {
        if (UMConfigure.j) {
            Log.i(str, str2);
        }
    }

    /**
     * Tries sources in order: the static appId/appKey pair, then "svi_n_wm", then "svi_wm" from
     * the watermark preferences, then a placeholder pair. A stored value is used only when
     * splitting on "-" gives exactly two parts: "abc-def" yields ["abc","def"], while "a-b-c"
     * yields three parts and is skipped. Every return holds two entries, though either may be
     * empty, as "-def" gives ["", "def"].
     */
    public static String[] getAppIdAndKey(Context context) {
        String appIdT = appId;
        String appKeyT = appKey;
        if (!TextUtils.isEmpty(appIdT) && !TextUtils.isEmpty(appKeyT)) {
            int level = LogConfig.level;
            return new String[]{appIdT, appKeyT};
        }
        if (TextUtils.isEmpty(appIdT) || TextUtils.isEmpty(appKeyT)) {
            String wmNids2 = ((PreferenceStore) MediaMessage.getInstance(context).watermarkPrefs).getString("svi_n_wm", "");
            if (!TextUtils.isEmpty(wmNids2)) {
                String[] idNids2 = wmNids2.split("-");
                if (idNids2.length == 2) {
                    int level = LogConfig.level;
                    return idNids2;
                }
            }
        }
        if (TextUtils.isEmpty(appIdT) || TextUtils.isEmpty(appKeyT)) {
            String wmCids = ((PreferenceStore) MediaMessage.getInstance(context).watermarkPrefs).getString("svi_wm", "");
            if (!TextUtils.isEmpty(wmCids)) {
                String[] idCids = wmCids.split("-");
                if (idCids.length == 2) {
                    int level = LogConfig.level;
                    return idCids;
                }
            }
        }
        if (TextUtils.isEmpty(appIdT) || TextUtils.isEmpty(appKeyT)) {
            int level = LogConfig.level;
            String appIdT2 = "YOUR_APP_ID";
            String appKeyT2 = "YOUR_APP_KEY";
            return new String[]{appIdT2, appKeyT2};
        }
        return new String[]{appIdT, appKeyT};
    }

    /**
     * Returns true only when relative luminance exceeds half, so light colors give true: opaque
     * white has each linear channel at 1, giving Y = 100 and 1.0 > 0.5, while opaque black gives Y
     * = 0 and false. A value of 0 returns false before any conversion.
     */
    public static boolean isDarkColor(int color) {
        if (color == 0) {
            return false;
        }
        // Y (luminance) of the sRGB color converted to CIE XYZ
        ThreadLocal tempArray = b_2.a;
        // A per-thread array from b_2.a is reused to avoid allocating on each call; it is created
        // on a thread's first call.
        double[] xyz = (double[]) tempArray.get();
        if (xyz == null) {
            xyz = new double[3];
            tempArray.set(xyz);
        }
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        if (xyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        double sr = r / 255.0;
        // Standard sRGB linearisation: values under 0.04045 are divided by 12.92, larger ones use
        // the 2.4 power curve. A channel of 128 gives 0.502, which becomes about 0.216.
        double lr = sr < 0.04045 ? sr / 12.92 : Math.pow((sr + 0.055) / 1.055, 2.4);
        double sg = g / 255.0;
        double lg = sg < 0.04045 ? sg / 12.92 : Math.pow((sg + 0.055) / 1.055, 2.4);
        double sb = b / 255.0;
        double lb = sb < 0.04045 ? sb / 12.92 : Math.pow((sb + 0.055) / 1.055, 2.4);
        xyz[0] = (0.1805 * lb + (0.3576 * lg + 0.4124 * lr)) * 100.0;
        xyz[1] = (0.0722 * lb + (0.7152 * lg + 0.2126 * lr)) * 100.0;
        xyz[2] = (lb * 0.9505 + (lg * 0.1192 + lr * 0.0193)) * 100.0;
        return xyz[1] / 100.0d > 0.5d;
    }

    /**
     * Opens the same "msfffppcfg" preferences as runStartupTasks; a failure to open them ends the
     * method before any write.
     */
    public static void resetDeviceIds(Context context) {
        SharedPreferences sp = null;
        SharedPreferences.Editor editor = null;
        try {
            sp = context.getSharedPreferences("msfffppcfg", 4);
            editor = sp.edit();
        } catch (Throwable th) {
            try {
                int level = LogConfig.level;
            } catch (Throwable th2) {
                int level = LogConfig.level;
                return;
            }
        }
        try {
            if (!TextUtils.isEmpty("")) {
                editor.putString("m_s_i_id", HashUtil.hashText(""));
                try {
                    editor.commit();
                } catch (Throwable th3) {
                    int level = LogConfig.level;
                }
            }
            if (!TextUtils.isEmpty("")) {
                editor.putString("m_s_i_cc_id", HashUtil.hashText(""));
                try {
                    editor.commit();
                } catch (Throwable th4) {
                    int level = LogConfig.level;
                }
            }
        } catch (Throwable th5) {
            int level = LogConfig.level;
        }
    }

    /**
     * Scales the overlay's own alpha by overlayAlpha and rounds it, e.g. alpha 200 with factor 0.5
     * becomes 100, before passing the adjusted overlay and the background to b_2.c.
     */
    public static int withAlphaFactor(int backgroundColor, float overlayAlpha, int overlayColor) {
        return b_2.c(b_2.e(overlayColor, Math.round(Color.alpha(overlayColor) * overlayAlpha)), backgroundColor);
    }

    /**
     * Returns i.a when the element's key matches the given key, otherwise the element itself.
     */
    public static xk.h_2 minusKey(f_2 element, g_2 key) {
        h_2.e(key, "key");
        return h_2.a(element.getKey(), key) ? i.a : element;
    }

    /**
     * Maps the whole file read-only. Both the descriptor and the stream are closed by
     * try-with-resources on return, and a MappedByteBuffer stays valid after its channel is
     * closed. A null descriptor or any IOException gives null.
     */
    public static MappedByteBuffer mapFileToBuffer(Context context, Uri fontUri) {
        ContentResolver resolver = context.getContentResolver();
        try (ParcelFileDescriptor fileDescriptor = resolver.openFileDescriptor(fontUri, "r", null)) {
            if (fileDescriptor == null) {
                return null;
            }
            try (FileInputStream inputStream = new FileInputStream(fileDescriptor.getFileDescriptor())) {
                FileChannel channel = inputStream.getChannel();
                long size = channel.size();
                return channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
            }
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * When the context equals i.a the element is returned as is; otherwise the result of the
     * context's y call with the element and a new q_2(5) is returned.
     */
    public static xk.h_2 plusContext(f_2 element, xk.h_2 context) {
        h_2.e(context, "context");
        return context == i.a ? element : (xk.h_2) context.y(element, new q_2(5));
    }

    /**
     * Classifies the current process: 0 when its name cannot be found, 1 when it is the provider's
     * process, 2 when a provider process exists and this is another one, 3 when there is no
     * provider process and this is the default process named after the package, and 4 for any
     * other process. getProviderProcessName runs first so that its cache is filled.
     */
    public static int getProcessKind(Context context) {
        try {
            String providerProcess = getProviderProcessName(context);
            if (TextUtils.isEmpty(currentProcessName)) {
                currentProcessName = getCurrentProcessName(Process.myPid());
            }
            if (TextUtils.isEmpty(currentProcessName)) {
                return 0;
            }
            if (!TextUtils.isEmpty(providerProcess)) {
                if (providerProcess.equals(currentProcessName)) {
                    return 1;
                }
                return 2;
            } else if (context.getPackageName().equals(currentProcessName)) {
                return 3;
            } else {
                return 4;
            }
        } catch (Throwable th) {
            int level = LogConfig.level;
            return 0;
        }
    }

    /**
     * Tries three sources in turn: Application.getProcessName(), the hidden
     * ActivityThread.currentProcessName() through reflection, then /proc/<pid>/cmdline. If the
     * first call throws, as below API 28 where it does not exist, the other two are still tried.
     */
    public static String getCurrentProcessName(int pid) {
        String name = null;
        try {
            name = Application.getProcessName();
            if (!TextUtils.isEmpty(name)) {
                int level = LogConfig.level;
                // trim also strips NUL characters, which matters for the /proc fallback, whose
                // file separates arguments with NUL bytes.
                return name.trim();
            }
        } catch (Throwable th) {
            int level = LogConfig.level;
        }
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread", false, Application.class.getClassLoader());
            Method declaredMethod = activityThread.getDeclaredMethod("currentProcessName", new Class[0]);
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null, new Object[0]);
            // A non-String result leaves name as it was, so the /proc read below is still reached.
            name = invoke instanceof String ? (String) invoke : name;
            if (!TextUtils.isEmpty(name)) {
                int level = LogConfig.level;
                return name.trim();
            }
        } catch (Throwable th2) {
            int level = LogConfig.level;
        }
        try {
            String cmdlinePath = String.format("/proc/%d/cmdline", Integer.valueOf(pid));
            name = readFileText(cmdlinePath);
            if (!TextUtils.isEmpty(name)) {
                int level = LogConfig.level;
                return name.trim();
            }
            // If every source fails, whatever the last attempt left is returned, which may be null
            // or empty.
            return name;
        } catch (Throwable th3) {
            int level = LogConfig.level;
            return name;
        }
    }

    /**
     * Calls F's getInstance and gzd through reflection after setAccessible, synchronized on the
     * class. Any failure, such as a missing method, gives an empty string; a null result from gzd
     * is passed through.
     */
    public static synchronized String getGzdReflect(Context context) {
        try {
            Method getInstance = F.class.getDeclaredMethod("getInstance", new Class[0]);
            getInstance.setAccessible(true);
            Object object = getInstance.invoke(null, new Object[0]);
            Method gzd = F.class.getDeclaredMethod("gzd", Context.class);
            gzd.setAccessible(true);
            return (String) gzd.invoke(object, context);
        } catch (Throwable th) {
            int level = LogConfig.level;
            return "";
        }
    }

    /**
     * Joins lines with '\n' and drops the final line break, so "a\nb\n" comes back as "a\nb". A
     * file that cannot be opened returns null; a read error after opening also returns null,
     * because str is set only at end of input.
     */
    public static String readFileText(String filePath) {
        String str = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            BufferedReader reader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
            StringBuilder builder = new StringBuilder();
            boolean first = true;
            while (true) {
                String readLine = reader.readLine();
                String line = readLine;
                if (readLine != null) {
                    if (first) {
                        first = false;
                    } else {
                        builder.append('\n');
                    }
                    builder.append(line);
                } else {
                    str = builder.toString();
                    try {
                        fis.close();
                        break;
                    } catch (Throwable th) {
                        int level = LogConfig.level;
                        break;
                    }
                }
            }
            return str;
        } catch (Throwable th2) {
            int level = LogConfig.level;
            if (fis != null) {
                try {
                    fis.close();
                } catch (Throwable th3) {
                    int closeLevel = LogConfig.level;
                }
            }
            return str;
        }
    }

    /**
     * Returns an empty string when any throwable in the cause chain is an UnknownHostException.
     * Otherwise tabs and newlines become ';', so "X\n\tat a.b()" becomes "X;;at a.b()", keeping
     * the trace on one line.
     */
    public static String stackTraceToString(Throwable th) {
        Throwable cur = th;
        try {
            while (cur != null) {
                if (cur instanceof UnknownHostException) {
                    return "";
                }
                cur = cur.getCause();
            }
            StringWriter writer = new StringWriter();
            PrintWriter printWriter = new PrintWriter(writer);
            th.printStackTrace(printWriter);
            String result = writer.toString();
            printWriter.close();
            return result.replaceAll("\t", ";").replaceAll("\n", ";");
        } catch (Throwable th2) {
            int level = LogConfig.level;
            return "";
        }
    }

    /**
     * Builds a request with a Common_section of numbered keys (time, two "0" strings, the app id,
     * fixed flags, then commandType, apiName and sessionId under 8, 9 and 10) and a
     * Module_section. buildUploadJson and dispatchConfigMessage read these keys back.
     */
    public static JSONObject buildRequestJson(Context context, String commandType, String apiName, String sessionId, String moduleJson) {
        JSONObject result = new JSONObject();
        try {
            JSONObject commonSection = new JSONObject();
            commonSection.put("0", System.currentTimeMillis());
            commonSection.put("1", "0");
            commonSection.put("2", "0");
            String[] appIdAndKey = getAppIdAndKey(context);
            if (appIdAndKey.length == 2) {
                commonSection.put("3", appIdAndKey[0]);
            } else {
                commonSection.put("3", "YOUR_APP_ID");
            }
            commonSection.put("4", 0);
            commonSection.put("5", 0);
            commonSection.put("6", 1);
            commonSection.put("7", 0);
            commonSection.put("8", commandType);
            commonSection.put("9", apiName);
            commonSection.put("10", sessionId);
            JSONObject moduleSection = new JSONObject();
            // An empty or unparseable moduleJson leaves Module_section as an empty object rather
            // than failing the request.
            if (!TextUtils.isEmpty(moduleJson)) {
                try {
                    moduleSection = new JSONObject(moduleJson);
                } catch (Throwable th) {
                    int level = LogConfig.level;
                }
            }
            result.put("Common_section", commonSection);
            result.put("Module_section", moduleSection);
            return result;
        } catch (Throwable th2) {
            int level = LogConfig.level;
            return result;
        }
    }

    /**
     * Reshapes a buildRequestJson object into the upload layout. Common_section fields move to new
     * keys: 10 to 5, 0 to 6, 1 to 7, 3 to 8, 8 to 9 and 9 to 10. Without Common_section, the time
     * is now and those strings are empty; if the section lacks "0", optLong yields 0.
     */
    public static JSONObject buildUploadJson(Context context, JSONObject requestJson) {
        JSONObject result = new JSONObject();
        long callTime = System.currentTimeMillis();
        JSONObject commonSection = null;
        try {
            commonSection = requestJson.getJSONObject("Common_section");
        } catch (Throwable th) {
            int level = LogConfig.level;
        }
        String commandType = "";
        String moduleCategory = "";
        String apiKey = "";
        String apiName = "";
        String sessionId = "";
        if (commonSection != null) {
            sessionId = commonSection.optString("10");
            callTime = commonSection.optLong("0");
            apiName = commonSection.optString("1");
            apiKey = commonSection.optString("3");
            commandType = commonSection.optString("8");
            moduleCategory = commonSection.optString("9");
        }
        try {
            String appName;
            String appCode;
            try {
                // If the label lookup throws, the package lookup is skipped and both name and
                // version are empty; if only the package lookup fails, the label is kept.
                appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
                try {
                    PackageInfo pack = SdkUtils.getPackageInfo2(context, context.getPackageName(), 0);
                    appCode = pack.versionName;
                } catch (Throwable th2) {
                    int level = LogConfig.level;
                    appCode = "";
                }
            } catch (Throwable th3) {
                appName = "";
                int level = LogConfig.level;
                appCode = "";
            }
            result.put("1", appName);
            result.put("2", IdStore.getValue("p"));
            result.put("3", appCode);
            result.put("4", DeviceUtils.getDeviceId(context));
            result.put("5", sessionId);
            result.put("6", callTime);
            result.put("7", apiName);
            result.put("8", apiKey);
            result.put("9", commandType);
            result.put("10", moduleCategory);
            MediaMessage store = MediaMessage.getInstance(context);
            result.put("11", ((PreferenceStore) store.modulePrefs).getString("re_a_cv", ""));
            result.put("12", ((PreferenceStore) store.modulePrefs).getString("re_a_lc", ""));
            result.put("13", 0);
            result.put("14", IdStore.getValue("ws"));
            result.put("20", DeviceUtils.getBaiduDeviceId(context));
            try {
                try {
                    TextUtils.isEmpty(CipherBuffers.getInstance(context).getValue("bd_setting_i"));
                    TextUtils.isEmpty("");
                } catch (Exception e) {
                }
            } catch (Throwable th4) {
                int level = LogConfig.level;
            }
            result.put("21", "");
            result.put("22", DeviceUtils.getStoredSgud(context));
            // The value of "xygls" is computed once from AppUtils.getXy and cached in device
            // preferences, so later calls reuse the stored string.
            String xygls = ((PreferenceStore) store.devicePrefs).getString("xygls", "");
            if (TextUtils.isEmpty(xygls)) {
                try {
                    xygls = (String) AppUtils.getXy(context).first;
                    if (TextUtils.isEmpty(xygls)) {
                        xygls = "";
                    }
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) store.deviceEditor;
                    editor.putString("xygls", xygls);
                    editor.commit();
                } catch (Throwable th5) {
                }
            }
            result.put("23", xygls);
            String rpiiem = "";
            try {
                MediaMessage store2 = MediaMessage.getInstance(context);
                // A stored "rpiiem" value is cleared from preferences, and key 25 is always sent
                // as an empty string.
                rpiiem = ((PreferenceStore) store2.devicePrefs).getString("rpiiem", "");
                if (!TextUtils.isEmpty(rpiiem)) {
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) store2.deviceEditor;
                    editor.putString("rpiiem", "");
                    editor.commit();
                }
                rpiiem = "";
            } catch (Throwable th6) {
                int level = LogConfig.level;
            }
            result.put("25", rpiiem);
            String rpandid = "";
            try {
                MediaMessage store3 = MediaMessage.getInstance(context);
                rpandid = ((PreferenceStore) store3.devicePrefs).getString("rpandid", "");
                if (!TextUtils.isEmpty(rpandid)) {
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) store3.deviceEditor;
                    editor.putString("rpandid", "");
                    editor.commit();
                }
                // After any stored "rpandid" is cleared, key 26 takes IdStore's "arid" value
                // instead.
                rpandid = IdStore.getValue("arid");
            } catch (Throwable th7) {
                int level = LogConfig.level;
            }
            result.put("26", rpandid);
            String rpmacadd = "";
            try {
                MediaMessage store4 = MediaMessage.getInstance(context);
                // Like "rpiiem", a stored "rpmacadd" is erased and key 27 is sent empty.
                rpmacadd = ((PreferenceStore) store4.devicePrefs).getString("rpmacadd", "");
                if (!TextUtils.isEmpty(rpmacadd)) {
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) store4.deviceEditor;
                    editor.putString("rpmacadd", "");
                    editor.commit();
                }
                rpmacadd = "";
            } catch (Throwable th8) {
                int level = LogConfig.level;
            }
            result.put("27", rpmacadd);
            Monitor.getInstance(context);
            result.put("28", JsonValues.wrap(Monitor.deviceId));
            result.put("30", "");
            // A Module_section that is already an array is reused; anything else becomes a
            // one-element array. A request without Module_section makes get throw, and the result
            // is returned without "module_section".
            Object mobj = requestJson.get("Module_section");
            if (mobj instanceof JSONArray) {
                result.put("module_section", mobj);
                return result;
            }
            result.put("module_section", new JSONArray().put(mobj));
            return result;
        } catch (Throwable th9) {
            int level = LogConfig.level;
            return result;
        }
    }

    /**
     * Builds an SDK report whose module section is moduleSdk wrapped in a one-element array.
     * moduleSdk is modified in place, since key "989" is added to it.
     */
    public static JSONObject buildSdkJson(Context context, JSONObject moduleSdk, String sessionId) {
        String appName;
        JSONObject result = new JSONObject();
        long callTime = System.currentTimeMillis();
        String appCode = "";
        try {
            PackageInfo pack = SdkUtils.getPackageInfo2(context, context.getPackageName(), 0);
            appCode = pack.versionName;
            // When the package lookup throws, appName is set to an empty string and appCode stays
            // empty; if only the label lookup throws, the version already read is kept.
            appName = context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        } catch (Throwable th) {
            try {
                int level = LogConfig.level;
                appName = "";
            } catch (Throwable th2) {
                int level = LogConfig.level;
                return result;
            }
        }
        try {
            result.put("1", appName);
            ReceiverManager.getInstance(context);
            result.put("2", ReceiverManager.getCachedValue("p"));
            result.put("3", appCode);
            result.put("4", DeviceUtils.getDeviceId(context));
            result.put("5", sessionId);
            result.put("6", callTime);
            result.put("7", "");
            String param = ReceiverManager.param;
            result.put("8", param == null ? "" : param);
            if (TextUtils.isEmpty("4.2.6")) {
                result.put("9", "mshield_x6");
                result.put("10", "0");
            } else {
                // The version string has no "/", so the split yields one part: key 9 takes the
                // fixed module name and key 10 takes "4.2.6". A "name/ver" form would fill both
                // keys from the string.
                String[] v = "4.2.6".split("/");
                if (v.length == 2) {
                    result.put("9", v[0]);
                    result.put("10", v[1]);
                } else if (v.length == 1) {
                    result.put("9", "mshield_x6");
                    result.put("10", v[0]);
                } else {
                    result.put("9", "mshield_x6");
                    result.put("10", "0");
                }
            }
            result.put("11", "");
            result.put("12", "");
            result.put("13", 1);
            ReceiverManager.getInstance(context);
            result.put("14", ReceiverManager.getCachedValue("ws"));
            moduleSdk.put("989", "4.2.6");
            result.put("module_section", new JSONArray().put(moduleSdk));
            return result;
        } catch (Throwable th4) {
            int level = LogConfig.level;
            return result;
        }
    }

    /**
     * Cancels any alarm already set for the same broadcast PendingIntent (request code 101), then
     * sets a new one tillMs from now. Type 0 is RTC_WAKEUP, on the wall clock; flags 134217728 |
     * 67108864 are FLAG_UPDATE_CURRENT and FLAG_IMMUTABLE, the latter needed for PendingIntents
     * from API 31. A tillMs that is zero or negative gives a time already past, which AlarmManager
     * delivers at once.
     */
    public static void scheduleAlarm(Context context, long tillMs) {
        try {
            AlarmManager am = (AlarmManager) context.getSystemService("alarm");
            Intent intent = new Intent("com.b.r.p").setPackage(context.getPackageName());
            PendingIntent reqRecPendingIntent = PendingIntent.getBroadcast(context, 101, new Intent("com.b.r.p"), 134217728 | 67108864);
            try {
                am.cancel(reqRecPendingIntent);
            } catch (Throwable th2) {
                int level = LogConfig.level;
            }
            long alarmTime = System.currentTimeMillis() + tillMs;
            try {
                am.set(0, alarmTime, reqRecPendingIntent);
            } catch (Throwable th3) {
                int level = LogConfig.level;
            }
        } catch (Throwable th) {
            int level = LogConfig.level;
        }
    }

    /**
     * Sends messages 5 and 8, then registers a fixed CommandData with MediaMessage. A module not
     * yet known is initialised, given a what=3 message unless "re_net_ins_<secondaryId>" is
     * already set, then flushed and followed by message 2.
     */
    public static void registerModule(Context context, String extra) {
        MessageHandler handler = Dispatcher.getInstance(context).handler;
        Message message = new Message();
        message.what = 5;
        handler.dispatch(message);
        Dispatcher dispatcher = Dispatcher.getInstance(context);
        Message message1 = new Message();
        message1.what = 8;
        dispatcher.handler.dispatch(message1);
        CommandData commandData = new CommandData();
        commandData.moduleName = "mshield_x0";
        commandData.packageName = "com.baidu.mshield.x0";
        commandData.extra = extra;
        commandData.primaryId = "1001003";
        commandData.secondaryId = "1001002";
        if (TextUtils.isEmpty(commandData.primaryId) || TextUtils.isEmpty(commandData.secondaryId)) {
            return;
        }
        MediaMessage modelManager = MediaMessage.getInstance(context);
        ArrayList commanders = modelManager.getConfModeles();
        PreferenceStore modulePrefs = (PreferenceStore) modelManager.modulePrefs;
        if (commanders == null) {
            modelManager.init(commandData);
        } else if (commanders.contains(commandData)) {
            SharedPreferences.Editor editor = (SharedPreferences.Editor) modelManager.moduleEditor;
            int index = commanders.indexOf(commandData);
            if (index != -1) {
                CommandData previous = (CommandData) commanders.get(index);
                if (previous != null) {
                    String oldValue = CommandData.serialize(previous);
                    String newValue = CommandData.serialize(commandData);
                    editor.putString("re_con", modulePrefs.getString("re_con", "").replace(oldValue, newValue));
                    editor.commit();
                }
            }
            Dispatcher.getInstance(context).requestFlush();
            return;
        } else {
            modelManager.init(commandData);
        }
        if (!modulePrefs.getBoolean("re_net_ins_" + commandData.secondaryId, false)) {
            Dispatcher payloadDispatcher = Dispatcher.getInstance(context);
            Message message2 = new Message();
            message2.what = 3;
            message2.obj = commandData;
            payloadDispatcher.handler.dispatch(message2);
        }
        Dispatcher.getInstance(context).requestFlush();
        Dispatcher strategyDispatcher = Dispatcher.getInstance(context);
        Message message3 = new Message();
        message3.what = 2;
        strategyDispatcher.handler.dispatch(message3);
    }

    /**
     * Changes readbuf in place, not a copy. XOR with 246 flips the same bits each time, so a
     * second call restores the input: 0x00 becomes 0xF6 and back. Other app ids and packages leave
     * the buffer unchanged, and exceptions are ignored.
     */
    public static void xorDecode(Context context, byte[] readbuf) {
        try {
            String[] idAndKey = getAppIdAndKey(context);
            if (idAndKey.length == 2 && !TextUtils.isEmpty(idAndKey[0]) && !TextUtils.isEmpty(idAndKey[1])) {
                // Payloads for this one host app are XOR-masked
                if ("YOUR_PARTNER_APP_ID".equals(idAndKey[0]) && context.getPackageName().equals("com.baidu.BaiduMap")) {
                    for (int i = 0; i < readbuf.length; i++) {
                        readbuf[i] = (byte) (readbuf[i] ^ 246);
                    }
                }
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Reads "plc104" from "msgzpfc" as JSON and returns true only when object "5" has "34" equal
     * to 1. optInt converts strings, so {"5":{"34":"1"}} is true as well. A missing "5" makes
     * getJSONObject throw, and the result is false.
     */
    public static boolean isPlcEnabled(Context context) {
        try {
            SharedPreferences sp = null;
            String plcStr = "";
            try {
                sp = context.getSharedPreferences("msgzpfc", 4);
                sp.edit();
            } catch (Throwable th) {
                int level = LogConfig.level;
            }
            try {
                plcStr = sp.getString("plc104", "");
            } catch (Throwable th1) {
                int level = LogConfig.level;
            }
            if (!TextUtils.isEmpty(plcStr)) {
                JSONObject plcObj = new JSONObject(plcStr);
                JSONObject plcOg = plcObj.getJSONObject("5");
                if (plcOg.has("34")) {
                    return plcOg.optInt("34") == 1;
                }
            }
        } catch (Throwable th2) {
            int level = LogConfig.level;
        }
        return false;
    }

    /**
     * Stops at the first permission whose check returns -1 (PERMISSION_DENIED), using this
     * process's pid and uid. An empty array gives true; a null array throws inside the try and
     * gives false.
     */
    public static boolean hasPermissions(Context context, String[] permissions) {
        try {
            for (String permission : permissions) {
                if (context.checkPermission(permission, Process.myPid(), Process.myUid()) == -1) {
                    return false;
                }
            }
            return true;
        } catch (Throwable th) {
            return false;
        }
    }

    /**
     * Stores three sections of a response in module preferences, each in its own try. For "0" and
     * "1" only the first non-empty key is kept: {"0":{"k1":"v"}} stores "v" under "al_dak1". Array
     * "2" is stored whole as text under "li_pk_s". Invalid JSON writes nothing.
     */
    public static void saveResponseData(Context context, String resp) {
        String kid;
        MediaMessage modelManager = MediaMessage.getInstance(context);
        JSONObject responseObj;
        try {
            responseObj = new JSONObject(resp);
        } catch (Throwable th) {
            int level = LogConfig.level;
            return;
        }
        try {
            JSONObject alObj = responseObj.optJSONObject("0");
            String kid3 = "";
            if (alObj != null) {
                Iterator<String> iterator = alObj.keys();
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    String kid4 = String.valueOf(iterator.next());
                    if (!TextUtils.isEmpty(kid4)) {
                        kid3 = kid4;
                        break;
                    }
                }
                if (!TextUtils.isEmpty(kid3)) {
                    String kidData = alObj.optString(kid3);
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) modelManager.moduleEditor;
                    editor.putString("al_da" + kid3, kidData);
                    editor.commit();
                }
            }
        } catch (Throwable th) {
            int level = LogConfig.level;
        }
        try {
            JSONObject inObj = responseObj.optJSONObject("1");
            if (inObj != null) {
                Iterator<String> iterator2 = inObj.keys();
                String kid5 = "";
                while (true) {
                    if (!iterator2.hasNext()) {
                        kid = kid5;
                        break;
                    }
                    kid5 = String.valueOf(iterator2.next());
                    if (!TextUtils.isEmpty(kid5)) {
                        kid = kid5;
                        break;
                    }
                }
                if (!TextUtils.isEmpty(kid)) {
                    String kidData2 = inObj.optString(kid);
                    SharedPreferences.Editor editor = (SharedPreferences.Editor) modelManager.moduleEditor;
                    editor.putString("in_da" + kid, kidData2);
                    editor.commit();
                }
            }
        } catch (Throwable th2) {
            int level = LogConfig.level;
        }
        try {
            JSONArray lpkArray = responseObj.optJSONArray("2");
            if (lpkArray != null) {
                lpkArray.toString();
                int level = LogConfig.level;
                String lpkStr = lpkArray.toString();
                SharedPreferences.Editor editor = (SharedPreferences.Editor) modelManager.moduleEditor;
                editor.putString("li_pk_s", lpkStr);
                editor.commit();
            }
        } catch (Throwable th3) {
            int level = LogConfig.level;
        }
    }

    /**
     * Calls the private static loadExternalDeviceId in DeviceUtils through reflection; a missing
     * method or any failure returns an empty string.
     */
    public static String getExternalDeviceId(Context context) {
        try {
            Method oidExtern = DeviceUtils.class.getDeclaredMethod("loadExternalDeviceId", Context.class);
            oidExtern.setAccessible(true);
            String oidExternS = (String) oidExtern.invoke(null, context);
            return oidExternS;
        } catch (Throwable th) {
            int level = LogConfig.level;
            return "";
        }
    }

    /**
     * Collects board, device, hardware and other build details under keys 0 to 13 and 20, with
     * nulls replaced by "" for most keys. Keys 8, 11, 13 and 20 are put without that guard, and
     * org.json's put with a null value removes the key instead of storing it.
     */
    public static JSONObject buildDeviceInfoJson(Context context) {
        JSONObject result = new JSONObject();
        try {
            String boardV = CameraXHelper.getInstance(context).getBoard();
            result.put("0", boardV == null ? "" : boardV);
            String devceV = CameraXHelper.getInstance(context).getDevice();
            result.put("1", devceV == null ? "" : devceV);
            String hardwareV = CameraXHelper.getInstance(context).getHardware();
            result.put("2", hardwareV == null ? "" : hardwareV);
            String hostV = Build.HOST;
            result.put("3", hostV == null ? "" : hostV);
            String displayV = Build.DISPLAY;
            result.put("4", displayV == null ? "" : displayV);
            String productNameV = CameraXHelper.getInstance(context).getProductName();
            result.put("5", productNameV == null ? "" : productNameV);
            String versionCodenameV = Build.VERSION.CODENAME;
            result.put("6", versionCodenameV == null ? "" : versionCodenameV);
            String versionIncrementalV = Build.VERSION.INCREMENTAL;
            result.put("7", versionIncrementalV == null ? "" : versionIncrementalV);
            result.put("8", DeviceUtils.getDeviceId(context));
            String manufacturerV = CameraXHelper.getInstance(context).getManufacturer();
            result.put("9", manufacturerV == null ? "" : manufacturerV);
            String modeV = IdStore.getValue("mod");
            result.put("10", modeV == null ? "" : modeV);
            result.put("11", DeviceUtils.getScreenResolution(context));
            String arvV = IdStore.getValue("arv");
            result.put("12", arvV == null ? "" : arvV);
            result.put("13", DeviceUtils.getStoredSgud(context));
            result.put("20", IdStore.getValue("arl"));
            return result;
        } catch (Throwable th) {
            int level = LogConfig.level;
            return result;
        }
    }

    /**
     * Turns a buildRequestJson-style string into a RecordEvent with source 3 and posts it as
     * message 1. A missing Common_section leaves commonObj null, and the resulting exception is
     * caught, so nothing is sent.
     */
    public static void dispatchConfigMessage(Context context, String configJson) {
        try {
            JSONObject jobj = new JSONObject(configJson);
            JSONObject commonObj = jobj.optJSONObject("Common_section");
            long msgtime = commonObj.optLong("0");
            String sessionId = commonObj.optString("10");
            int reqtype = commonObj.optInt("5");
            int prority = commonObj.optInt("6");
            int sysVer = commonObj.optInt("7");
            int sdkVer = commonObj.optInt("11");
            String extra = commonObj.optString("12", "");
            // optInt gives 0 for a missing "6", so an absent or zero priority becomes 1.
            if (prority == 0) {
                prority = 1;
            }
            RecordEvent record = new RecordEvent();
            record.data = configJson;
            record.sessionId = sessionId;
            record.requestType = reqtype;
            record.source = 3;
            record.timestamp = msgtime;
            record.priority = prority;
            record.systemVersion = sysVer;
            record.sdkVersion = sdkVer;
            record.extra = extra;
            Dispatcher dispatcher = Dispatcher.getInstance(context);
            Message message = new Message();
            message.what = 1;
            message.obj = record;
            dispatcher.handler.dispatch(message);
        } catch (Throwable th) {
            int level = LogConfig.level;
        }
    }

    /**
     * Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. The month starts at 0 and no field is
     * padded, so the string length varies with the day and month.
     */
    public static String getDateString() {
        try {
            Calendar calendar = Calendar.getInstance();
            String date = "" + calendar.get(1) + calendar.get(2) + calendar.get(5);
            return date;
        } catch (Throwable th) {
            int level = LogConfig.level;
            return "";
        }
    }

    /**
     * Reflective counterpart of getExternalDeviceId for DeviceUtils's private loadSettingDeviceId,
     * also returning "" on any failure.
     */
    public static String getSettingDeviceId(Context context) {
        try {
            Method oidSetting = DeviceUtils.class.getDeclaredMethod("loadSettingDeviceId", Context.class);
            oidSetting.setAccessible(true);
            String oidSettingS = (String) oidSetting.invoke(null, context);
            return oidSettingS;
        } catch (Throwable th) {
            int level = LogConfig.level;
            return "";
        }
    }

    /**
     * Only IOException is swallowed; a runtime exception from close still reaches the caller.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /**
     * Multiplies the color's alpha by alpha/255 with integer division: alpha 128 scaled by 128
     * gives 64, and scaling by 255 keeps it unchanged.
     */
    public static int scaleAlpha(int color, int alpha) {
        return b_2.e(color, (Color.alpha(color) * alpha) / 255);
    }

    /**
     * The raw resource stream is closed here even if copying fails; a missing resource throws from
     * openRawResource before any file is written.
     */
    public static boolean copyRawResource(File file, Resources resources, int resId) {
        InputStream is = null;
        try {
            is = resources.openRawResource(resId);
            return copyStream(file, is);
        } finally {
            closeQuietly(is);
        }
    }

    /**
     * Disk writes are allowed for the calling thread only during the copy, and the previous
     * StrictMode policy is restored in finally. The target is truncated rather than appended to,
     * data moves in 1024-byte chunks, and the input stream is left open for the caller to close.
     */
    public static boolean copyStream(File file, InputStream is) {
        StrictMode.ThreadPolicy prevPolicy = StrictMode.allowThreadDiskWrites();
        FileOutputStream os = null;
        try {
            try {
                os = new FileOutputStream(file, false);
                byte[] buffer = new byte[1024];
                while (true) {
                    int readLen = is.read(buffer);
                    if (readLen != -1) {
                        os.write(buffer, 0, readLen);
                    } else {
                        return true;
                    }
                }
            } catch (IOException e) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
                return false;
            }
        } finally {
            closeQuietly(os);
            StrictMode.setThreadPolicy(prevPolicy);
        }
    }

    /**
     * Returns a new a1_2 for an empty list, the single callback itself for a list of one, and
     * otherwise a z0_2 built from the whole list.
     */
    public static CameraDevice.StateCallback combineStateCallbacks(ArrayList<CameraDevice.StateCallback> callbacks) {
        if (callbacks.isEmpty()) {
            return new a1_2();
        }
        if (callbacks.size() == 1) {
            return callbacks.get(0);
        }
        return new z0_2(callbacks);
    }

    /**
     * Returns 0 when there is no active network or the lookup throws, 2 for type 1
     * (ConnectivityManager.TYPE_WIFI), and 1 for any other type.
     */
    public static int getNetworkType(Context context) {
        NetworkInfo networkInfo = null;
        try {
            networkInfo = NetworkInfoProvider.getActiveNetworkInfo(context);
        } catch (Throwable th) {
            int level = LogConfig.level;
        }
        if (networkInfo == null) {
            return 0;
        }
        if (1 == networkInfo.getType()) {
            return 2;
        }
        networkInfo.getType();
        return 1;
    }

    /**
     * Uses the same plc switch as parseConfigResponse. When it is on, "tk_rm_py" from "msfffppcfg"
     * is Base64-decoded and decrypted with HashUtil's key bytes; an empty value or a failed
     * decryption gives "". When it is off, the in-memory ConfigHelper.remoteFlagsJson is returned.
     */
    public static String getRemoteToken(Context context) {
        String decStr;
        try {
            if (isPlcEnabled(context)) {
                SharedPreferences sp = null;
                String str = "";
                try {
                    sp = context.getSharedPreferences("msfffppcfg", 4);
                    sp.edit();
                } catch (Throwable th) {
                    int level = LogConfig.level;
                }
                try {
                    String str2 = sp.getString("tk_rm_py", "");
                    if (!TextUtils.isEmpty(str2)) {
                        try {
                            if (!TextUtils.isEmpty(str2)) {
                                byte[] enc = Base64.decode(str2, 0);
                                byte[] keybt = HashUtil.keyBytes();
                                byte[] dec = HashUtil.decryptData(keybt, enc);
                                decStr = new String(dec);
                            } else {
                                decStr = "";
                            }
                            str = decStr;
                        } catch (Throwable th2) {
                            int level = LogConfig.level;
                        }
                    }
                    return str;
                } catch (Throwable th3) {
                    int level = LogConfig.level;
                    return "";
                }
            }
            return ConfigHelper.remoteFlagsJson;
        } catch (Throwable th4) {
            int level = LogConfig.level;
            return "";
        }
    }

    /**
     * For kind 4 the hash comes from toString, so two instances of the same class hash alike;
     * other kinds keep identity hashing.
     */
    @Override
    public int hashCode() {
        switch (this.kind) {
            case 4:
                return toString().hashCode();
            default:
                return super.hashCode();
        }
    }

    /**
     * For kind 4 the string comes from p_2.a for the runtime class and its c call, passed through
     * h_2.b before it is returned; other kinds use Object's default.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            case 4:
                String simpleName = p_2.a(getClass()).c();
                h_2.b(simpleName);
                return simpleName;
            default:
                return super.toString();
        }
    }

    public abstract Object get(il.d_2 key);

    public abstract SdkUtil with(il.d_2 key, Object value);
}
