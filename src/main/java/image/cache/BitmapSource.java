/*
 * Supplies cache bytes or a file for an image held either as an in-memory Bitmap or as a file,
 * with kind choosing the case. For a Bitmap, getBytes compresses it in config.format. For a file,
 * getBytes reads all its bytes and keeps them unchanged when the detected type matches one listed
 * type; otherwise it decodes and re-encodes them at quality 100. getFile writes the Bitmap case to
 * a new file through ImageUtils and returns the stored file in the file case. Read or decode
 * failures are logged and yield null.
 */
package image.cache;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import cache.CacheItem;
import app.util3.LogTags;
import imaging.ImageUtils;
import logging.Logger2;
import app.media.ImageTypeDetector;
import settings.CacheConfig;

public final class BitmapSource extends CacheItem {

    // 0: source is a Bitmap; otherwise source is an image File
    public final int kind;

    public final CacheConfig config;
    public final Object source;

    /**
     * source must match kind: a Bitmap for 0 and a File for any other value, or the casts in
     * getBytes and getFile throw ClassCastException. config.format must hold a
     * Bitmap.CompressFormat for the same reason.
     */
    public BitmapSource(final CacheConfig config, final Object source, final int kind) {
        super();
        this.kind = kind;
        this.config = config;
        this.source = source;
    }

    @Override
    public final byte[] getBytes() {
        switch (kind) {
            case 0:
                Bitmap bitmap = (Bitmap) source;
                Bitmap.CompressFormat format = (Bitmap.CompressFormat) config.format;
                return ImageUtils.compressBitmap(bitmap, format);
            default:
                File file = (File) source;
                Bitmap.CompressFormat format2 = (Bitmap.CompressFormat) config.format;
                // A missing file skips all work and returns null without logging.
                boolean exists = file.getAbsoluteFile().exists();
                byte[] imageData = null;
                if (exists) {
                    ByteArrayOutputStream baos = null;
                    {
                        byte[] fileBytes;
                        InputStream is = null;
                        ByteArrayOutputStream baos2 = null;
                        // Copies the file into memory through a 4096-byte buffer. A 10000-byte
                        // file takes three reads of 4096, 4096 and 1808 bytes before read returns
                        // -1.
                        try {
                            is = new FileInputStream(file);
                            baos2 = new ByteArrayOutputStream();
                            byte[] buffer = new byte[4096];
                            int bytesRead;
                            while ((bytesRead = is.read(buffer)) != -1) {
                                baos2.write(buffer, 0, bytesRead);
                            }
                            fileBytes = baos2.toByteArray();
                        } catch (Throwable th) {
                            Logger2.log(LogTags.FILE_READ, th);
                            fileBytes = null;
                        } finally {
                            // Both streams are closed here. A close failure is logged and does not
                            // change fileBytes.
                            try {
                                if (is != null) {
                                    is.close();
                                }
                                if (baos2 != null) {
                                    baos2.close();
                                }
                            } catch (IOException e) {
                                Logger2.log(LogTags.CLOSE, e);
                            }
                        }
                        // An empty file is treated like an unreadable one and yields null.
                        if (fileBytes == null || fileBytes.length == 0) {
                            imageData = null;
                        } else {
                            String type = ImageTypeDetector.detectType(fileBytes);
                            // Files whose detected type equals IMAGE_TYPES[1] skip decoding, so
                            // their original bytes reach the cache untouched.
                            if (ImageTypeDetector.IMAGE_TYPES[1].equals(type)) {
                                imageData = fileBytes;
                            } else {
                                byte[] imageData2 = null;
                                try {
                                    // Decode options come from ImageUtils based on the raw bytes.
                                    // decodeByteArray returns null for data it cannot decode.
                                    BitmapFactory.Options info = ImageUtils.decodeOptions(fileBytes);
                                    Bitmap bitmap2 = BitmapFactory.decodeByteArray(fileBytes, 0, fileBytes.length, info);
                                    baos = new ByteArrayOutputStream();
                                    // When decoding yields null the stream stays empty, so the
                                    // result is a zero-length array rather than null. A decoded
                                    // bitmap is compressed at quality 100, then recycled, and a
                                    // collection is requested to release its pixel memory at once.
                                    if (bitmap2 != null) {
                                        bitmap2.compress(format2, 100, baos);
                                        bitmap2.recycle();
                                        System.gc();
                                    }
                                    imageData2 = baos.toByteArray();
                                    imageData = imageData2;
                                } catch (Exception e3) {
                                    Logger2.log(LogTags.DECODE, e3);
                                } finally {
                                    if (baos != null) {
                                        try {
                                            baos.close();
                                        } catch (IOException e4) {
                                            Logger2.log(LogTags.CLOSE, e4);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return imageData;
        }
    }

    @Override
    public final File getFile() {
        File file;
        // In the Bitmap case, data is written to a new file only when getBytes returns a non-empty
        // array; otherwise the result is null.
        switch (kind) {
            case 0:
                Bitmap bitmap = (Bitmap) source;
                Bitmap.CompressFormat format = (Bitmap.CompressFormat) config.format;
                byte[] bytes = ImageUtils.compressBitmap(bitmap, format);
                byte[] data = getBytes();
                file = data != null && data.length > 0 ? ImageUtils.saveToFile(bytes) : null;
                break;
            default:
                // Any non-zero kind returns the source file itself, without reading it and whether
                // or not it exists.
                file = (File) source;
        }
        return file;
    }
}
