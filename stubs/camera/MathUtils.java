package camera;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in, under the tree's name, for the UMeng SDK's payload codec (an obfuscated class of the
 * UMeng SDK that the served common artifact does not carry): compress(bytes, out) gzips a report
 * body into out, decompress(bytes, out) undoes it ("xgzip" replies, app.util.CommonUtils).
 */
public final class MathUtils {
    private MathUtils() {
    }

    public static void compress(byte[] data, OutputStream out) throws IOException {
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(data);
        gzip.finish();
    }

    public static void decompress(byte[] data, OutputStream out) throws IOException {
        try (GZIPInputStream gzip = new GZIPInputStream(new ByteArrayInputStream(data))) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = gzip.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        }
    }
}
