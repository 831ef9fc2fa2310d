/*
 * Static helpers shared by image loading and background-work persistence. One group supports Coil:
 * a lazily built process-wide ImageLoader, cache keys that drop URL signing parameters, a
 * Drawable-to-Bitmap conversion and a view loader. Another turns WorkManager values into storable
 * forms and back: int codes for backoff, network type, quota policy and work state, and byte
 * arrays for content-URI triggers and network requests. Each serialize method's layout must match
 * its deserialize partner. The rest read or write system settings, xor buffers, quote strings and
 * adjust text line spacing.
 */
package app.work;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.NetworkRequest;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import fun.calrovel.app.R;

import app.map.marker.DrawableImageTarget;
import app.util6.AppUtils;
import app.camera.CipherBuffers;
import app.errors.ErrorHolder;

import dd.ArgsBuilder;

import gl.egl.BitUtil;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Method;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

import coil.request.ImageRequest;

import coil.size.Scale;
import coil.size.Size;

import kotlin.collections.CollectionsKt;

import androidx.work.BackoffPolicy;
import androidx.work.NetworkType;
import androidx.work.OutOfQuotaPolicy;
import androidx.work.Constraints;
import androidx.work.WorkInfo;

import w7.SizeUtils;

import ad.Prefs;

import b0.MathUtils;

import androidx.work.impl.utils.NetworkRequestCompat;
import androidx.work.impl.utils.NetworkRequest28;

import kotlin.math.MathKt;

/**
 * Abstract only because of the float getter and setter pair; every other member is static and
 * needs no instance.
 */
public abstract class WorkUtils {
    public static boolean enabled;
    /**
     * Loader cached by getInstance; it is read and written only inside that synchronized method,
     * so it is built at most once.
     */
    public static coil.ImageLoader instance;
    public static Method firstMethod;
    public static boolean firstMethodChecked;
    public static Method secondMethod;

    /**
     * Returns a File for the path only when ArgsBuilder.isEnabled(44, ...) reports true for
     * CipherBuffers.context. Otherwise, or if that check throws anything, it returns null, so
     * callers must handle null. The CipherBuffers instance is obtained before its static context
     * is read.
     */
    public static File getCacheFile(Context fetcher, String str) {
        System.currentTimeMillis();
        int code = ErrorHolder.code;
        CipherBuffers.getInstance(fetcher).getClass();
        try {
            if (ArgsBuilder.isEnabled(44, CipherBuffers.context)) {
                return new File(str);
            }
            return null;
        } catch (Throwable unused) {
            return null;
        }
    }

    /** A value of Settings.System (null when absent). */
    public static String readSetting(Context context, String name) {
        return Settings.System.getString(context.getContentResolver(), name);
    }

    /** Writes a value of Settings.System; callers check WRITE_SETTINGS first. */
    public static void writeSetting(Context context, String name, String value) {
        Settings.System.putString(context.getContentResolver(), name, value);
    }

    /**
     * Returns the argument run through decrypt on the CipherBuffers instance for this context; no
     * Settings lookup happens here.
     */
    public static String getStringSetting(Context fetcher, String result) {
        System.currentTimeMillis();
        int code = ErrorHolder.code;
        return CipherBuffers.getInstance(fetcher).decrypt(result);
    }

    /**
     * Writes length bytes into the first buffer, each the xor of the next bytes of the second and
     * third, and advances all three positions by length; for example, 0x0F and 0x3C give 0x33. The
     * bounds check runs before any byte moves, so a too-short buffer or a negative length throws
     * with nothing written.
     */
    public static void xorBuffers(ByteBuffer byteBuffer, ByteBuffer byteBuffer2, ByteBuffer byteBuffer3, int length) {
        if (length < 0 || byteBuffer2.remaining() < length || byteBuffer3.remaining() < length || byteBuffer.remaining() < length) {
            throw new IllegalArgumentException("That combination of buffers, offsets and length to xor result in out-of-bond accesses.");
        }
        for (int i = 0; i < length; i++) {
            byteBuffer.put((byte) (byteBuffer2.get() ^ byteBuffer3.get()));
        }
    }

    // Rebuilds the URL without its signing and expiry query parameters.
    public static final String stripSignatureParams(Uri url) {
        Set<String> queryParameterNames = url.getQueryParameterNames();
        // With no query parameters, the original string is returned untouched, its encoding
        // included.
        if (queryParameterNames.isEmpty()) {
            String uri = url.toString();
            Intrinsics.checkNotNullExpressionValue(uri, "toString(...)");
            return uri;
        }
        Uri.Builder builder = url.buildUpon().clearQuery();
        // A LinkedHashSet keeps the remaining parameters in their original order, so the same URL
        // always yields the same key.
        Set set = new LinkedHashSet<>(queryParameterNames);
        set.remove("OSSAccessKeyId");
        set.remove("Expires");
        set.remove("Signature");
        set.remove("auth_key");
        Iterator it = set.iterator();
        Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
        // Each kept name is appended once with getQueryParameter's value, which is its first
        // occurrence, so repeated names collapse; for example, ?w=2&Expires=9&Signature=s&w=3
        // becomes ?w=2.
        while (it.hasNext()) {
            String str = (String) it.next();
            builder.appendQueryParameter(str, url.getQueryParameter(str));
        }
        String uri2 = builder.toString();
        Intrinsics.checkNotNullExpressionValue(uri2, "toString(...)");
        return uri2;
    }

    /**
     * Appends key inside double quotes, percent-encoding only line feed, carriage return and the
     * double quote, so the value can't close the quotes or break the line. For example, the key
     * a"b followed by a newline is written as "a%22b%0A". Other characters, backslashes included,
     * go through unchanged.
     */
    public static void appendEscapedQuoted(StringBuilder builder, String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        builder.append('\"');
        int length = key.length();
        for (int i = 0; i < length; i++) {
            char charAt = key.charAt(i);
            if (charAt == '\n') {
                builder.append("%0A");
            } else if (charAt == '\r') {
                builder.append("%0D");
            } else if (charAt != '\"') {
                builder.append(charAt);
            } else {
                builder.append("%22");
            }
        }
        builder.append('\"');
    }

    /**
     * Reverses serializeTriggers: an int count, then for each trigger a UTF URI string and its
     * descendants flag. Empty input gives an empty set, matching what serializeTriggers writes for
     * no triggers.
     */
    public static final LinkedHashSet deserializeTriggers(byte[] bytes) throws IOException {
        Intrinsics.checkNotNullParameter(bytes, "bytes");
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        if (bytes.length == 0) {
            return linkedHashSet;
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bytes);
        try {
            // Read errors are reported and the triggers read so far are kept.
            try {
                // A bad stream header throws IOException here, which the handler below turns into
                // an empty result.
                ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
                try {
                    int readInt = objectInputStream.readInt();
                    for (int i = 0; i < readInt; i++) {
                        Uri parse = Uri.parse(objectInputStream.readUTF());
                        boolean readBoolean = objectInputStream.readBoolean();
                        Intrinsics.checkNotNull(parse);
                        linkedHashSet.add(new Constraints.ContentUriTrigger(parse, readBoolean));
                    }
                } catch (Throwable e) {
                    kotlin.io.CloseableKt.closeFinally(objectInputStream, e);
                    throw e;
                }
                objectInputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
            kotlin.io.CloseableKt.closeFinally(byteArrayInputStream, e);
            throw e;
        }
        byteArrayInputStream.close();
        return linkedHashSet;
    }

    /**
     * Returns a bitmap of the drawable sized for sourceSize and targetScale, reusing a
     * BitmapDrawable's own bitmap when it already fits and otherwise drawing into a new one.
     */
    public static Bitmap drawableToBitmap(Drawable drawable, Bitmap.Config config, Size sourceSize, Scale targetScale, boolean isHardwareConfigAllowed) {
        if ((drawable instanceof BitmapDrawable)) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // The existing bitmap is reused only if its config equals the requested one, with null
            // or HARDWARE counted as ARGB_8888. It must also either have the boolean flag set or a
            // size multiplier of exactly 1.0, meaning no scaling is needed.
            if (bitmap.getConfig() == (!(config != null && config != Bitmap.Config.HARDWARE) ? Bitmap.Config.ARGB_8888 : config) && (isHardwareConfigAllowed || coil.decode.DecodeUtils.computeSizeMultiplier(bitmap.getWidth(), bitmap.getHeight(), Intrinsics.areEqual(sourceSize, Size.ORIGINAL) ? bitmap.getWidth() : SizeUtils.resolveSize(sourceSize.getWidth(), targetScale), Intrinsics.areEqual(sourceSize, Size.ORIGINAL) ? bitmap.getHeight() : SizeUtils.resolveSize(sourceSize.getHeight(), targetScale), targetScale) == 1.0d)) {
                return bitmap;
            }
        }
        // mutate() lets the bounds change below without affecting other drawables that share the
        // same constant state.
        Drawable mutate = drawable.mutate();
        Bitmap.Config[] configArr = SizeUtils.CONFIGS;
        BitmapDrawable bitmapDrawable = null;
        BitmapDrawable bitmapDrawable2 = mutate instanceof BitmapDrawable ? (BitmapDrawable) mutate : null;
        Bitmap bitmap2 = bitmapDrawable2 != null ? bitmapDrawable2.getBitmap() : null;
        int width = bitmap2 != null ? bitmap2.getWidth() : mutate.getIntrinsicWidth();
        // Drawables without an intrinsic size report a non-positive width or height; 512 is used
        // for each such side separately.
        if (width <= 0) {
            width = 512;
        }
        if ((mutate instanceof BitmapDrawable)) {
            bitmapDrawable = (BitmapDrawable) mutate;
        }
        Bitmap bitmap3 = bitmapDrawable != null ? bitmapDrawable.getBitmap() : null;
        int height = bitmap3 != null ? bitmap3.getHeight() : mutate.getIntrinsicHeight();
        int vHeight = height > 0 ? height : 512;
        // With Size.ORIGINAL the target is the source's own size; otherwise SizeUtils.resolveSize
        // turns each target dimension into pixels. The rounded products give the output, so a
        // 512x512 drawable with a multiplier of 0.5 is drawn at 256x256.
        double computeScale = coil.decode.DecodeUtils.computeSizeMultiplier(width, vHeight, Intrinsics.areEqual(sourceSize, Size.ORIGINAL) ? width : SizeUtils.resolveSize(sourceSize.getWidth(), targetScale), Intrinsics.areEqual(sourceSize, Size.ORIGINAL) ? vHeight : SizeUtils.resolveSize(sourceSize.getHeight(), targetScale), targetScale);
        int roundToInt = MathKt.roundToInt(width * computeScale);
        int roundToInt2 = MathKt.roundToInt(computeScale * vHeight);
        // A software Canvas can't draw into a HARDWARE bitmap, so that config, like null, becomes
        // ARGB_8888.
        if (config == null || config == Bitmap.Config.HARDWARE) {
            config = Bitmap.Config.ARGB_8888;
        }
        Bitmap bitmapCreateBitmap = Bitmap.createBitmap(roundToInt, roundToInt2, config);
        // The bounds are saved and restored after drawing, so the drawable keeps its layout
        // wherever else it is shown.
        Rect bounds = mutate.getBounds();
        int vLeft = bounds.left;
        int vTop = bounds.top;
        int vRight = bounds.right;
        int vBottom = bounds.bottom;
        mutate.setBounds(0, 0, roundToInt, roundToInt2);
        mutate.draw(new Canvas(bitmapCreateBitmap));
        mutate.setBounds(vLeft, vTop, vRight, vBottom);
        return bitmapCreateBitmap;
    }

    /**
     * Returns true when MathUtils.isSupported accepts CipherBuffers.context, and
     * Prefs.defaultEnabled otherwise.
     */
    public static boolean isAllowed(Context object) {
        CipherBuffers.getInstance(object).getClass();
        boolean supported = MathUtils.isSupported(CipherBuffers.context) ? true : Prefs.defaultEnabled;
        System.currentTimeMillis();
        int code = ErrorHolder.code;
        return supported;
    }

    /**
     * Writes a request's transports and then its capabilities, each as an int count followed by
     * the ints; deserializeNetworkRequest reads the same layout. A compat holding no request
     * becomes an empty array, which the reader maps back to an empty compat. Any failure,
     * including a checked IOException, is rethrown unchecked through rethrow.
     */
    public static final byte[] serializeNetworkRequest(NetworkRequestCompat requestCompat) {
        try {
            Intrinsics.checkNotNullParameter(requestCompat, "requestCompat");
            int i = Build.VERSION.SDK_INT;
            NetworkRequest networkRequest = (NetworkRequest) requestCompat.getNetworkRequest();
            if (networkRequest == null) {
                return new byte[0];
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                try {
                    // Before API 31 the request's transports and capabilities are probed one by one.
                    int[] iArrToIntArray;
                    if (i >= 31) {
                        iArrToIntArray = networkRequest.getTransportTypes();
                        Intrinsics.checkNotNullExpressionValue(iArrToIntArray, "getTransportTypes(...)");
                    } else {
                        // Only the ten transport ids in this list can be detected on these
                        // versions, and the result follows this list's order rather than the
                        // request's.
                        int[] transports = {2, 0, 3, 6, 10, 9, 8, 4, 1, 5};
                        ArrayList list = new ArrayList<>();
                        for (int index = 0; index < 10; index++) {
                            int transport = transports[index];
                            if (networkRequest.hasTransport(transport)) {
                                list.add(Integer.valueOf(transport));
                            }
                        }
                        iArrToIntArray = CollectionsKt.toIntArray(list);
                    }
                    int[] iArrToIntArray2;
                    if (Build.VERSION.SDK_INT >= 31) {
                        iArrToIntArray2 = networkRequest.getCapabilities();
                        Intrinsics.checkNotNullExpressionValue(iArrToIntArray2, "getCapabilities(...)");
                    } else {
                        // Likewise, thirty capability ids are probed; any capability outside this
                        // list is left out of the stored form.
                        int[] capabilities = {17, 5, 2, 10, 29, 19, 3, 32, 7, 4, 12, 36, 23, 0, 33, 20, 11, 13, 18, 21, 15, 35, 34, 8, 1, 25, 14, 16, 6, 9};
                        ArrayList list = new ArrayList<>();
                        for (int index = 0; index < 30; index++) {
                            int capability = capabilities[index];
                            if (networkRequest.hasCapability(capability)) {
                                list.add(Integer.valueOf(capability));
                            }
                        }
                        iArrToIntArray2 = CollectionsKt.toIntArray(list);
                    }
                    // After the stream header, a request with two transports and three
                    // capabilities is stored as the ints 2, t1, t2, 3, c1, c2, c3.
                    objectOutputStream.writeInt(iArrToIntArray.length);
                    for (int i2 : iArrToIntArray) {
                        objectOutputStream.writeInt(i2);
                    }
                    objectOutputStream.writeInt(iArrToIntArray2.length);
                    for (int i3 : iArrToIntArray2) {
                        objectOutputStream.writeInt(i3);
                    }
                } catch (Throwable e) {
                    kotlin.io.CloseableKt.closeFinally(objectOutputStream, e);
                    throw e;
                }
                objectOutputStream.close();
            } catch (Throwable e) {
                kotlin.io.CloseableKt.closeFinally(byteArrayOutputStream, e);
                throw e;
            }
            byteArrayOutputStream.close();
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
            return byteArray;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Lazily builds the shared loader under the class lock, so concurrent first calls still create
     * only one; later calls return it and ignore their context.
     */
    public static final synchronized coil.ImageLoader getInstance(Context context) {
        coil.ImageLoader imageLoader = instance;
        if (imageLoader != null) {
            return imageLoader;
        }
        // The application context is used so the cached loader doesn't keep the caller's Activity
        // or View context alive.
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        coil.ImageLoader imageLoader2 = coil.Coil.imageLoader(applicationContext);
        // The shared loader is the app's loader with hardware bitmaps off.
        coil.ImageLoader imageLoaderBuildConfig = imageLoader2.newBuilder().allowHardware(false).build();
        instance = imageLoaderBuildConfig;
        return imageLoaderBuildConfig;
    }

    /**
     * Decodes a stored int: 0 is EXPONENTIAL, 1 is LINEAR, and anything else throws
     * IllegalArgumentException.
     */
    public static final BackoffPolicy toBackoffPolicy(int i) {
        if (i != 0) {
            if (i != 1) {
                throw new IllegalArgumentException(BitUtil.formatMessage(i, "Could not convert ", " to BackoffPolicy"));
            }
            return BackoffPolicy.LINEAR;
        }
        return BackoffPolicy.EXPONENTIAL;
    }

    /**
     * Inverse of networkTypeToInt: 0 is NOT_REQUIRED, 1 CONNECTED, 2 UNMETERED, 3 NOT_ROAMING and
     * 4 METERED. 5 is TEMPORARILY_UNMETERED on API 30 and later; below that, 5 throws
     * IllegalArgumentException, as does any other value.
     */
    public static final NetworkType toNetworkType(int i) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (Build.VERSION.SDK_INT < 30 || i != 5) {
                                throw new IllegalArgumentException(BitUtil.formatMessage(i, "Could not convert ", " to NetworkType"));
                            }
                            return NetworkType.TEMPORARILY_UNMETERED;
                        }
                        return NetworkType.METERED;
                    }
                    return NetworkType.NOT_ROAMING;
                }
                return NetworkType.UNMETERED;
            }
            return NetworkType.CONNECTED;
        }
        return NetworkType.NOT_REQUIRED;
    }

    /**
     * 0 means RUN_AS_NON_EXPEDITED_WORK_REQUEST and 1 means DROP_WORK_REQUEST; other values throw
     * IllegalArgumentException.
     */
    public static final OutOfQuotaPolicy toOutOfQuotaPolicy(int i) {
        if (i != 0) {
            if (i != 1) {
                throw new IllegalArgumentException(BitUtil.formatMessage(i, "Could not convert ", " to OutOfQuotaPolicy"));
            }
            return OutOfQuotaPolicy.DROP_WORK_REQUEST;
        }
        return OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST;
    }

    /**
     * Inverse of stateToInt: 0 through 5 give ENQUEUED, RUNNING, SUCCEEDED, FAILED, BLOCKED and
     * CANCELLED, and other values throw IllegalArgumentException.
     */
    public static final WorkInfo.State toState(int i) {
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        if (i != 4) {
                            if (i != 5) {
                                throw new IllegalArgumentException(BitUtil.formatMessage(i, "Could not convert ", " to State"));
                            }
                            return WorkInfo.State.CANCELLED;
                        }
                        return WorkInfo.State.BLOCKED;
                    }
                    return WorkInfo.State.FAILED;
                }
                return WorkInfo.State.SUCCEEDED;
            }
            return WorkInfo.State.RUNNING;
        }
        return WorkInfo.State.ENQUEUED;
    }

    /**
     * Subclasses supply a float value per object through this getter and setFactor.
     */
    public abstract float getFactor(Object obj);

    public abstract void setFactor(Object obj, float f);

    /**
     * Loads data such as a URL string, Uri or File into the view asynchronously with Coil's
     * app-wide loader rather than the getInstance loader. The placeholder shows until the result
     * arrives through DrawableImageTarget.
     */
    public static void loadImage(ImageView imageView, Comparable data) {
        Context context = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        coil.ImageLoader imageLoader = coil.Coil.imageLoader(context);
        Context context2 = imageView.getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        ImageRequest.Builder request = new ImageRequest.Builder(context2);
        request.data(data);
        request.placeholder(R.drawable.anim_logo_placeholder);
        DrawableImageTarget target = new DrawableImageTarget(imageView);
        request.target(target);
        imageLoader.enqueue(request.build());
    }

    /**
     * Uses the enum ordinal for the first five types, which agrees with toNetworkType only while
     * NetworkType keeps NOT_REQUIRED, CONNECTED, UNMETERED, NOT_ROAMING and METERED as its first
     * five constants. TEMPORARILY_UNMETERED gives 5 on API 30 and later; below that, or for any
     * other type, it throws IllegalArgumentException.
     */
    public static final int networkTypeToInt(NetworkType networkType) {
        Intrinsics.checkNotNullParameter(networkType, "networkType");
        int ordinal = networkType.ordinal();
        if (ordinal != 0) {
            int i = 1;
            if (ordinal != 1) {
                i = 2;
                if (ordinal != 2) {
                    i = 3;
                    if (ordinal != 3) {
                        i = 4;
                        if (ordinal != 4) {
                            if (Build.VERSION.SDK_INT < 30 || networkType != NetworkType.TEMPORARILY_UNMETERED) {
                                throw new IllegalArgumentException("Could not convert " + networkType + " to int");
                            }
                            return 5;
                        }
                    }
                }
            }
            return i;
        }
        return 0;
    }

    /**
     * Sets the distance between baselines to i pixels by adding i minus the font's recommended
     * line height as extra spacing. For example, a height of 20 with i of 28 adds 8, and i of 16
     * adds -4. When the two are already equal, the view's current spacing is left as it is.
     */
    public static void setLineSpacing(TextView view, int i) {
        AppUtils.checkNonNegative(i);
        int fontMetricsInt = view.getPaint().getFontMetricsInt(null);
        if (i != fontMetricsInt) {
            view.setLineSpacing(i - fontMetricsInt, 1.0f);
        }
    }

    /**
     * Writes the layout that deserializeTriggers reads: an int count, then each trigger's URI
     * string via writeUTF and its descendants flag, in the set's iteration order. An empty set
     * gives an empty array with no stream header. Elements must be ContentUriTrigger, and writeUTF
     * fails for a URI whose modified UTF-8 form exceeds 65535 bytes; such failures are rethrown
     * unchecked.
     */
    public static final byte[] serializeTriggers(Set triggers) {
        try {
            Intrinsics.checkNotNullParameter(triggers, "triggers");
            if (triggers.isEmpty()) {
                return new byte[0];
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            try {
                ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
                try {
                    objectOutputStream.writeInt(triggers.size());
                    Iterator it = triggers.iterator();
                    while (it.hasNext()) {
                        Constraints.ContentUriTrigger trigger = (Constraints.ContentUriTrigger) it.next();
                        objectOutputStream.writeUTF(trigger.getUri().toString());
                        objectOutputStream.writeBoolean(trigger.isTriggeredForDescendants());
                    }
                } catch (Throwable e) {
                    kotlin.io.CloseableKt.closeFinally(objectOutputStream, e);
                    throw e;
                }
                objectOutputStream.close();
            } catch (Throwable e) {
                kotlin.io.CloseableKt.closeFinally(byteArrayOutputStream, e);
                throw e;
            }
            byteArrayOutputStream.close();
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            Intrinsics.checkNotNullExpressionValue(byteArray, "toByteArray(...)");
            return byteArray;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static void tintDrawable(Drawable drawable, int color) {
        drawable.setTint(color);
    }

    /**
     * Returns the ordinal 0 to 5, which matches toState only while WorkInfo.State keeps its
     * current declaration order; any further constant hits NoWhenBranchMatchedException.
     */
    public static final int stateToInt(WorkInfo.State state) {
        Intrinsics.checkNotNullParameter(state, "state");
        int ordinal = state.ordinal();
        if (ordinal != 0) {
            int i = 1;
            if (ordinal != 1) {
                i = 2;
                if (ordinal != 2) {
                    i = 3;
                    if (ordinal != 3) {
                        i = 4;
                        if (ordinal != 4) {
                            if (ordinal != 5) {
                                throw new kotlin.NoWhenBranchMatchedException();
                            }
                            return 5;
                        }
                    }
                }
            }
            return i;
        }
        return 0;
    }

    /**
     * Reads the layout written by serializeNetworkRequest: transport count and ids, then
     * capability count and ids. Empty input gives a compat with no request.
     */
    public static final NetworkRequestCompat deserializeNetworkRequest(byte[] bArr) throws IOException {
        Intrinsics.checkNotNullParameter(bArr, "bytes");
        if (bArr.length == 0) {
            return new NetworkRequestCompat(null);
        }
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(bArr);
        NetworkRequestCompat networkRequestCompatCreate;
        try {
            ObjectInputStream objectInputStream = new ObjectInputStream(byteArrayInputStream);
            try {
                // Each array is sized from the count just read. A truncated stream throws
                // EOFException, which propagates after both streams are closed.
                int[] iArr = new int[objectInputStream.readInt()];
                for (int i = 0; i < iArr.length; i++) {
                    iArr[i] = objectInputStream.readInt();
                }
                int[] iArr2 = new int[objectInputStream.readInt()];
                for (int i2 = 0; i2 < iArr2.length; i2++) {
                    iArr2[i2] = objectInputStream.readInt();
                }
                // Capabilities, read second, are passed first, and transports second.
                networkRequestCompatCreate = NetworkRequest28.INSTANCE.createNetworkRequestCompat$work_runtime_release(iArr2, iArr);
            } catch (Throwable e) {
                kotlin.io.CloseableKt.closeFinally(objectInputStream, e);
                throw e;
            }
            objectInputStream.close();
        } catch (Throwable e) {
            kotlin.io.CloseableKt.closeFinally(byteArrayInputStream, e);
            throw e;
        }
        byteArrayInputStream.close();
        return networkRequestCompatCreate;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so checked exceptions pass through as they are. The
        // RuntimeException return type lets callers write throw rethrow(e), so the compiler sees
        // every path end.
        throw (T) thrown;
    }
}
