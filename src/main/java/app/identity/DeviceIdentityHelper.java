/*
 * Bundles several unrelated helpers behind one class that implements several interfaces, and the
 * `type` field selects what `apply` does. The Context constructor loads key state into static
 * fields of sh.a_2 once per process, and getInstance shares one such object. The remaining members
 * are independent: an empty media stream, an always-online network observer, an identifier lookup
 * over a bound service, and helpers for native library names, okio paths, tab indicator bounds and
 * protocol lists. When `type` is 6, `apply` also turns a captured image and its request into a
 * Packet.
 */
package app.identity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.IBinder;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Size;
import android.view.View;

import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk;

import androidx.camera.core.ImageProxy;
import androidx.camera.core.ImageCaptureException;

import okio.Path;
import okio.ByteString;



import com.google.android.material.tabs.TabLayout;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.internal.ViewUtils;
import com.umeng.commonsdk.utils.UMUtils;

import d4.g_2;

import app.camera.capture.d_2;
import app.camera.capture.o_2;

import androidx.camera.core.impl.CaptureConfig;
import androidx.camera.core.impl.CameraCaptureResult;
import androidx.camera.core.impl.Config;
import androidx.camera.core.internal.CameraCaptureResultImageInfo;
import androidx.camera.core.internal.compat.quirk.DeviceQuirks;
import androidx.camera.core.internal.utils.ImageUtil;
import androidx.camera.core.processing.Packet;
import androidx.core.util.Preconditions;

import androidx.media3.exoplayer.FormatHolder;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import androidx.camera.core.impl.utils.Exif;
import androidx.camera.core.impl.utils.TransformUtils;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Protocol;

import androidx.media3.decoder.DecoderInputBuffer;

import oh.s_2;

import coil.network.NetworkObserver;

import androidx.media3.exoplayer.source.SampleStream;

public class DeviceIdentityHelper implements g_2, androidx.camera.core.processing.Operation, s_2, NetworkObserver, SampleStream {
    /**
     * Set once by getInstance and then reused. It is built with the Context constructor, so its
     * type is 0 and apply passes input through.
     */
    public static DeviceIdentityHelper instance;
    /**
     * Chooses the behavior of apply: 6 runs the image-capture packet step, and any other value
     * returns the input unchanged.
     */
    public final int type;

    public DeviceIdentityHelper(int type) {
        this.type = type;
    }

    /**
     * The block runs only while sh.a_2.a is empty and ends by setting it, so later constructions
     * skip the work. Any throwable is swallowed, which keeps whatever fields were already set.
     */
    public DeviceIdentityHelper(Context context) {
        this.type = 0;
        sh.a_2.a();
        try {
            if (TextUtils.isEmpty(sh.a_2.a)) {
                // A non-empty stored id is passed through sh.a_2.b and kept in sh.a_2.b. A missing
                // or empty id leaves that field as it was.
                String storedId = UMUtils.getMultiProcessSP(context, "ek__id");
                if (!TextUtils.isEmpty(storedId)) {
                    sh.a_2.b = sh.a_2.b(storedId);
                    com.umeng.commonsdk.debug.UMRTLog.i("MobclickRT", "--->>>> primaryKey: ***");
                }
                // The preferences file name comes from sh.a_2.c. The raw value under the same key
                // goes into sh.a_2.d, or null when absent. The log lines print *** in place of key
                // values.
                SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(sh.a_2.c, 0);
                if (preferences != null) {
                    sh.a_2.d = preferences.getString("ek__id", null);
                    com.umeng.commonsdk.debug.UMRTLog.i("MobclickRT",
                            "--->>> \u5b50\u8fdb\u7a0b\u5907\u4efd\u79d8\u94a5\uff1a\u4e3b\u8fdb\u7a0bkey: ***");
                }
                // Assigning sh.a_2.a is what marks the work as done for any later construction.
                sh.a_2.a = sh.a_2.b("1234567890");
                com.umeng.commonsdk.debug.UMRTLog.i("MobclickRT", "--->>>> \u6b63\u5f0f\u79d8\u94a5\uff1akey: ***");
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void maybeThrowError() {
    }

    /**
     * Always ready, so a reader goes straight to readData and reaches the end of the stream.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public int skipData(long positionUs) {
        // Skips no samples and reports 0.
        return 0;
    }

    /**
     * Returns the position unchanged.
     */
    @Override
    public long c(long positionUs) {
        return positionUs;
    }

    // Always reports the end of the stream.
    @Override
    public int readData(FormatHolder formatHolder, DecoderInputBuffer buffer, int readFlags) {
        // In media3, flag 4 is C.BUFFER_FLAG_END_OF_STREAM and -4 is C.RESULT_BUFFER_READ, so the
        // caller gets an empty buffer marked as the last one.
        buffer.setFlags(4);
        return -4;
    }

    /**
     * Never reports the network as offline, and shutdown has nothing to release.
     */
    @Override
    public boolean isOnline() {
        return true;
    }

    @Override
    public void shutdown() {

    }

    // Reads the OAID from Huawei's OpenDeviceIdentifierService over a bound service.
    @Override
    public String k(Context context) {
        // The binder is taken from connection.a() only after bindService reports success.
        di.l_2 connection = new di.l_2(2);
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage("com.huawei.hwid");
        // If binding fails, the method returns null and nothing needs unbinding.
        boolean isBound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);

        if (isBound) {
            try {
                IBinder binder = connection.a();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String oaid;

                try {
                    // Transaction code 1 with this interface token asks for the identifier string.
                    // readException rethrows a remote failure, which the outer catch turns into
                    // null.
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    binder.transact(1, data, reply, 0);
                    reply.readException();
                    oaid = reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
                return oaid;
            } catch (Exception e) {
                return null;

            } finally {
                // After a successful bind, the service is unbound on every path, whether the id or
                // null is returned.
                context.unbindService(connection);
            }
        }
        return null;
    }

    /**
     * Names already shaped as lib*.so are returned as given. Anything else goes through
     * System.mapLibraryName, so "foo" becomes "libfoo.so" on Android.
     */
    public static String toLibraryFileName(String str) {
        if (!str.startsWith("lib") || !str.endsWith(".so"))
            return System.mapLibraryName(str);
        return str;
    }

    /**
     * Copies the string through an okio Buffer and parses it with Path.get with normalize set to
     * false, so ".." segments stay as written.
     */
    public static Path toPath(String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        ByteString pathConstant = ByteString.encodeUtf8("/");
        okio.Buffer buffer = new okio.Buffer();
        buffer.writeUtf8(str);
        return Path.get(buffer.readUtf8(), false);
    }

    /**
     * Goes through the File's toString form, so a relative File gives a relative Path.
     */
    public static Path fileToPath(File file) {
        String pathConstant = Path.DIRECTORY_SEPARATOR;
        Intrinsics.checkNotNullParameter(file, "<this>");
        String path = file.toString();
        Intrinsics.checkNotNullExpressionValue(path, "toString(...)");
        return DeviceIdentityHelper.toPath(path);
    }

    /**
     * The outer null check avoids locking once an instance exists. The inner check stops two
     * threads that both saw null from each building one. The Context of the first caller is the
     * one used.
     */
    public static DeviceIdentityHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DeviceIdentityHelper.class) {
                if (instance == null) {
                    instance = new DeviceIdentityHelper(context);
                }
            }
        }
        return instance;
    }

    /**
     * Maps 7 to 6 and every other value to 3.
     */
    public int mapFormat(int format) {
        if (format == 7)
            return 6;
        else
            return 3;
    }

    /**
     * A null tab gives an empty rect. If the indicator is not full width and the view is a
     * TabView, the content size is read by method name through adapter.LibraryCalls.call and
     * centered on the tab, with width at least 24dp. Otherwise the tab's own bounds are used.
     * Example: a tab spanning 100..300 with content 30px wide and 24dp = 48px gives width 48,
     * center 200, left 176, right 224.
     */
    public static RectF getIndicatorRect(TabLayout tabLayout, View tabView) {
        if (tabView == null) {
            return new RectF();
        }
        int w = tabView.getLeft();
        int x = tabView.getRight();
        int y = tabView.getTop();
        int z = tabView.getBottom();

        if (!tabLayout.isTabIndicatorFullWidth() && (tabView instanceof TabLayout.TabView)) {
            TabLayout.TabView handler = (TabLayout.TabView) tabView;
            int width = (Integer) adapter.LibraryCalls.call(handler, TabLayout.TabView.class, "getContentWidth");
            int height = (Integer) adapter.LibraryCalls.call(handler, TabLayout.TabView.class, "getContentHeight");
            int minWidth = (int) ViewUtils.dpToPx(handler.getContext(), 24);
            if (width < minWidth) {
                width = minWidth;
            }
            int centerX = (w + x) / 2;
            int centerY = (y + z) / 2;
            int left = centerX - (width / 2);
            int top = centerY - (height / 2);
            int right = centerX + (width / 2);
            int bottom = centerY + (height / 2);
            return new RectF(left, top, right, bottom);
        } else {
            return new RectF(tabView.getLeft(), tabView.getTop(), tabView.getRight(), tabView.getBottom());
        }
    }

    /**
     * Only left and right move, interpolated between the two tabs' rects by fraction (0 is start,
     * 1 is end). Top and bottom keep the drawable's current bounds. Example: left 176 to 376 at
     * fraction 0.5 gives 276.
     */
    public void applyIndicatorBounds(TabLayout tabLayout, View startTitle, View endTitle, float fraction, Drawable drawable) {
        RectF startRect = getIndicatorRect(tabLayout, startTitle);
        RectF endRect = getIndicatorRect(tabLayout, endTitle);
        drawable.setBounds(
                AnimationUtils.lerp((int) startRect.left, (int) endRect.left, fraction),
                drawable.getBounds().top,
                AnimationUtils.lerp((int) startRect.right, (int) endRect.right, fraction),
                drawable.getBounds().bottom
        );
    }

    // Encodes each protocol name as a length-prefixed string.
    public static byte[] encodeProtocols(List protocols) throws EOFException {
        // Each length takes one byte, which is the ALPN wire layout: [h2] becomes 2, 'h', '2'.
        // String.length matches the UTF-8 byte count for these ASCII names.
        Intrinsics.checkNotNullParameter(protocols, "protocols");

        okio.Buffer sink = new okio.Buffer();
        ArrayList<String> strList = toProtocolStrings(protocols);
        for (String next : strList) {
            sink.writeByte(next.length());
            sink.writeUtf8(next);
        }

        return sink.readByteArray(sink.size());
    }

    // Returns the names of all protocols except HTTP/1.0.
    public static ArrayList toProtocolStrings(List protocols) {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        ArrayList filtered = new ArrayList<>();
        Iterator iterator = protocols.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            if (element != Protocol.HTTP_1_0) {
                filtered.add(element);
            }
        }

        ArrayList names = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filtered, 10));
        int size = filtered.size();
        for (int index = 0; index < size; index++) {
            names.add(((Protocol) filtered.get(index)).toString());
        }
        return names;
    }

    @Override
    public Object apply(Object param) throws ImageCaptureException {
        // Any type other than 6 returns the input unchanged.
        switch (type) {
            default: {
                return param;
            }
            case 6: {
                // Request fields c, d and f are used as the crop rect, the rotation degrees and
                // the transform matrix.
                d_2 input = (d_2) param;
                ImageProxy imageProxy = input.b;
                o_2 request = input.a;
                Exif parseContext;
                // For JPEG, EXIF is parsed from a copy of the first plane. The buffer is rewound
                // before copying and again afterwards, so later readers start at 0. An IOException
                // becomes an ImageCaptureException with code 1.
                if (ImageUtil.isJpegFormats(imageProxy.getFormat())) {
                    try {
                        ByteBuffer buffer = imageProxy.getPlanes()[0].getBuffer();
                        ((Buffer) buffer).rewind();
                        byte[] bytes = new byte[buffer.capacity()];
                        buffer.get(bytes);
                        parseContext = Exif.createFromInputStream(
                                new ByteArrayInputStream(bytes));
                        ((Buffer) imageProxy.getPlanes()[0].getBuffer()).rewind();
                    } catch (IOException e) {
                        throw new ImageCaptureException(1, "Failed to extract EXIF data.", e);
                    }
                } else {
                    parseContext = null;
                }

                // When the rotation-option quirk is present, this chain does nothing and the plain
                // packet below is built, as it is for non-JPEG images.
                if (DeviceQuirks.get(ImageCaptureRotationOptionQuirk.class) != null) {
                    Config.Option option = CaptureConfig.OPTION_ROTATION;
                } else if (ImageUtil.isJpegFormats(imageProxy.getFormat())) {
                    Preconditions.checkNotNull(parseContext, "JPEG image must have exif.");
                    Size size = new Size(imageProxy.getWidth(), imageProxy.getHeight());
                    // The rotation still to apply is the requested degrees minus the EXIF
                    // rotation. Request 90 with EXIF 90 gives 0, so the size stays. Request 90
                    // with EXIF 0 gives 90, so 640x480 becomes 480x640.
                    int cameraToTargetDegrees = request.d - parseContext.getRotation();
                    Size rotatedSize = TransformUtils.is90or270(TransformUtils.within360(cameraToTargetDegrees))
                            ? new Size(size.getHeight(), size.getWidth())
                            : size;
                    Matrix rotateSensorToTarget = TransformUtils.getRectToRect(
                            new RectF(0.0f, 0.0f, size.getWidth(), size.getHeight()),
                            new RectF(0.0f, 0.0f, rotatedSize.getWidth(), rotatedSize.getHeight()),
                            cameraToTargetDegrees,
                            false
                    );
                    RectF cropRectF = new RectF(request.c);
                    rotateSensorToTarget.mapRect(cropRectF);
                    // sort restores left/right and top/bottom order that the rotation can swap,
                    // and round snaps the crop to whole pixels.
                    cropRectF.sort();
                    Rect cropRect = new Rect();
                    cropRectF.round(cropRect);
                    // The packet reports the EXIF rotation, because the remaining rotation is
                    // already carried in the size, crop and matrix.
                    int exifDegrees = parseContext.getRotation();
                    Matrix requestMatrix = request.f;
                    Matrix matrix = new Matrix(requestMatrix);
                    // postConcat applies the request transform first and then the rotation.
                    matrix.postConcat(rotateSensorToTarget);
                    // Images without camera capture metadata get an empty capture result.
                    CameraCaptureResult captureResult = imageProxy.getImageInfo() instanceof CameraCaptureResultImageInfo ? ((CameraCaptureResultImageInfo) imageProxy.getImageInfo()).getCameraCaptureResult() : new CameraCaptureResult.EmptyCameraCaptureResult();
                    imageProxy.getFormat();
                    return Packet.of(imageProxy, parseContext, rotatedSize, cropRect, exifDegrees, matrix, captureResult);
                }

                // Builds the plain packet: the request's crop, rotation and matrix unchanged, with
                // the image's own size. A JPEG still must have EXIF here.
                Rect cropRect = request.c;
                int cameraRotationDegrees = request.d;
                Matrix matrix = request.f;
                CameraCaptureResult result = imageProxy.getImageInfo() instanceof CameraCaptureResultImageInfo
                        ? ((CameraCaptureResultImageInfo) imageProxy.getImageInfo()).getCameraCaptureResult()
                        : new CameraCaptureResult.EmptyCameraCaptureResult();
                Size imageSize = new Size(imageProxy.getWidth(), imageProxy.getHeight());
                if (ImageUtil.isJpegFormats(imageProxy.getFormat())) {
                    Preconditions.checkNotNull(parseContext, "JPEG image must have Exif.");
                }
                return Packet.of(imageProxy, parseContext, imageSize, cropRect, cameraRotationDegrees, matrix, result);
            }
        }
    }
}
