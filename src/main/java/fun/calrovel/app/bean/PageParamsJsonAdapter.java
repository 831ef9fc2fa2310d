/*
 * Converts a PageParams to and from a JSON object with the int keys "page" and "size", sharing one
 * Moshi int adapter for both. fromJson clears a mask bit for each key it sees. With both keys
 * present it calls the two-argument constructor. Otherwise it uses Kotlin's synthetic
 * default-argument constructor, which it finds by reflection once and caches, and that constructor
 * fills the missing values from the class defaults. toJson writes both keys in a fixed order.
 */
package fun.calrovel.app.bean;

import java.io.IOException;
import com.squareup.moshi.JsonReader.Options;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import kotlin.jvm.internal.Intrinsics;

import java.lang.reflect.Constructor;

import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;


public final class PageParamsJsonAdapter extends JsonAdapter<PageParams> {
    /**
     * Set on the first call that lacks a key. It is volatile so the stored constructor is visible
     * to other threads.
     */
    public volatile Constructor<PageParams> constructorCache;
    public final JsonAdapter<Integer> pageAdapter;
    public final Options options;

    public PageParamsJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = Options.of("page", "size");
        this.pageAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "page");
    }

    @Override
    public final PageParams fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // This zero is only a placeholder. A set mask bit makes the default-argument
            // constructor use the class default instead.
            Integer page = 0;
            reader.beginObject();
            // Bit 0 is page and bit 1 is size. A repeated key overwrites the earlier value.
            int mask = -1;
            Integer size = page;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index == 0) {
                        page = this.pageAdapter.fromJson(reader);
                        if (page == null) {
                            // An explicit JSON null is rejected rather than defaulted.
                            throw Util.unexpectedNull("page", "page", reader);
                        }
                        mask &= ~1;
                    } else if (index == 1) {
                        size = this.pageAdapter.fromJson(reader);
                        if (size == null) {
                            throw Util.unexpectedNull("size", "size", reader);
                        }
                        mask &= ~2;
                    }
                } else {
                    reader.skipName();
                    // Unknown keys are skipped together with their value.
                    reader.skipValue();
                }
            }
            reader.endObject();
            // Every property with a default value was read.
            if (mask == -4) {
                // Reached only when -1 & ~1 & ~2 = -4, meaning both keys were read.
                return new PageParams(page.intValue(), size.intValue());
            }
            Constructor<PageParams> constructor = this.constructorCache;
            if (constructor == null) {
                constructor = PageParams.class.getDeclaredConstructor(new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorCache = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // Example: an empty object {} leaves mask at -1, so both page and size take the class
            // defaults. The trailing null fills the marker slot.
            PageParams newInstance = (PageParams) constructor.newInstance(new Object[]{page, size, Integer.valueOf(mask), null});
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable thrown) {
            // JSON and reflection errors propagate as they are.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, PageParams pageParams) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (pageParams == null) {
            // Null values are refused; wrap this adapter with nullSafe() to allow them.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("page");
        this.pageAdapter.toJson(writer, pageParams.getPage()); writer.name("size");
        this.pageAdapter.toJson(writer, Integer.valueOf(pageParams.getSize()));
        writer.endObject();
    }

    @Override
    public final String toString() {
        return new StringBuilder(32).append("GeneratedJsonAdapter(PageParams)").toString();
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
