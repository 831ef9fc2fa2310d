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

import b0.b1_2;
import b0.v0_2;

import bn.a0_2;
import bn.k_2;

import cn.c_2;

import com.google.android.material.tabs.TabLayout;
import com.umeng.commonsdk.utils.UMUtils;

import d4.g_2;

import app.camera.capture.d_2;
import app.camera.capture.o_2;

import h0.t0_2;
import h0.v_2;

import hc.b_2;

import app.parcel.m_2;

import il.h_2;

import j0.i;
import j0.j;
import j0.t_2;

import java.io.ByteArrayInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import km.z_2;

import o3.f_2;

import oh.s_2;

import q7.e_2;

import uk.l_2;

import w3.w0_2;

/**
 * One object serves several roles; type only matters in apply_2, where 6 is the only value that
 * does more than return the input unchanged.
 */
public class DeviceIdentityHelper implements g_2, q.a_2, s_2, e_2, w0_2 {
    public static DeviceIdentityHelper instance;
    public final int type;

    public DeviceIdentityHelper(int type) {
        this.type = type;
    }

    /**
     * Always sets type 0. The key setup runs only while sh.a_2.a is empty, and any failure is
     * swallowed, so the object is still built.
     */
    public DeviceIdentityHelper(Context context) {
        this.type = 0;
        sh.a_2.a();
        try {
            if (TextUtils.isEmpty(sh.a_2.a)) {
                // A non-empty value stored under "ek__id" replaces sh.a_2.b; a missing or empty
                // one leaves it unchanged.
                String storedId = UMUtils.k(context, "ek__id");
                if (!TextUtils.isEmpty(storedId)) {
                    sh.a_2.b = sh.a_2.b(storedId);
                    // Log lines print *** in place of key values.
                    db.a_2.B("MobclickRT", "--->>>> primaryKey: ***");
                }
                SharedPreferences preferences = context.getApplicationContext().getSharedPreferences(sh.a_2.c, 0);
                if (preferences != null) {
                    // Becomes null when the preferences file has no "ek__id" entry.
                    sh.a_2.d = preferences.getString("ek__id", null);
                    db.a_2.B("MobclickRT",
                            "--->>> \u5b50\u8fdb\u7a0b\u5907\u4efd\u79d8\u94a5\uff1a\u4e3b\u8fdb\u7a0bkey: ***");
                }
                sh.a_2.a = sh.a_2.b("1234567890");
                db.a_2.B("MobclickRT", "--->>>> \u6b63\u5f0f\u79d8\u94a5\uff1akey: ***");
            }
        } catch (Throwable e) {
        }
    }

    @Override
    public void d() {
    }

    @Override
    public boolean b() {
        return true;
    }

    @Override
    public int e(long positionUs) {
        return 0;
    }

    @Override
    public long c(long positionUs) {
        return positionUs;
    }

    // Always reports the end of the stream.
    @Override
    public int a(b_2 formatHolder, f_2 buffer, int readFlags) {
        buffer.b = 4;
        return -4;
    }

    @Override
    public boolean f() {
        return true;
    }

    @Override
    public void shutdown() {

    }

    // Reads the OAID from Huawei's OpenDeviceIdentifierService over a bound service.
    @Override
    public String k(Context context) {
        di.l_2 connection = new di.l_2(2);
        Intent intent = new Intent("com.uodis.opendevice.OPENIDS_SERVICE");
        intent.setPackage("com.huawei.hwid");
        // If binding fails, null is returned and unbindService is never called.
        boolean isBound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);

        if (isBound) {
            try {
                IBinder binder = connection.a();
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                String oaid;

                try {
                    data.writeInterfaceToken("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
                    // Transaction code 1 on the descriptor written above; readException rethrows a
                    // remote failure, which the outer catch turns into null.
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
                // Runs on every path after a successful bind, including a normal return.
                context.unbindService(connection);
            }
        }
        return null;
    }

    /**
     * Names already of the form lib*.so pass through. Others are mapped, so "foo" gives
     * "libfoo.so" on Android, and "libfoo" gives "liblibfoo.so".
     */
    public static String toLibraryFileName(String str) {
        if (!str.startsWith("lib") || !str.endsWith(".so"))
            return System.mapLibraryName(str);
        return str;
    }

    public static a0_2 toPath(String str) {
        h_2.e(str, "<this>");
        k_2 pathConstant = c_2.a;
        bn.h_2 buffer = new bn.h_2();
        buffer.J0(str);
        return c_2.d(buffer, false);
    }

    public static a0_2 fileToPath(File file) {
        String pathConstant = a0_2.b;
        h_2.e(file, "<this>");
        // File.toString is the path as given, so a relative File gives a relative path.
        String path = file.toString();
        h_2.d(path, "toString(...)");
        return DeviceIdentityHelper.toPath(path);
    }

    /**
     * Only the first call's Context is used; later calls return the same instance whatever context
     * they pass.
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
     * Only 7 maps to 6; every other value, including unknown ones, maps to 3.
     */
    public int mapFormat(int format) {
        if (format == 7)
            return 6;
        else
            return 3;
    }

    public static RectF getIndicatorRect(TabLayout tabLayout, View tabView) {
        // A null tab gives an empty rect at the origin.
        if (tabView == null) {
            return new RectF();
        }
        int w = tabView.getLeft();
        int x = tabView.getRight();
        int y = tabView.getTop();
        int z = tabView.getBottom();

        // When tabLayout.F is false and the view is a te.g_2, the rect is centred on the tab and
        // sized to its content, at least m_2.d(24) wide. Example: tab 100..300 by 0..48 with
        // content 80x20 gives 160,14,240,34. Integer halving drops one from odd sizes, so a width
        // of 25 becomes 24.
        if (!tabLayout.F && (tabView instanceof te.g_2)) {
            te.g_2 handler = (te.g_2) tabView;
            int width = handler.getContentWidth();
            int height = handler.getContentHeight();
            int minWidth = (int) m_2.d(24, handler.getContext());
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
     * Only left and right change; top and bottom keep the drawable's current bounds.
     */
    public void applyIndicatorBounds(TabLayout tabLayout, View startTitle, View endTitle, float fraction, Drawable drawable) {
        RectF startRect = getIndicatorRect(tabLayout, startTitle);
        RectF endRect = getIndicatorRect(tabLayout, endTitle);
        drawable.setBounds(
                qd.a_2.c((int) startRect.left, fraction, (int) endRect.left),
                drawable.getBounds().top,
                qd.a_2.c((int) startRect.right, fraction, (int) endRect.right),
                drawable.getBounds().bottom
        );
    }

    // Encodes each protocol name as a length-prefixed string.
    public static byte[] encodeProtocols(List protocols) throws EOFException {
        h_2.e(protocols, "protocols");

        bn.h_2 sink = new bn.h_2();
        ArrayList<String> strList = toProtocolStrings(protocols);
        for (String next : strList) {
            sink.D0(next.length());
            sink.J0(next);
        }

        return sink.k0(sink.b);
    }

    // Returns the names of all protocols except HTTP/1.0.
    public static ArrayList toProtocolStrings(List protocols) {
        h_2.e(protocols, "protocols");
        ArrayList filtered = new ArrayList<>();
        Iterator iterator = protocols.iterator();

        while (iterator.hasNext()) {
            Object element = iterator.next();
            // Compared by identity. An empty input, or one holding only HTTP_1_0, gives an empty
            // list.
            if (element != z_2.HTTP_1_0) {
                filtered.add(element);
            }
        }

        ArrayList names = new ArrayList<>(l_2.w(filtered, 10));
        int size = filtered.size();
        for (int index = 0; index < size; index++) {
            // Every remaining element must be a z_2, or the cast throws ClassCastException.
            names.add(((z_2) filtered.get(index)).a);
        }
        return names;
    }

    @Override
    public Object apply_2(Object param) throws v0_2 {
        // Any type other than 6 returns param unchanged.
        switch (type) {
            default: {
                return param;
            }
            case 6: {
                d_2 input = (d_2) param;
                b1_2 imageProxy = input.b;
                o_2 request = input.a;
                j parseContext;
                if (a.a_2.t(imageProxy.getFormat())) {
                    try {
                        i exifField = j.b;
                        // Copies the first plane from position 0 through its full capacity, then
                        // rewinds again so later readers of the image also start at 0.
                        ByteBuffer buffer = imageProxy.n()[0].d();
                        ((Buffer) buffer).rewind();
                        byte[] bytes = new byte[buffer.capacity()];
                        buffer.get(bytes);
                        parseContext = new j(new x2.g_2(
                                new ByteArrayInputStream(bytes)));
                        ((Buffer) imageProxy.n()[0].d()).rewind();
                    } catch (IOException e) {
                        // A parse failure surfaces as v0_2 with code 1.
                        throw new v0_2(1, "Failed to extract EXIF data.", e);
                    }
                } else {
                    parseContext = null;
                }

                // With the quirk present, no rotation is applied here and control falls through to
                // the unrotated result below.
                if (o0.a_2.a.c(ImageCaptureRotationOptionQuirk.class) != null) {
                    h0.g_2 option = t0_2.i;
                } else if (a.a_2.t(imageProxy.getFormat())) {
                    wa.a_2.v(parseContext, "JPEG image must have exif.");
                    Size size = new Size(imageProxy.h(), imageProxy.e());
                    // The requested rotation minus the EXIF rotation. When t_2.c accepts the
                    // normalised angle, width and height swap, so 640x480 becomes 480x640.
                    int cameraToTargetDegrees = request.d - parseContext.a();
                    Size rotatedSize = t_2.c(t_2.j(cameraToTargetDegrees))
                            ? new Size(size.getHeight(), size.getWidth())
                            : size;
                    Matrix rotateSensorToTarget = t_2.a(
                            new RectF(0.0f, 0.0f, size.getWidth(), size.getHeight()),
                            new RectF(0.0f, 0.0f, rotatedSize.getWidth(), rotatedSize.getHeight()),
                            cameraToTargetDegrees,
                            false
                    );
                    // The crop is mapped into the rotated frame. sort() restores left <= right
                    // after rotation, and round() snaps the edges to whole pixels.
                    RectF cropRectF = new RectF(request.c);
                    rotateSensorToTarget.mapRect(cropRectF);
                    cropRectF.sort();
                    Rect cropRect = new Rect();
                    cropRectF.round(cropRect);
                    int exifDegrees = parseContext.a();
                    Matrix requestMatrix = request.f;
                    // A copy, so request.f is left untouched; the rotation is applied after the
                    // request's own transform.
                    Matrix matrix = new Matrix(requestMatrix);
                    matrix.postConcat(rotateSensorToTarget);
                    v_2 captureResult = imageProxy.X() instanceof m0.c_2 ? ((m0.c_2) imageProxy.X()).a : new eh.d_2();
                    imageProxy.getFormat();
                    return new r0.b_2(imageProxy, parseContext, imageProxy.getFormat(), rotatedSize, cropRect, exifDegrees, matrix, captureResult);
                }

                // Non-JPEG images and the quirk case keep the request's crop, rotation and matrix
                // as given; a JPEG must still carry EXIF.
                Rect cropRect = request.c;
                int cameraRotationDegrees = request.d;
                Matrix matrix = request.f;
                v_2 result = imageProxy.X() instanceof m0.c_2
                        ? ((m0.c_2) imageProxy.X()).a
                        : new eh.d_2();
                Size imageSize = new Size(imageProxy.h(), imageProxy.e());
                if (a.a_2.t(imageProxy.getFormat())) {
                    wa.a_2.v(parseContext, "JPEG image must have Exif.");
                }
                return new r0.b_2(imageProxy, parseContext, imageProxy.getFormat(), imageSize, cropRect, cameraRotationDegrees, matrix, result);
            }
        }
    }
}
