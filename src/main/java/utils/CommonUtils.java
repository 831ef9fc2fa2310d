package utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import fun.calrovel.app.R;

import kotlin.jvm.internal.Intrinsics;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import retrofit2.HttpException;
import retrofit2.Response;
import kotlin.collections.builders.MapBuilder;
import kotlin.collections.builders.SetBuilder;
import kotlin.jvm.functions.Function0;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import app.executor.LogConfig;
import app.core.LogLevel;
import app.core.ToastUtil;
import app.db.SqlCursor;
import app.db.SqlDatabase;

import kotlin.jdk7.AutoCloseableKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import lazy.PublicationLazy;
import kotlin.UNINITIALIZED_VALUE;
import kotlin.UnsafeLazyImpl;
import logging.Logger2;
import maths.MathUtils;
import okhttp3.ResponseBody;
import app.oss.OssClientException;
import pooling.ListenerHolder;

import androidx.room.util.TableInfo;


import schema.SegmentRecord;

import sequences.SequenceIterator;
import viewtree.AllViewsBlock;

import org.json.JSONObject;

public abstract class CommonUtils {
    /**
     * Decodes one sRGB channel in 0..1 to linear light. Values up to 0.04045 use the straight
     * segment, so 0.04 gives about 0.0031. Larger values use the power curve, so 0.5 gives ((0.5 +
     * 0.055) / 1.055)^2.4, about 0.214.
     */
    public static float srgbToLinear(float f) {
        if (f <= 0.04045f) {
            return f / 12.92f;
        }
        return (float) Math.pow((f + 0.055f) / 1.055f, 2.4000000953674316d);
    }

    /**
     * Inverse of srgbToLinear. The exponent is 1/2.4, so 0.214 maps back to about 0.5. Inputs up
     * to 0.0031308 take the linear branch instead.
     */
    public static float linearToSrgb(float f) {
        if (f <= 0.0031308f) {
            return f * 12.92f;
        }
        return (float) ((Math.pow(f, 0.4166666567325592d) * 1.0549999475479126d) - 0.054999999701976776d);
    }

    /**
     * Returns width "x" height of the default display, for example "1080x2340", and caches it in
     * screenSize. The empty check means a failed lookup is tried again on the next call. A null
     * context returns "" without touching the cache.
     */
    public static String getScreenSize(Context context) {
        if (!TextUtils.isEmpty(screenSize)) {
            return screenSize;
        }
        if (context == null) {
            return "";
        }
        // Resets the cache to empty first, so an absent WindowManager leaves "" and the next call
        // retries.
        screenSize = "";
        WindowManager windowManager = (WindowManager) context.getSystemService("window");
        if (windowManager != null) {
            screenSize = windowManager.getDefaultDisplay().getWidth() + "x" + windowManager.getDefaultDisplay().getHeight();
        }
        return screenSize;
    }

    /**
     * Cache for getScreenSize. It stays null or empty until a lookup succeeds.
     */
    public static String screenSize;

    /**
     * Walks the given view and the views from its AllViewsBlock sequence. Each view that has no
     * ListenerHolder under the pooling-container tag gets a new one.
     */
    public static final void clearPoolingListeners(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        SequenceIterator iterator = new SequenceIterator();
        AllViewsBlock block = new AllViewsBlock(view, iterator);
        // Links the block and the iterator to each other before the loop starts, so hasNext can
        // pull views through the block.
        block.scope = iterator;
        iterator.nextStep = block;
        while (iterator.hasNext()) {
            View child = (View) iterator.next();
            ListenerHolder holder = (ListenerHolder) child.getTag(R.id.pooling_container_listener_holder_tag);
            if (holder == null) {
                holder = new ListenerHolder();
                child.setTag(R.id.pooling_container_listener_holder_tag, holder);
            }
            ArrayList listeners = holder.listeners;
            int lastIndex = CollectionsKt.getLastIndex(listeners);
            if (-1 < lastIndex) {
                listeners.get(lastIndex).getClass();
                throw new ClassCastException();
            }
        }
    }

    /**
     * True when every one of the permissions is already granted to the app; an empty list counts
     * as granted.
     */
    public static boolean checkPermissions(Context context, String... permissions) {
        // Stops at the first permission that is not granted.
        for (String permission : permissions) {
            if (androidx.core.content.ContextCompat.checkSelfPermission(context, permission) != android.content.pm.PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns 0 when the permission is granted and its app op, if any, is allowed. Returns -1 when
     * the permission itself is denied or no package name can be found. Returns -2 when the
     * permission is granted but the app-op mode is anything other than 0.
     */
    public static int checkOpPermission(Context context, String permission) {
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // -1 is the denied result of checkPermission. Any other value goes on to the app-op check.
        if (context.checkPermission(permission, pid, uid) != -1) {
            String op = AppOpsManager.permissionToOp(permission);
            // A permission with no app op is settled by the plain permission check and returns 0.
            if (op != null) {
                // Falls back to the first package registered for this uid. With no packages the
                // result is -1.
                if (packageName == null) {
                    String[] packageNames = context.getPackageManager().getPackagesForUid(uid);
                    if (packageNames == null || packageNames.length <= 0) {
                        return -1;
                    }
                    packageName = packageNames[0];
                }
                int currentUid = android.os.Process.myUid();
                String currentPackageName = context.getPackageName();
                int mode;
                // uid and the package both come from this process, so this branch holds unless the
                // package name had to be looked up.
                if (currentUid == uid && Objects.equals(currentPackageName, packageName)) {
                    // On API 29 and later, it checks the op for the Binder calling uid first. Only
                    // if that mode is 0 does it check again for this uid and the op package name.
                    // A missing AppOpsManager gives mode 1, which becomes -2.
                    if (Build.VERSION.SDK_INT >= 29) {
                        AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                        int callingUid = Binder.getCallingUid();
                        int ignored = 1;
                        if (appOpsManager == null) {
                            mode = 1;
                        } else {
                            mode = appOpsManager.checkOpNoThrow(op, callingUid, packageName);
                        }
                        if (mode == 0) {
                            String opPackageName = context.getOpPackageName();
                            mode = appOpsManager != null ? appOpsManager.checkOpNoThrow(op, uid, opPackageName) : ignored;
                        }
                    } else {
                        // On earlier APIs, and for a looked-up package, the op is noted as a proxy
                        // op. No null check is made on the AppOpsManager here.
                        mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
                    }
                } else {
                    mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(op, packageName);
                }
                if (mode != 0) {
                    return -2;
                }
            }
            return 0;
        }
        return -1;
    }

    public static final long getCurrentThreadId() {
        return Thread.currentThread().getId();
    }

    // Interpolates the color channels in linear space, alpha directly.
    public static int blendColors(int startColor, float fraction, int endColor) {
        // Equal colors or a fraction at or below 0 return the start color unchanged. A fraction of
        // 1 or more returns the end color, so only fractions strictly between 0 and 1 are
        // interpolated.
        if (startColor == endColor || fraction <= 0.0f) {
            return startColor;
        }
        if (fraction >= 1.0f) {
            return endColor;
        }
        // Each channel is unpacked from ARGB bits and scaled to 0..1. For 0x80FF0000, alpha is
        // 128/255, about 0.502, and red is 1.0. Red, green and blue are then made linear.
        float startAlpha = ((startColor >> 24) & 255) / 255.0f;
        float startRed = srgbToLinear(((startColor >> 16) & 255) / 255.0f);
        float startGreen = srgbToLinear(((startColor >> 8) & 255) / 255.0f);
        float startBlue = srgbToLinear((startColor & 255) / 255.0f);
        float endRed = srgbToLinear(((endColor >> 16) & 255) / 255.0f);
        float endGreen = srgbToLinear(((endColor >> 8) & 255) / 255.0f);
        float endBlue = srgbToLinear((endColor & 255) / 255.0f);
        float alpha = MathUtils.interpolate(((endColor >> 24) & 255) / 255.0f, startAlpha, fraction, startAlpha);
        float red = MathUtils.interpolate(endRed, startRed, fraction, startRed);
        float green = MathUtils.interpolate(endGreen, startGreen, fraction, startGreen);
        float blue = MathUtils.interpolate(endBlue, startBlue, fraction, startBlue);
        float redValue = linearToSrgb(red) * 255.0f;
        float greenValue = linearToSrgb(green) * 255.0f;
        float blueValue = linearToSrgb(blue) * 255.0f;
        // Each channel is rounded to 0..255 and shifted back into ARGB order. An alpha of 255
        // shifted left by 24 sets the sign bit, so opaque colors come out as negative ints.
        int alphaBits = Math.round(alpha * 255.0f) << 24;
        int upperBits = (Math.round(redValue) << 16) | alphaBits | (Math.round(greenValue) << 8);
        return Math.round(blueValue) | upperBits;
    }

    /**
     * Turns a failure into user-facing text. For an HTTP error with a body, a body starting with
     * '{' yields its non-empty "message" field, and otherwise the raw body text. Connection and
     * unknown-host failures, including ones wrapped one or two levels inside OssClientException,
     * yield the fixed network-problem message. Everything else yields the localized message, or ""
     * when that is null.
     */
    public static final String getErrorMessage(Throwable th) {
        if (th instanceof HttpException) {
            HttpException retryableException = (HttpException) th;
            Response response = retryableException.response();
            if (response != null) {
                ResponseBody responseBody = response.errorBody();
                if (responseBody != null) {
                    String errorText = "";
                    try {
                        // The body can only be read once, so errorText keeps what was read. If the
                        // JSON parsing then throws, the raw text is still returned.
                        errorText = responseBody.string();
                        if (errorText.length() > 0 && errorText.charAt(0) == '{') {
                            String message = new JSONObject(errorText).optString("message");
                            Intrinsics.checkNotNull(message);
                            if (message.length() > 0) {
                                return message;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    return errorText;
                }
                String localizedMessage = retryableException.getLocalizedMessage();
                if (localizedMessage != null) {
                    return localizedMessage;
                }
            } else {
                String localizedMessage2 = retryableException.getLocalizedMessage();
                if (localizedMessage2 != null) {
                    return localizedMessage2;
                }
            }
            // Reached when the HTTP exception has no localized message.
            return "";
        } else if ((th instanceof ConnectException) || (th instanceof UnknownHostException)) {
            return "网络好像有点问题哟~";
        }
        if (th instanceof OssClientException) {
            if (th.getCause() instanceof ConnectException || th.getCause() instanceof UnknownHostException) {
                return "网络好像有点问题哟~";
            }
            Throwable cause = th.getCause();
            // Checks the cause's own cause, so an error wrapped twice inside the OSS exception is
            // still recognized.
            if ((cause != null ? cause.getCause() : null) instanceof ConnectException) {
                return "网络好像有点问题哟~";
            }
            Throwable cause1 = th.getCause();
            if ((cause1 != null ? cause1.getCause() : null) instanceof UnknownHostException) {
                return "网络好像有点问题哟~";
            }
        }
        String localizedMessage3 = th.getLocalizedMessage();
        return localizedMessage3 == null ? "" : localizedMessage3;
    }

    /**
     * Picks a Lazy implementation by the mode's ordinal. Ordinal 0 (SYNCHRONIZED) uses
     * LazyKt.lazy. Ordinal 1 (PUBLICATION) builds a PublicationLazy whose value starts as
     * UNINITIALIZED_VALUE. Ordinal 2 (NONE) uses UnsafeLazyImpl. Any other ordinal throws
     * NoWhenBranchMatchedException.
     */
    public static Lazy createByType(LazyThreadSafetyMode lazyMode, Function0 dialogCallback) {
        UNINITIALIZED_VALUE uninitialized = UNINITIALIZED_VALUE.INSTANCE;
        int ordinal = lazyMode.ordinal();
        if (ordinal != 0) {
            if (ordinal != 1) {
                if (ordinal != 2) {
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                UnsafeLazyImpl unsafeLazy = new UnsafeLazyImpl(dialogCallback);
                return unsafeLazy;
            }
            PublicationLazy publicationLazy = new PublicationLazy();
            publicationLazy.initializer = dialogCallback;
            publicationLazy.value = uninitialized;
            return publicationLazy;
        }
        return LazyKt.lazy(dialogCallback);
    }

    /**
     * Shows a toast for HTTP and network errors, using the same body parsing as getErrorMessage.
     * An HTTP exception with a null response does nothing. Network errors and all non-HTTP errors
     * are written to the "FLog.Api" tag at warn level, but only when LogLevel.Warn compares at or
     * above LogConfig.level.
     */
    public static void logError(Throwable th) {
        if (th instanceof HttpException) {
            HttpException retryableException = (HttpException) th;
            Response response = retryableException.response();
            if (response != null) {
                ResponseBody responseBody = response.errorBody();
                if (responseBody != null) {
                    String errorText = "";
                    try {
                        errorText = responseBody.string();
                        if (errorText.length() > 0 && errorText.charAt(0) == '{') {
                            String message = new JSONObject(errorText).optString("message");
                            Intrinsics.checkNotNull(message);
                            if (message.length() > 0) {
                                errorText = message;
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    ToastUtil.showToast(errorText);
                    return;
                }
                Toast toast = ToastUtil.currentToast;
                ToastUtil.showToast(retryableException.getLocalizedMessage());
                return;
            }
        } else if ((th instanceof ConnectException) || (th instanceof UnknownHostException)) {
            if (LogLevel.Warn.compareTo(LogConfig.level) >= 0) {
                Log.w("FLog.Api", "NetworkError", th);
            }
            ToastUtil.showToast("网络好像有点问题哟~");
            return;
        } else if (LogLevel.Warn.compareTo(LogConfig.level) >= 0) {
            Log.w("FLog.Api", "Error", th);
        }
    }

    /**
     * Computes the MAC of message under key with the named algorithm. When no Mac is passed, one
     * is created inside a lock. That instance is cloned so the caller's Mac is never initialized
     * here, with a fresh instance used when cloning is not supported. Missing algorithms and
     * rejected keys are rethrown as RuntimeException.
     */
    public static byte[] computeHmac(byte[] key, byte[] message, Mac mac, Object lock, String algorithmName) {
        try {
            if (mac == null) {
                synchronized (lock) {
                    if (mac == null) {
                        mac = Mac.getInstance(algorithmName);
                    }
                }
            }
            Mac macCopy;
            try {
                macCopy = (Mac) mac.clone();
            } catch (CloneNotSupportedException unused) {
                macCopy = Mac.getInstance(algorithmName);
            }
            macCopy.init(new SecretKeySpec(key, algorithmName));
            return macCopy.doFinal(message);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Unsupported algorithm: ".concat(algorithmName), e);
        } catch (InvalidKeyException e2) {
            throw new RuntimeException("Invalid key: " + key, e2);
        }
    }

    public static TableInfo readTableInfo(SqlDatabase connection, String tableName) {
        Intrinsics.checkNotNullParameter(connection, "connection");
        SqlCursor columnCursor = connection.prepare("PRAGMA table_info(`" + tableName + "`)");
        Map columns;
        try {
            // A table with no rows here, such as one that does not exist, yields an empty column
            // map.
            if (!columnCursor.step()) {
                columns = MapsKt.emptyMap();
            } else {
                int nameIndex = Logger2.getColumnIndex(columnCursor, "name");
                int typeIndex = Logger2.getColumnIndex(columnCursor, "type");
                int notNullIndex = Logger2.getColumnIndex(columnCursor, "notnull");
                int pkIndex = Logger2.getColumnIndex(columnCursor, "pk");
                int defaultIndex = Logger2.getColumnIndex(columnCursor, "dflt_value");
                MapBuilder mapBuilder = new MapBuilder();
                do {
                    String name = columnCursor.getString(nameIndex);
                    String type = columnCursor.getString(typeIndex);
                    boolean notNull = columnCursor.getLong(notNullIndex) != 0L;
                    int primaryKeyPosition = (int) columnCursor.getLong(pkIndex);
                    String defaultValue = columnCursor.isNull(defaultIndex) ? null : columnCursor.getString(defaultIndex);
                    // Columns are keyed by name, so a repeated name keeps the last row read.
                    mapBuilder.put(name, new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, 2));
                } while (columnCursor.step());
                columns = mapBuilder.build();
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                AutoCloseableKt.closeFinally(columnCursor, th);
            }
        }
        AutoCloseableKt.closeFinally(columnCursor, null);

        SqlCursor foreignKeyCursor = connection.prepare("PRAGMA foreign_key_list(`" + tableName + "`)");
        SetBuilder foreignKeys;
        try {
            int idIndex = Logger2.getColumnIndex(foreignKeyCursor, "id");
            int seqIndex = Logger2.getColumnIndex(foreignKeyCursor, "seq");
            int tableIndex = Logger2.getColumnIndex(foreignKeyCursor, "table");
            int onDeleteIndex = Logger2.getColumnIndex(foreignKeyCursor, "on_delete");
            int onUpdateIndex = Logger2.getColumnIndex(foreignKeyCursor, "on_update");
            // The segment rows are read from this cursor first. reset then rewinds it so the loop
            // below walks the same rows again.
            Iterable segments = app.util.CommonUtils.readSegmentRows(foreignKeyCursor);
            foreignKeyCursor.reset();
            SetBuilder keyBuilder = new SetBuilder();
            while (foreignKeyCursor.step()) {
                // A multi-column foreign key has one row per column. Only the seq-0 row starts a
                // key, and its column pairs are gathered from every segment that shares its id.
                // For example, id 1 with seq 0 and seq 1 becomes one key with two from and two to
                // columns.
                if (foreignKeyCursor.getLong(seqIndex) == 0L) {
                    int id = (int) foreignKeyCursor.getLong(idIndex);
                    ArrayList fromColumns = new ArrayList();
                    ArrayList toColumns = new ArrayList();
                    ArrayList matching = new ArrayList();
                    for (Object segment : segments) {
                        if (((SegmentRecord) segment).id == id) {
                            matching.add(segment);
                        }
                    }
                    Iterator it = matching.iterator();
                    while (it.hasNext()) {
                        SegmentRecord segmentRecord = (SegmentRecord) it.next();
                        fromColumns.add(segmentRecord.fromColumn);
                        toColumns.add(segmentRecord.toColumn);
                    }
                    keyBuilder.add(new TableInfo.ForeignKey(foreignKeyCursor.getString(tableIndex), foreignKeyCursor.getString(onDeleteIndex), foreignKeyCursor.getString(onUpdateIndex), fromColumns, toColumns));
                }
            }
            foreignKeys = (SetBuilder) keyBuilder.build();
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                AutoCloseableKt.closeFinally(foreignKeyCursor, th);
            }
        }
        AutoCloseableKt.closeFinally(foreignKeyCursor, null);

        SqlCursor indexCursor = connection.prepare("PRAGMA index_list(`" + tableName + "`)");
        SetBuilder indices;
        try {
            int nameIndex = Logger2.getColumnIndex(indexCursor, "name");
            int originIndex = Logger2.getColumnIndex(indexCursor, "origin");
            int uniqueIndex = Logger2.getColumnIndex(indexCursor, "unique");
            // If the index_list output lacks any of these columns, indices is null instead of an
            // empty set.
            if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                indices = null;
            } else {
                indexLoop:
                {
                    SetBuilder indexBuilder = new SetBuilder();
                    while (indexCursor.step()) {
                        // Only indices with origin "c" are kept, meaning ones made by CREATE INDEX
                        // rather than by UNIQUE or PRIMARY KEY constraints.
                        if ("c".equals(indexCursor.getString(originIndex))) {
                            TableInfo.Index indexInfo = app.util.CommonUtils.readIndexInfo(connection, indexCursor.getString(nameIndex), indexCursor.getLong(uniqueIndex) == 1L);
                            // If readIndexInfo returns null for any index, the whole index set
                            // becomes null and the loop stops.
                            if (indexInfo == null) {
                                indices = null;
                                break indexLoop;
                            }
                            indexBuilder.add(indexInfo);
                        }
                    }
                    indices = (SetBuilder) indexBuilder.build();
                }
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                AutoCloseableKt.closeFinally(indexCursor, th);
            }
        }
        AutoCloseableKt.closeFinally(indexCursor, null);
        // indices may be null here, from either of the two cases above.
        return new TableInfo(tableName, columns, foreignKeys, indices);
    }

}
