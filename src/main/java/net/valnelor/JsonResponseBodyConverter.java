/*
 * Retrofit converter that decodes a response body into a value with a Moshi adapter. It skips a
 * leading UTF-8 byte-order mark, reads one JSON value and rejects a body that has content after
 * it. The body is closed in every case, including failures.
 */
package net.valnelor;

import com.squareup.moshi.JsonDataException;

import okio.BufferedSource;
import okio.ByteString;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;

import okhttp3.ResponseBody;

import retrofit2.Converter;

import java.io.IOException;

public final class JsonResponseBodyConverter implements Converter {
    public static final ByteString UTF8_BOM;
    public final JsonAdapter adapter;

    public JsonResponseBodyConverter(JsonAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) throws IOException {
        ResponseBody body = (ResponseBody) value;
        BufferedSource source = body.source();

        Object result;
        try {
            // rangeEquals only peeks at the bytes, so a body without the mark is passed to the
            // reader untouched.
            if (source.rangeEquals(0L, UTF8_BOM)) {
                source.skip((long) UTF8_BOM.size());
            }

            JsonReader reader = JsonReader.of(source);
            result = this.adapter.fromJson(reader);
            // 10 marks the end of the JSON document
            if (reader.peek() != JsonReader.Token.END_DOCUMENT) {
                // For example, a body of {} {} fails here after the first object has been read.
                throw new JsonDataException("JSON document was not fully consumed.");
            }
        } finally {
            // Closing in finally releases the body even when parsing or the trailing-content check
            // throws.
            body.close();
        }

        return result;
    }

    static {
        ByteString.Companion companion = ByteString.Companion;
        UTF8_BOM = ByteString.decodeHex("EFBBBF");
    }
}
