package app.policy;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Static helpers: MD5 hex digests and stream IO.
 */
public abstract class HashStreamUtils {

    public static final int DEFAULT_VALUE = 0;

    public HashStreamUtils() {
    }

    static {
        // The line separator is read but its value is discarded
        System.getProperty("line.separator");
    }

    /**
     * MD5 of input as uppercase hex, two digits per byte.
     *
     * @param value bytes of this string in the platform charset are hashed
     * @return hex digest, null for null input, or the input stripped of other characters if hashing throws
     */
    public static String md5Upper(String value) {
        if (value == null) {
            return null;
        }
        try {
            // getBytes() uses the platform default charset, so non-ASCII input can hash
            // differently if that default differs.
            byte[] bytes = value.getBytes();
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(bytes);
            byte[] sum = digest.digest();
            StringBuffer out = new StringBuffer();
            int i = 0;
            while (i < sum.length) {
                // %02X keeps leading zeros and formats negative bytes as two digits. For example,
                // 0x0A gives 0A and -1 gives FF.
                out.append(String.format("%02X", Byte.valueOf(sum[i])));
                i++;
            }
            return out.toString();
        } catch (Exception ex) {
            // The nested classes form a union, so this keeps only letters, digits, dot and
            // underscore. The result is then not a digest.
            return value.replaceAll("[^[a-z][A-Z][0-9][.][_]]", "");
        }
    }

    /**
     * Classic 16-byte MD5 in lowercase hex, zero-padded per byte.
     *
     * @param input value to digest
     * @return 32-character hex string, or empty if MD5 is unavailable
     */
    public static String md5Padded(String input) {
        // Null input throws NullPointerException, because the catch covers only
        // NoSuchAlgorithmException.
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(input.getBytes());
            byte[] sum = digest.digest();
            StringBuffer out = new StringBuffer();
            int i = 0;
            while (i < sum.length) {
                byte b = sum[i];
                // & binds before |, so byte 0x0A becomes ffffff0a and substring(6) keeps 0a.
                out.append(Integer.toHexString(b & 255 | 0xffffff00).substring(6));
                i++;
            }
            return out.toString();
        } catch (NoSuchAlgorithmException ex) {
            return "";
        }
    }

    /**
     * MD5 of {@code input} as concatenated hex without per-byte padding.
     *
     * @param input value to digest
     * @return hex string, or empty on failure
     */
    public static String md5Unpadded(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.update(input.getBytes());
            byte[] sum = digest.digest();
            StringBuffer out = new StringBuffer();
            int i = 0;
            while (i < sum.length) {
                // Bytes are not padded: 0x0A gives a and 0xA0 gives a0, so the output can be
                // shorter than 32 characters. Null input lands in the Throwable catch and returns
                // empty.
                out.append(Integer.toHexString(sum[i] & 255));
                i++;
            }
            return out.toString();
        } catch (Throwable ex) {
            return "";
        }
    }

    /**
     * Read an entire stream into memory (fixed 1 KiB buffer).
     *
     * @param in opened source stream
     * @return all bytes read
     * @throws IOException if the read fails
     */
    public static byte[] readAll(final InputStream in) throws IOException {
        // The stream is not closed here; the caller still owns it.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        while (true) {
            int l = in.read(buf);
            if (-1 != l) {
                out.write(buf, 0, l);
            } else {
                break;
            }
        }
        return out.toByteArray();
    }

    /**
     * Close a stream without rethrowing; no-op if {@code stream} is null.
     *
     * @param stream stream to release
     */
    public static void closeQuietly(final InputStream stream) {
        if (stream != null) {
            try {
                // Close failures are swallowed silently.
                stream.close();
            } catch (Exception ex) {}
        }
    }

    /**
     * Trim a string so the UTF-8 encoding is at most 128 bytes.
     *
     * @param event candidate string
     * @return the trimmed string, or empty if input is empty
     */
    public static String truncateUtf8(String event) {
        String result = "";
        try {
            if (!TextUtils.isEmpty(event)) {
                // Caps the string at 128 chars, then drops one char per pass until it fits. For
                // example, 128 three-byte chars (384 bytes) end at 42 chars (126 bytes).
                int maxChars = event.length() < 128 ? event.length() : 128;
                result = event.substring(0, maxChars);
                for (int bytes = result.getBytes("UTF-8").length; bytes > 128; bytes = result.getBytes("UTF-8").length) {
                    int maxChars2 = maxChars - 1;
                    maxChars = maxChars2 > event.length() ? event.length() : maxChars2;
                    result = event.substring(0, maxChars);
                }
            }
        } catch (Exception ex) {}
        // Null or empty input yields empty.
        return result;
    }
}
