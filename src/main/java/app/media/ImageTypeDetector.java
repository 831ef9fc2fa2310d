/*
 * Guesses an image format from its first two bytes and creates empty .jpg files in a cache folder.
 * detectType maps leading byte pairs to entries of IMAGE_TYPES and returns "" when none match.
 * createCacheFile names each file from the current time.
 */
package app.media;

import app.flow.j;

import android.content.Context;

import app.util3.d_2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import td.b_2;

abstract public class ImageTypeDetector {
    /**
     * detectType picks entries by index, so reordering this array changes its results.
     */
    public static final String[] IMAGE_TYPES = {
            "jpeg",
            "gif",
            "png",
            "bmp",
            "pcx",
            "iff",
            "ras",
            "pbm",
            "pgm",
            "ppm",
            "psd",
            "swf"
    };

    // Detects the image type from the first two bytes; returns "" when unknown.
    static public String detectType(byte[] bytes) {
        try {
            InputStream inputStream = null;
            String imgType;
            try {
                try {
                    inputStream = new ByteArrayInputStream(bytes);
                    // read returns -1 past the end, so input shorter than two bytes matches no
                    // pair and yields "".
                    int first = inputStream.read();
                    int second = inputStream.read();
                    if ((first == 71 && second == 73)) {
                        imgType = IMAGE_TYPES[1];
                        return imgType;
                    } else if ((first == 137 && second == 80)) {
                        imgType = IMAGE_TYPES[2];
                        return imgType;
                    } else if ((first == 255 && second == 216)) {
                        imgType = IMAGE_TYPES[0];
                        return imgType;
                    } else if ((first == 66 && second == 77)) {
                        imgType = IMAGE_TYPES[3];
                        return imgType;
                    } else if ((first == 10 && second >= 0 && second < 6)) {
                        imgType = IMAGE_TYPES[4];
                        return imgType;
                    } else if ((first == 70 && second == 79)) {
                        imgType = IMAGE_TYPES[5];
                        return imgType;
                    } else if ((first == 89 && second == 166)) {
                        imgType = IMAGE_TYPES[6];
                        return imgType;
                    } else if ((first == 80 && second >= 49 && second <= 54)) {
                        int[] types = {7, 8, 9};
                        int index = (second - 48);
                        if (index >= 1 && index <= 6) {
                            imgType = IMAGE_TYPES[types[(second - 49) % 3]];
                            return imgType;
                        }
                    } else if ((first == 56 && second == 66)) {
                        imgType = IMAGE_TYPES[10];
                        return imgType;
                    } else if ((first == 70 && second == 87)) {
                        imgType = IMAGE_TYPES[11];
                        return imgType;
                    }


                } catch (Exception ex) {
                    zh.a_2.j(d_2.i, ex);
                }
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException ex) {
                        zh.a_2.j(d_2.c, ex);
                    }
                }
            }
            return "";
        } catch (Throwable thrown) {
            // Any throwable escaping the inner blocks is rethrown as it is, without being wrapped.
            throw rethrowUnchecked(thrown);
        }
    }

    public static File createCacheFile() throws IOException {
        // The folder sits under getExternalFilesDir(null) of the context from b_2.c(). The name
        // comes from bj.b_2.d applied to the millisecond timestamp. If that throws, the error is
        // logged and null is passed on to j.t with ".jpg". An existing file of that name is
        // deleted, so a fresh empty file is returned.
        Context context = b_2.c();
        String hashedName = null;
        File file = context.getExternalFilesDir(null);
        File cacheDir = new File(file, "umeng_cache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        char[] hexDigits = bj.b_2.a;
        try {
            hashedName = bj.b_2.d(timestamp.getBytes());
        } catch (Exception e) {
            zh.a_2.k(e);
        }

        File cacheFile = new File(cacheDir, j.t(hashedName, ".jpg"));
        if (cacheFile.exists()) {
            cacheFile.delete();
        }

        cacheFile.createNewFile();
        return cacheFile;
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
