package zh;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Stands in for the QQ open SDK's share image helpers (com.tencent.connect.share's scale-compress
 * utilities; not served): decode, the size check and a JPEG compress into a folder.
 */
public final class ImageUtils {
    private static final int MAX_SIDE = 10000;

    private ImageUtils() {
    }

    public static Bitmap decodeBitmap(String path) {
        try {
            return BitmapFactory.decodeFile(path);
        } catch (Throwable t) {
            return null;
        }
    }

    /** Whether the image is larger than the share limit (MAX_SIDE on a side). */
    public static boolean isOutOfBounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outWidth > MAX_SIDE || options.outHeight > MAX_SIDE;
    }

    /** Writes the bitmap as JPEG to dir/fileName; the written path, or null on failure. */
    public static String compress(Bitmap bitmap, String dir, String fileName) {
        try {
            File folder = new File(dir);
            if (!folder.exists() && !folder.mkdirs()) {
                return null;
            }
            File file = new File(folder, fileName);
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } finally {
                out.close();
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            return null;
        }
    }
}
