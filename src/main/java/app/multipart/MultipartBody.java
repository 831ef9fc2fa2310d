/*
 * Builds a multipart/form-data body from text fields. A single random boundary is chosen when the
 * class loads and shared by every body.
 */
package app.multipart;

import java.io.File;
import java.util.HashMap;
import java.util.UUID;

/**
 * 构造form数据
 */
public final class MultipartBody {
    public static final String boundary;
    public static final String delimiter; // 每部分前导符
    public static final String closeDelimiter; // 结束符

    static {
        boundary = UUID.randomUUID().toString();
        // Each part opens with CRLF, two dashes, the boundary and CRLF. The closing marker adds
        // two trailing dashes after the boundary.
        delimiter = "\r\n--" + boundary + "\r\n";
        closeDelimiter = "\r\n--" + boundary + "--\r\n";
    }


    public static String buildBody(final HashMap<String, Object> body) {
        final StringBuilder builder = new StringBuilder();
        for (String key : body.keySet()) {
            final Object obj = body.get(key);
            // File values are rejected with UnsupportedOperationException. Null values are
            // skipped, and any other value is sent as its toString().
            if (obj instanceof File) {
                throw new UnsupportedOperationException();
            } else {
                if (obj == null) {
                    continue;
                }
                final String val = obj.toString();
                // A part is the delimiter, a Content-Disposition header, a blank line and then the
                // value. Parts follow HashMap iteration order, and an empty map yields only the
                // closing marker.
                builder.append(delimiter)
                        .append("Content-Disposition: form-data; name=\"").append(key)
                        .append("\"").append("\r\n").append("\r\n")
                        .append(val);
            }
        }
        return builder.append(closeDelimiter).toString();
    }
}
