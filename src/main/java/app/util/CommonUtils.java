/*
 * Static helpers for unrelated jobs: sending JSON over HTTP, comparing, copying, hashing and
 * printing bytes, closing resources, turning camera frames into bitmaps, finding fragment windows
 * and screen size, and reading database cursor rows. The two POST methods share one pipeline: the
 * JSON text is compressed with MathUtils, passed through ResultKt.crypt keyed by the app key's
 * bytes, and streamed with a fixed length. Both route checked failures through sneakyThrow, so
 * callers can get undeclared checked exceptions. The other helpers keep no shared state and can be
 * called in any order.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Build;
import android.os.SystemClock;
import android.system.ErrnoException;
import android.system.Os;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;

import androidx.camera.core.ImageProcessingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import kotlin.collections.builders.ListBuilder;

import androidx.camera.core.ImageProxy;
import camera.MathUtils;

import kotlin.jdk7.AutoCloseableKt;

import kotlin.collections.CollectionsKt;



import base.AppContextProvider;

import crypto.ResultKt;

import app.db.SqlCursor;
import app.db.SqlDatabase;

import androidx.core.view.WindowInsetsControllerCompat;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;





import kotlin.jvm.internal.Intrinsics;

import androidx.room.util.TableInfo;
import schema.SegmentRecord;

import logging.Logger2;

public abstract class CommonUtils {

    // Sends the compressed, encrypted payload and returns the decoded JSON response.
    public static JSONObject postAndParse(String appKey, JSONObject obj) throws IOException, JSONException {
        SystemClock.elapsedRealtime();
        URL url = new URL("https://ccs.umeng.com/sa");
        String body = obj.toString();
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // The same key bytes are used again below to run the reply through ResultKt.crypt, so
        // request and reply use one key.
        byte[] key = appKey.getBytes();
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        MathUtils.compress(body.getBytes(), bos);
        byte[] bodyAed = ResultKt.crypt(bos.toByteArray(), key);
        conn.setRequestMethod("POST");
        conn.setReadTimeout(30000);
        conn.setConnectTimeout(30000);
        conn.addRequestProperty("Content-Type", "application/octet-stream");
        conn.addRequestProperty("Content-Encoding", "xgzip");
        conn.addRequestProperty("appkey", appKey);
        // The body is built in full before the connection writes, so its exact length is known and
        // the request is streamed without buffering.
        conn.setFixedLengthStreamingMode(bodyAed.length);
        conn.setDoOutput(true);
        OutputStream os = null;
        try {
            os = conn.getOutputStream();
            os.write(bodyAed);
        } finally {
            // The output stream is closed even if the write fails; the connection is only
            // disconnected later, after the reply is read.
            Logger2.closeSafely(os);
        }
        int code;
        try {
            code = conn.getResponseCode();
            InputStream is;
            // Error codes (400 and up) still have a body on the error stream, so a failure message
            // can be put into the thrown IOException.
            if (code < 400) {
                is = conn.getInputStream();
            } else {
                is = conn.getErrorStream();
            }
            // The buffer still holds the compressed request; resetting it lets the same buffer
            // collect the reply.
            bos.reset();
            if (is != null) {
                byte[] buffer = new byte[8192];
                try {
                    while (true) {
                        int len = is.read(buffer);
                        if (len == -1) {
                            break;
                        }
                        bos.write(buffer, 0, len);
                    }
                } finally {
                    Logger2.closeSafely(is);
                }
            }
        } finally {
            try {
                conn.disconnect();
            } catch (Throwable th) {
            }
        }
        // Only a 200 reply carrying the same "xgzip" marker is passed back through crypt and
        // decompress; any other reply is kept as raw bytes and read as text.
        if (code == 200 && TextUtils.equals("xgzip", conn.getHeaderField("Content-Encoding"))) {
            byte[] body2 = bos.toByteArray();
            byte[] body22 = ResultKt.crypt(body2, key);
            bos.reset();
            MathUtils.decompress(body22, bos);
        }
        String r = bos.toString();
        // A non-200 reply becomes an IOException whose message joins the code and the reply text,
        // e.g. "code:500 msg:…"; JSON is parsed only for code 200.
        if (code != 200) {
            throw new IOException("code:" + code + " msg:" + r);
        }
        return new JSONObject(r);
    }

    /**
     * Uses the same compress-then-crypt body as postAndParse, but with 60-second timeouts and no
     * Content-Encoding header, and it returns nothing. Success is shown only by returning normally
     * with code 200.
     */
    public static void postRecords(JSONObject obj, String appKey) {
        try {
            String body = obj.toString();
            byte[] key = appKey.getBytes();
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            MathUtils.compress(body.getBytes(), bos);
            byte[] bodyAed = ResultKt.crypt(bos.toByteArray(), key);
            SystemClock.elapsedRealtime();
            HttpURLConnection conn = null;
            OutputStream os = null;
            InputStream is = null;
            int code;
            try {
                conn = (HttpURLConnection) new URL("https://sss.umeng.com/api/v2/al").openConnection();
                conn.setRequestMethod("POST");
                conn.setReadTimeout(60000);
                conn.setConnectTimeout(60000);
                conn.addRequestProperty("Content-Type", "application/octet-stream");
                conn.addRequestProperty("appkey", appKey);
                conn.setFixedLengthStreamingMode(bodyAed.length);
                conn.setDoOutput(true);
                os = conn.getOutputStream();
                os.write(bodyAed);
                code = conn.getResponseCode();
                if (code < 400) {
                    is = conn.getInputStream();
                } else {
                    is = conn.getErrorStream();
                }
                // The compressed request is discarded so the buffer can hold the reply body.
                bos.reset();
                if (is != null) {
                    byte[] buffer = new byte[8192];
                    for (int length = is.read(buffer); -1 != length; length = is.read(buffer)) {
                        bos.write(buffer, 0, length);
                    }
                }
            } catch (Throwable th2) {
                Logger2.closeSafely(os);
                Logger2.closeSafely(is);
                if (conn != null) {
                    try {
                        conn.disconnect();
                    } catch (Throwable th3) {
                    }
                }
                throw th2;
            }
            Logger2.closeSafely(os);
            Logger2.closeSafely(is);
            try {
                conn.disconnect();
            } catch (Throwable th) {
            }
            // Any code other than 200, including other 2xx codes, is reported as an exception,
            // which the outer catch passes on through sneakyThrow.
            if (code != 200) {
                throw new Exception("response code " + code);
            }
        } catch (Throwable t) {
            // Wrapping lets this method without a throws clause still pass on IOException and the
            // generic Exception thrown above.
            throw sneakyThrow(t);
        }
    }

    /**
     * Two null references count as equal through the identity check; only one null gives false.
     */
    public static boolean bytesEqual(byte[] a, byte[] b) {
        if (a == b) {
            return true;
        }
        if (a == null || b == null || a.length != b.length) {
            return false;
        }
        for (int i = 0; i != a.length; i++) {
            if (a[i] != b[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns a new array of the same length, so later writes to the result never reach the
     * caller's array; null gives null.
     */
    public static byte[] copyBytes(byte[] s) {
        if (s == null) {
            return null;
        }
        byte[] d = new byte[s.length];
        System.arraycopy(s, 0, d, 0, s.length);
        return d;
    }

    public static void addSuppressed(Throwable thiz, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(thiz, "<this>");
            Intrinsics.checkNotNullParameter(exception, "exception");
            // Throwable.addSuppressed refuses to suppress a throwable into itself, so that case is
            // skipped.
            if (thiz != exception) {
                Integer sdkVersion = Build.VERSION.SDK_INT;
                if (sdkVersion != null && sdkVersion.intValue() < 19) {
                    // Throwable.addSuppressed is reached through reflection on older platforms
                    Method method = Throwable.class.getMethod("addSuppressed", Throwable.class);
                    if (method != null) {
                        method.invoke(thiz, exception);
                    }
                } else {
                    thiz.addSuppressed(exception);
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Folds bytes from the last to the first: start with length+1, then hash = hash*257 XOR byte,
     * with int overflow wrapping. For {1,2}: 3 → 3*257^2 = 769 → 769*257^1 = 197632. Null gives 0,
     * and an empty array gives 1.
     */
    public static int hashBytes(byte[] a) {
        if (a == null) {
            return 0;
        }
        int i = a.length;
        int hash = i + 1;
        while (true) {
            int i2 = i - 1;
            if (i2 >= 0) {
                byte element = a[i2];
                // Bytes are signed, so a negative element sign-extends and flips the high bits of
                // the hash in the XOR.
                hash = (hash * 257) ^ element;
                i = i2;
            } else {
                return hash;
            }
        }
    }

    /**
     * Prints the bytes from position to limit as uppercase hex pairs split by spaces, e.g. {0x0A,
     * 0xFF} gives "0A FF". An empty remainder gives "", and a null buffer gives the text "null".
     */
    public static String bufferToHex(ByteBuffer buffer) {
        if (buffer == null) {
            return "null";
        }
        String hex;
        int originalPosition = buffer.position();
        try {
            int remaining = buffer.remaining();
            byte[] array = new byte[remaining];
            buffer.get(array);
            StringBuilder sb = new StringBuilder();
            for (byte b : array) {
                sb.append(String.format("%02X ", new Object[]{Byte.valueOf(b)}));
            }
            hex = sb.toString().trim();
        } finally {
            // Reading moved the position to the limit; putting it back in finally leaves the
            // buffer as the caller had it, even if formatting fails.
            buffer.position(originalPosition);
        }
        return hex;
    }

    public static void closeFd(FileDescriptor fd) {
        try {
            Os.close(fd);
        } catch (ErrnoException e) {
            // ErrnoException is logged instead of thrown, so callers can close descriptors during
            // cleanup without a checked exception.
            Log.e("ExifInterfaceUtils", "Error closing fd.", e);
        }
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Checked exceptions from close are dropped, but RuntimeExceptions are rethrown so
                // programming errors still surface.
                closeable.close();
            } catch (RuntimeException re) {
                throw re;
            } catch (Exception e) {
            }
        }
    }

    /**
     * An int[] is widened into a new long[] of the same length; a long[] is returned as the same
     * instance, not a copy; any other value, including null, gives null.
     */
    public static long[] toLongArray(Serializable value) {
        if (value instanceof int[]) {
            int[] intArray = (int[]) value;
            long[] result = new long[intArray.length];
            for (int i = 0; i < intArray.length; i++) {
                result[i] = intArray[i];
            }
            return result;
        } else if (value instanceof long[]) {
            return (long[]) value;
        } else {
            return null;
        }
    }

    /**
     * Copies until end of stream in 8 KB chunks and closes neither stream, so the caller owns
     * both.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        while (true) {
            int len = in.read(buffer);
            if (len != -1) {
                out.write(buffer, 0, len);
            } else {
                return;
            }
        }
    }

    /**
     * Chooses the conversion by image format code; each case reads plane 0's buffer or hands the
     * whole proxy to ImageProcessingUtil.
     */
    public static Bitmap toBitmap(ImageProxy image) {
        Bitmap bitmap;
        switch (image.getFormat()) {
            case 1:
                bitmap = Bitmap.createBitmap(image.getWidth(), image.getHeight(), Bitmap.Config.ARGB_8888);
                // Rewinding makes the copy start at the first pixel even if the buffer was read
                // before.
                image.getPlanes()[0].getBuffer().rewind();
                ImageProcessingUtil.copyByteBufferToBitmap(bitmap, image.getPlanes()[0].getBuffer(), image.getPlanes()[0].getRowStride());
                break;
            case 35:
                bitmap = ImageProcessingUtil.convertYUVToBitmap(image);
                break;
            case 256:
            // Both codes that isJpegFormat accepts take the same path: the whole plane 0 buffer,
            // up to its capacity, is decoded as one compressed image.
            case 4101:
                if (isJpegFormat(image.getFormat())) {
                    ByteBuffer byteBuffer = image.getPlanes()[0].getBuffer();
                    int length = byteBuffer.capacity();
                    byte[] jpeg = new byte[length];
                    byteBuffer.rewind();
                    byteBuffer.get(jpeg);
                    bitmap = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, null);
                    // BitmapFactory gives null rather than throwing when the bytes can't be
                    // decoded, so that is turned into an exception here.
                    if (bitmap == null) {
                        throw new UnsupportedOperationException("Decode jpeg byte array failed");
                    }
                    break;
                }
                throw new IllegalArgumentException("Incorrect image format of the input image proxy: " + image.getFormat());
            default:
                throw new IllegalArgumentException("Incorrect image format of the input image proxy: " + image.getFormat() + ", only ImageFormat.YUV_420_888 and PixelFormat.RGBA_8888 are supported");
        }
        return bitmap;
    }

    public static boolean isJpegFormat(int format) {
        if (format == 256 || format == 4101) {
            return true;
        }
        return false;
    }

    /**
     * Appends the hint on a new line after a fixed Chinese label meaning "solution".
     */
    public static String withSolutionHint(String message, String solutionHint) {
        return message + "\n解决方案：" + solutionHint;
    }

    public static InvocationHandler loadWebViewProviderFactory() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // The class is loaded through WebView's own class loader without running its static
        // initializer (false). The static no-argument factory method is then invoked and its
        // result cast to InvocationHandler.
        return (InvocationHandler) Class.forName("org.chromium.support_lib_glue.SupportLibReflectionUtil", false, WebView.getWebViewClassLoader()).getDeclaredMethod("createWebViewProviderFactory", new Class[0]).invoke(null, new Object[0]);
    }

    /**
     * Builds an insets controller for the fragment's window. When no view is given, the window's
     * decor view is used, so the controller still has a view to act on.
     */
    public static final WindowInsetsControllerCompat newWindowViewPair(Fragment $this$newWindowViewPair, View view) {
        Intrinsics.checkNotNullParameter($this$newWindowViewPair, "<this>");
        Window window = getWindowOf($this$newWindowViewPair);
        Intrinsics.checkNotNull(window);
        if (view == null) {
            Window window2 = getWindowOf($this$newWindowViewPair);
            Intrinsics.checkNotNull(window2);
            view = window2.getDecorView();
            Intrinsics.checkNotNullExpressionValue(view, "getDecorView(...)");
        }
        return new WindowInsetsControllerCompat(window, view);
    }

    /**
     * Prefers the display of the fragment's own window. If that can't be reached, it falls back to
     * the window manager from the application context. getRealSize writes the full display size
     * into the point.
     */
    public static final Point getRealScreenSize(Fragment $this$realScreenSize) {
        Display defaultDisplay;
        Intrinsics.checkNotNullParameter($this$realScreenSize, "<this>");
        Point screenSize = new Point();
        Window windowOf = getWindowOf($this$realScreenSize);
        WindowManager windowManager2 = windowOf != null ? windowOf.getWindowManager() : null;
        if (windowManager2 != null) {
            defaultDisplay = windowManager2.getDefaultDisplay();
        } else {
            defaultDisplay = null;
        }
        if (defaultDisplay == null) {
            Object systemService = AppContextProvider.getContext().getSystemService(WindowManager.class);
            Intrinsics.checkNotNull(systemService);
            defaultDisplay = ((WindowManager) systemService).getDefaultDisplay();
        }
        defaultDisplay.getRealSize(screenSize);
        return screenSize;
    }

    /**
     * A DialogFragment's window comes from its dialog, not from the activity behind it;
     * requireDialog and requireActivity throw if the fragment has none.
     */
    public static final Window getWindowOf(Fragment $this$getWindowOf) {
        Window window;
        Intrinsics.checkNotNullParameter($this$getWindowOf, "<this>");
        if ($this$getWindowOf instanceof DialogFragment) {
            window = ((DialogFragment) $this$getWindowOf).requireDialog().getWindow();
            Intrinsics.checkNotNull(window);
        } else {
            window = $this$getWindowOf.requireActivity().getWindow();
        }
        return window;
    }

    /**
     * Looks up the four columns by name once, then reads every remaining row into a SegmentRecord,
     * narrowing id and seq from long to int. The list is returned sorted by SegmentRecord's
     * natural ordering, not in cursor order.
     */
    public static final List readSegmentRows(SqlCursor $this$readSegmentRows) {
        int indexId = Logger2.getColumnIndex($this$readSegmentRows, "id");
        int indexSeq = Logger2.getColumnIndex($this$readSegmentRows, "seq");
        int indexFrom = Logger2.getColumnIndex($this$readSegmentRows, "from");
        int indexTo = Logger2.getColumnIndex($this$readSegmentRows, "to");
        ListBuilder list = new ListBuilder(10);
        while ($this$readSegmentRows.step()) {
            list.add(new SegmentRecord((int) $this$readSegmentRows.getLong(indexId), (int) $this$readSegmentRows.getLong(indexSeq), $this$readSegmentRows.getString(indexFrom), $this$readSegmentRows.getString(indexTo)));
        }
        return CollectionsKt.sorted(CollectionsKt.build(list));
    }

    public static final TableInfo.Index readIndexInfo(SqlDatabase $this$readIndexInfo, String name, boolean unique) {
        SqlCursor cursor = $this$readIndexInfo.prepare("PRAGMA index_xinfo(`" + name + "`)");
        TableInfo.Index indexInfo;
        try {
            int seqnoIndex = Logger2.getColumnIndex(cursor, "seqno");
            int cidIndex = Logger2.getColumnIndex(cursor, "cid");
            int nameIndex = Logger2.getColumnIndex(cursor, "name");
            int descIndex = Logger2.getColumnIndex(cursor, "desc");
            // If any of the four expected columns is missing the result is null, but the cursor is
            // still closed below.
            if (seqnoIndex == -1 || cidIndex == -1 || nameIndex == -1 || descIndex == -1) {
                indexInfo = null;
            } else {
                Map seqnoToColumMap = new LinkedHashMap();
                Map seqnoToOrderMap = new LinkedHashMap();
                while (cursor.step()) {
                    // SQLite reports a negative cid for entries that aren't table columns (the
                    // rowid key or an expression), so those rows are left out of the column list.
                    if (((int) cursor.getLong(cidIndex)) < 0) {
                        continue;
                    }
                    int seqno = (int) cursor.getLong(seqnoIndex);
                    String column = cursor.getString(nameIndex);
                    // A desc value above zero marks a descending key. For rows (seqno 1, "b", desc
                    // 1) and (seqno 0, "a", desc 0), the results are columns [a, b] and orders
                    // [ASC, DESC].
                    String order = cursor.getLong(descIndex) > 0 ? "DESC" : "ASC";
                    seqnoToColumMap.put(Integer.valueOf(seqno), column);
                    seqnoToOrderMap.put(Integer.valueOf(seqno), order);
                }
                // Both maps are keyed by seqno and sorted the same way, so the column list and
                // order list stay aligned entry for entry.
                Iterable $this$map$iv = CollectionsKt.sortedWith(seqnoToColumMap.entrySet(), (java.util.Comparator) Map.Entry.comparingByKey());
                Collection destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
                Iterator it = $this$map$iv.iterator();
                while (it.hasNext()) {
                    destination$iv$iv.add((String) ((Map.Entry) it.next()).getValue());
                }
                List columns = CollectionsKt.toList((List) destination$iv$iv);
                Iterable $this$map$iv2 = CollectionsKt.sortedWith(seqnoToOrderMap.entrySet(), (java.util.Comparator) Map.Entry.comparingByKey());
                Collection destination$iv$iv2 = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv2, 10));
                Iterator it2 = $this$map$iv2.iterator();
                while (it2.hasNext()) {
                    destination$iv$iv2.add((String) ((Map.Entry) it2.next()).getValue());
                }
                indexInfo = new TableInfo.Index(name, unique, columns, CollectionsKt.toList((List) destination$iv$iv2));
            }
        } catch (Throwable e) {
            try {
                throw e;
            } finally {
                AutoCloseableKt.closeFinally(cursor, e);
            }
        }
        AutoCloseableKt.closeFinally(cursor, null);
        return indexInfo;
    }

    /**
     * The input is in microseconds. It is cut to milliseconds, then split into hours, minutes,
     * seconds and millis by taking off each larger unit in turn. For 3,723,004,000 µs: 3,723,004
     * ms gives "01:02:03.004". Hours are not capped at 24, and Locale.US keeps the digits ASCII.
     */
    public static String formatDuration(long duration) {
        long durationMs2 = TimeUnit.MICROSECONDS.toMillis(duration);
        long hours = TimeUnit.MILLISECONDS.toHours(durationMs2);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(durationMs2 - TimeUnit.HOURS.toMillis(hours));
        long seconds = TimeUnit.MILLISECONDS.toSeconds((durationMs2 - TimeUnit.HOURS.toMillis(hours)) - TimeUnit.MINUTES.toMillis(minutes));
        long millis = ((durationMs2 - TimeUnit.HOURS.toMillis(hours)) - TimeUnit.MINUTES.toMillis(minutes)) - TimeUnit.SECONDS.toMillis(seconds);
        return String.format(Locale.US, "%02d:%02d:%02d.%03d", new Object[]{Long.valueOf(hours), Long.valueOf(minutes), Long.valueOf(seconds), Long.valueOf(millis)});
    }

    /**
     * Compares only the first prefix.length bytes of a. A null prefix or one longer than a gives
     * false; an empty prefix gives true.
     */
    public static boolean startsWith(byte[] a, byte[] prefix) {
        if (prefix == null || a.length < prefix.length) {
            return false;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (a[i] != prefix[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Builds a fixed Chinese message saying the manifest setup doesn't match the lite edition
     * being used, and points to the error documentation.
     */
    public static String getManifestErrorMessage() {
        return "您使用的是" + "精简版" + "但是你的AndroidManifest配置不正确，或者配置的不是" + "精简版" + "的路径，请参照线上报错必看文档";
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape without a throws clause. The
        // RuntimeException return type lets callers write "throw sneakyThrow(t)" so the compiler
        // treats the line as ending the method.
        throw (T) thrown;
    }
}
