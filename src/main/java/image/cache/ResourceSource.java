/*
 * Turns an Android resource id into compressed image bytes for the cache. With config.raw set, it
 * decodes the raw resource stream as RGB_565 and compresses the result. Otherwise it loads the
 * drawable, draws it onto a bitmap of its intrinsic size and compresses that bitmap. getFile saves
 * the bytes through ImageUtils when they are non-empty.
 */
package image.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import cache.CacheItem;
import app.util3.LogTags;
import imaging.ImageUtils;
import logging.Logger2;
import settings.CacheConfig;

public final class ResourceSource extends CacheItem {

    public final CacheConfig config;
    public final Context context;
    public final int resId;

    public ResourceSource(final CacheConfig config, final Context context, final int resId) {
        this.config = config;
        this.context = context;
        this.resId = resId;
    }

    @Override
    public final byte[] getBytes() {
        boolean raw = config.raw;
        Bitmap.CompressFormat format = (Bitmap.CompressFormat) config.format;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        Context context2 = context;
        int i = resId;
        if (raw) {
            byte[] imageData = new byte[0];
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // RGB_565 has no alpha channel and uses two bytes per pixel, half the memory of
                // ARGB_8888.
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                InputStream inputStream = context2.getResources().openRawResource(i);
                Bitmap bit;
                try {
                    bit = BitmapFactory.decodeStream(inputStream, null, options);
                } finally {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                // A stream that does not decode leaves baos empty, so the raw path then returns a
                // zero-length array.
                if (bit != null) {
                    bit.compress(format, 100, baos);
                }
                return baos.toByteArray();
            } catch (Error error) {
                Logger2.log(LogTags.RESOURCE, error);
            }
            return imageData;
        }
        Drawable drawable = context2.getResources().getDrawable(i, null);
        // The drawable must report a positive intrinsic size, because createBitmap rejects zero or
        // -1 dimensions.
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Non-opaque drawables get ARGB_8888 so transparency survives; fully opaque ones use the
        // smaller RGB_565.
        Bitmap.Config config = drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        if (bitmap != null) {
            bitmap.compress(format, 100, baos);
        }
        byte[] bytes = baos.toByteArray();
        return bytes;
    }

    @Override
    public final File getFile() {
        // A zero-length result, such as a raw resource that failed to decode, yields null instead
        // of an empty file.
        byte[] bytes = getBytes();
        File file = bytes != null && bytes.length > 0 ? ImageUtils.saveToFile(getBytes()) : null;
        return file;
    }
}
