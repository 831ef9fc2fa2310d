package net.valnelor;

import bn.Buffer;
import bn.ByteString;

import ig.JsonAdapter;
import ig.o_2;

import il.Intrinsics;

import km.MediaType;
import km.b0_2;
import km.d0_2;

import ln.Converter;

import ql.h_2;

import th.b_2;

/**
 * Serialises a value to JSON in memory and wraps it as a request body with a fixed JSON media
 * type.
 */
public final class JsonRequestBodyConverter implements Converter {
    public static final MediaType JSON_MEDIA_TYPE;
    public final JsonAdapter adapter;

    public JsonRequestBodyConverter(JsonAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public b0_2 convert(Object value) {
        Buffer buffer = new Buffer();
        o_2 writer = new o_2(buffer);
        this.adapter.toJson(writer, value);
        // The whole buffer is read out at once, so the body's size is known before sending.
        ByteString content = buffer.readByteString(buffer.size);
        b0_2 companion = d0_2.a;
        Intrinsics.checkNotNullParameter(content, "content");
        MediaType mediaType = JSON_MEDIA_TYPE;
        return new b0_2(mediaType, content);
    }

    static {
        h_2 companion = MediaType.d;
        // Parsed once in the static initialiser and shared by every body this converter creates.
        JSON_MEDIA_TYPE = b_2.i("application/json; charset=UTF-8");
    }
}
