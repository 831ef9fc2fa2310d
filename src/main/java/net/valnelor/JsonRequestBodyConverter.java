/*
 * Retrofit converter that serializes a value to JSON with a Moshi adapter and wraps the bytes as a
 * request body. The whole document is written to an in-memory buffer first, then copied out as one
 * ByteString tagged with the shared JSON media type.
 */
package net.valnelor;

import okio.Buffer;
import okio.ByteString;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

import java.io.IOException;

public final class JsonRequestBodyConverter implements Converter {
    public static final MediaType JSON_MEDIA_TYPE;
    public final JsonAdapter adapter;

    public JsonRequestBodyConverter(JsonAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(Object value) throws IOException {
        Buffer buffer = new Buffer();
        JsonWriter writer = JsonWriter.of(buffer);
        // An adapter error propagates before any body exists, so a failed serialization never
        // produces a partial request.
        this.adapter.toJson(writer, value);
        // Reading size() bytes drains the buffer, so content holds exactly what the writer
        // emitted.
        ByteString content = buffer.readByteString(buffer.size());
        RequestBody.Companion companion = RequestBody.Companion;
        Intrinsics.checkNotNullParameter(content, "content");
        MediaType mediaType = JSON_MEDIA_TYPE;
        return companion.create(content, mediaType);
    }

    static {
        MediaType.Companion companion = MediaType.Companion;
        // Parsed once when the class loads and shared by every converter, with the UTF-8 charset
        // stated explicitly.
        JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    }
}
