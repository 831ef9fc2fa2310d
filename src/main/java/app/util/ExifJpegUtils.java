package app.util;

import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Build;
import androidx.camera.core.ImageProxy;
import capture.ExifChain;
import capture.ExifEmpty;
import capture.ExifSink;
import exif.ByteSink;
import exif.ExifAttributesStore;
import exif.ExifConstants;
import exif.ExifEnumeration;
import exif.ExifJpegWriter;
import exif.ExifTag;
import imaging.ImageEncodeException;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import stream.ByteReader;

/**
 * The image and Exif statics of the merged app.util.CommonUtils (copies of CameraX's image and
 * ExifInterface internals): copying an exact byte count between Exif streams, chaining Exif sinks
 * and encoding a YUV frame as a JPEG with its Exif block.
 */
public abstract class ExifJpegUtils {
    public static void copyExactly(ByteReader reader, ByteSink sink, int nbytes) throws IOException {
        byte[] buffer = new byte[8192];
        int remain = nbytes;
        while (remain > 0) {
            int size = Math.min(remain, 8192);
            int read = reader.read(buffer, 0, size);
            // A short read counts as failure, even if more bytes would follow later. An nbytes of
            // zero or less copies nothing.
            if (read != size) {
                throw new IOException("Failed to copy the given amount of bytes from the inputstream to the output stream.");
            }
            remain -= read;
            sink.write(buffer, 0, read);
        }
    }

    public static ExifSink combine(ExifSink... sinks) {
        // Arrays.asList is backed by the caller's array. A single sink is returned as is, without
        // a wrapper.
        List<ExifSink> sinkList = Arrays.asList(sinks);
        if (sinkList.isEmpty()) {
            return new ExifEmpty();
        }
        if (sinkList.size() == 1) {
            return sinkList.get(0);
        }
        return new ExifChain(sinkList);
    }

    public static byte[] yuvToJpeg(ImageProxy image, Rect cropRect, int jpegQuality, int rotationDegrees) throws ImageEncodeException {
        if (image.getFormat() != 35) {
            throw new IllegalArgumentException("Incorrect image format of the input image proxy: " + image.getFormat());
        }
        ImageProxy.PlaneProxy yPlane = image.getPlanes()[0];
        ImageProxy.PlaneProxy uPlane = image.getPlanes()[1];
        ImageProxy.PlaneProxy vPlane = image.getPlanes()[2];
        ByteBuffer yBuffer = yPlane.getBuffer();
        ByteBuffer uBuffer = uPlane.getBuffer();
        ByteBuffer vBuffer = vPlane.getBuffer();
        yBuffer.rewind();
        uBuffer.rewind();
        vBuffer.rewind();
        int ySize = yBuffer.remaining();
        int width = image.getWidth();
        // The buffer holds the Y plane with its padding plus width*height/2 chroma bytes. For
        // 640x480, the NV21 chroma part is 240 rows × 320 V/U pairs = 153600 bytes.
        byte[] data = new byte[image.getHeight() * width / 2 + ySize];
        int channelOffset = 0;
        // Copy the Y plane row by row, skipping any row padding
        for (int i = 0; i < image.getHeight(); i++) {
            yBuffer.get(data, channelOffset, image.getWidth());
            channelOffset += image.getWidth();
            int rowStart = yBuffer.position() - image.getWidth();
            // Jump to the next row start by the row stride. The position is capped at ySize
            // because the last row can end without its padding.
            yBuffer.position(Math.min(ySize, yPlane.getRowStride() + rowStart));
        }
        int uvHeight = image.getHeight() / 2;
        int uvWidth = image.getWidth() / 2;
        int vRowStride = vPlane.getRowStride();
        int uRowStride = uPlane.getRowStride();
        int vPixelStride = vPlane.getPixelStride();
        int uPixelStride = uPlane.getPixelStride();
        byte[] vRow = new byte[vRowStride];
        byte[] uRow = new byte[uRowStride];
        // Interleave V and U samples into NV21 order
        for (int row = 0; row < uvHeight; row++) {
            // The last chroma row may be shorter than the stride, so only what remains is read.
            vBuffer.get(vRow, 0, Math.min(vRowStride, vBuffer.remaining()));
            uBuffer.get(uRow, 0, Math.min(uRowStride, uBuffer.remaining()));
            int vPos = 0;
            int uPos = 0;
            for (int col = 0; col < uvWidth; col++) {
                int uOffset = channelOffset + 1;
                // NV21 (format 17) wants V before U in each pair. The pixel strides step over
                // interleaved samples in the source planes.
                data[channelOffset] = vRow[vPos];
                channelOffset += 2;
                data[uOffset] = uRow[uPos];
                vPos += vPixelStride;
                uPos += uPixelStride;
            }
        }
        YuvImage yuvImage = new YuvImage(data, 17, image.getWidth(), image.getHeight(), null);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        Object writerDefaults = ExifJpegWriter.g;
        ExifTag[] tags = ExifConstants.c;
        Object attributeDefaults = ExifAttributesStore.c;
        ByteOrder defaultOrder = ByteOrder.BIG_ENDIAN;
        ExifAttributesStore attributes = new ExifAttributesStore();
        String orientation = String.valueOf(1);
        ArrayList list = attributes.a;
        attributes.c("Orientation", orientation, list);
        attributes.c("XResolution", "72/1", list);
        attributes.c("YResolution", "72/1", list);
        attributes.c("ResolutionUnit", String.valueOf(2), list);
        attributes.c("YCbCrPositioning", String.valueOf(1), list);
        attributes.c("Make", Build.MANUFACTURER, list);
        attributes.c("Model", Build.MODEL, list);
        if (image.getImageInfo() != null) {
            image.getImageInfo().populateExifData(attributes);
        }
        attributes.d(rotationDegrees);
        attributes.c("ImageWidth", String.valueOf(image.getWidth()), list);
        attributes.c("ImageLength", String.valueOf(image.getHeight()), list);
        ArrayList list2 = Collections.list(new ExifEnumeration(attributes));
        // These defaults are only added when that map already has entries. An image without such
        // tags gets no such block.
        if (!((Map) list2.get(1)).isEmpty()) {
            attributes.b("ExposureProgram", String.valueOf(0), list2);
            attributes.b("ExifVersion", "0230", list2);
            attributes.b("ComponentsConfiguration", ExifConstants.f, list2);
            attributes.b("MeteringMode", String.valueOf(0), list2);
            attributes.b("LightSource", String.valueOf(0), list2);
            attributes.b("FlashpixVersion", "0100", list2);
            attributes.b("FocalPlaneResolutionUnit", String.valueOf(2), list2);
            attributes.b("FileSource", String.valueOf(3), list2);
            attributes.b("SceneType", String.valueOf(1), list2);
            attributes.b("CustomRendered", String.valueOf(0), list2);
            attributes.b("SceneCaptureType", String.valueOf(0), list2);
            attributes.b("Contrast", String.valueOf(0), list2);
            attributes.b("Saturation", String.valueOf(0), list2);
            attributes.b("Sharpness", String.valueOf(0), list2);
        }
        if (!((Map) list2.get(2)).isEmpty()) {
            attributes.b("GPSVersionID", "2300", list2);
            attributes.b("GPSSpeedRef", "K", list2);
            attributes.b("GPSTrackRef", "T", list2);
            attributes.b("GPSImgDirectionRef", "T", list2);
            attributes.b("GPSDestBearingRef", "T", list2);
            attributes.b("GPSDestDistanceRef", "K", list2);
        }
        ByteOrder byteOrder = attributes.b;
        ExifConstants exifData = new ExifConstants(byteOrder, list2);
        ExifJpegWriter writer = new ExifJpegWriter(stream, exifData);
        // A null crop encodes the whole frame.
        Rect rect = cropRect == null ? new Rect(0, 0, image.getWidth(), image.getHeight()) : cropRect;
        // The JPEG bytes go through the writer into stream. A false return is turned into an
        // ImageEncodeException.
        if (!yuvImage.compressToJpeg(rect, jpegQuality, writer)) {
            throw new ImageEncodeException("YuvImage failed to encode jpeg.");
        }
        return stream.toByteArray();
    }
}
