package net.valnelor;

import androidx.fragment.app.y_2;

import bn.BufferedSource;
import bn.ByteString;

import ig.JsonAdapter;
import ig.n_2;

import km.ResponseBody;

import ln.Converter;

import pe.f_2;

/**
 * Parses a response body with the adapter. The body is always closed, even when parsing throws.
 */
public final class JsonResponseBodyConverter implements Converter {
    public static final ByteString UTF8_BOM;
    public final JsonAdapter adapter;

    public JsonResponseBodyConverter(JsonAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public Object convert(Object value) {
        ResponseBody body = (ResponseBody) value;
        BufferedSource source = body.source();

        Object result;
        try {
            // A leading UTF8_BOM is skipped so the reader starts at the first JSON character.
            if (source.rangeEquals(0L, UTF8_BOM)) {
                source.skip((long) UTF8_BOM.data.length);
            }

            n_2 reader = new n_2(source);
            result = this.adapter.fromJson(reader);
            // 10 marks the end of the JSON document
            if (reader.U() != 10) {
                // Content after the first complete value is rejected rather than silently ignored.
                throw new y_2("JSON document was not fully consumed.", 0);
            }
        } finally {
            body.close();
        }

        return result;
    }

    static {
        ByteString companion = ByteString.d;
        UTF8_BOM = f_2.f("EFBBBF");
    }
}
