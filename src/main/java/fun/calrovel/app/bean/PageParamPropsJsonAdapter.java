/*
 * Converts a PageParamProps to and from a JSON object with the int keys "page" and "size" and a
 * string-to-string map under "extProps". fromJson reads the keys in any order and clears one mask
 * bit for each key it sees. It calls the plain constructor only when all three keys were present.
 * Otherwise it goes through Kotlin's synthetic default-argument constructor, which it resolves by
 * reflection on first need and caches in a volatile field. toJson writes the three keys back in
 * the same order.
 */
package fun.calrovel.app.bean;

import java.io.IOException;
import com.squareup.moshi.JsonReader.Options;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Constructor;
import java.util.Map;

import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;


public final class PageParamPropsJsonAdapter extends JsonAdapter<PageParamProps> {
    public volatile Constructor<PageParamProps> constructorCache;
    /**
     * Built from the parameterized type Map<String, String>, so Moshi supplies a map adapter with
     * string keys and values.
     */
    public final JsonAdapter<Map<String, String>> extPropsAdapter;
    /**
     * One int adapter serves both page and size.
     */
    public final JsonAdapter<Integer> pageAdapter;
    public final Options options;

    public PageParamPropsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = Options.of("page", "size", "extProps");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.pageAdapter = moshi.adapter(Integer.TYPE, emptySet, "page");
        this.extPropsAdapter = moshi.adapter(Types.newParameterizedType(Map.class, String.class, String.class), emptySet, "extProps");
    }

    @Override
    public final PageParamProps fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Integer page = 0;
            reader.beginObject();
            Map map = null;
            // Bit 0 is page, bit 1 is size and bit 2 is extProps. Each bit is cleared when its key
            // is read; a repeated key overwrites the earlier value.
            int mask = -1;
            // page and size start at a placeholder zero. The default-argument constructor ignores
            // it while the matching mask bit is set.
            Integer size = page;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index == 0) {
                        page = this.pageAdapter.fromJson(reader);
                        if (page == null) {
                            throw Util.unexpectedNull("page", "page", reader);
                        }
                        mask &= ~1;
                    } else if (index == 1) {
                        size = this.pageAdapter.fromJson(reader);
                        if (size == null) {
                            throw Util.unexpectedNull("size", "size", reader);
                        }
                        mask &= ~2;
                    } else if (index == 2) {
                        // Unlike page and size, the map has no null check. A JSON null for
                        // extProps is stored as null and still clears bit 2.
                        map = (Map) this.extPropsAdapter.fromJson(reader);
                        mask &= ~4;
                    }
                } else {
                    reader.skipName();
                    // Unknown keys are dropped with their value.
                    reader.skipValue();
                }
            }
            reader.endObject();
            // Every property with a default value was read.
            if (mask == -8) {
                // All three keys read gives -1 & ~7 = -8.
                return new PageParamProps(page.intValue(), size.intValue(), map);
            }
            Constructor<PageParamProps> constructor = this.constructorCache;
            if (constructor == null) {
                // The signature is page, size and the map, then the int mask and Kotlin's
                // default-constructor marker type.
                constructor = PageParamProps.class.getDeclaredConstructor(new Class[]{Integer.TYPE, Integer.TYPE, Map.class, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorCache = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // Example: if only "page" is present, mask is -2 with bits 1 and 2 set, so size and
            // extProps come from the class defaults. The final null fills the marker slot.
            PageParamProps newInstance = (PageParamProps) constructor.newInstance(new Object[]{page, size, map, Integer.valueOf(mask), null});
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable thrown) {
            // Failures from parsing or reflection propagate unchanged.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, PageParamProps pageParamProps) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (pageParamProps == null) {
            // Null values are refused; wrap this adapter with nullSafe() to allow them.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("page");
        this.pageAdapter.toJson(writer, pageParamProps.getPage()); writer.name("size");
        this.pageAdapter.toJson(writer, pageParamProps.getSize()); writer.name("extProps");
        this.extPropsAdapter.toJson(writer, pageParamProps.getExtProps());
        writer.endObject();
    }

    @Override
    public final String toString() {
        return new StringBuilder(36).append("GeneratedJsonAdapter(PageParamProps)").toString();
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
