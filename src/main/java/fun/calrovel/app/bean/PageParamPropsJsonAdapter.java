package fun.calrovel.app.bean;

import json.Options;

import moshi.JsonAdapter;
import moshi.JsonReader;
import moshi.JsonWriter;
import moshi.Moshi;
import moshi.Types;

import runtime.Intrinsics;

import java.lang.reflect.Constructor;
import java.util.Map;

import internal.Util;

import collections.EmptySet;

import util.Strings;

/**
 * Reads and writes PageParamProps. Page, size and extProps may each be absent, and extProps may
 * also be a JSON null.
 */
public final class PageParamPropsJsonAdapter extends JsonAdapter<PageParamProps> {
    public volatile Constructor<PageParamProps> constructorCache;
    public final JsonAdapter<Map<String, String>> extPropsAdapter;
    public final JsonAdapter<Integer> pageAdapter;
    public final Options options;

    public PageParamPropsJsonAdapter(Moshi moshi) {
        Intrinsics.e(moshi, "moshi");
        this.options = Options.of("page", "size", "extProps");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.pageAdapter = moshi.adapter(Integer.TYPE, emptySet, "page");
        // extProps is typed as Map<String, String>.
        this.extPropsAdapter = moshi.adapter(Types.f(Map.class, String.class, String.class), emptySet, "extProps");
    }

    @Override
    public final PageParamProps fromJson(JsonReader reader) {
        try {
            Intrinsics.e(reader, "reader");
            Integer page = 0;
            reader.k();
            Map map = null;
            int mask = -1;
            Integer size = page;
            while (reader.B()) {
                int index = reader.d0(this.options);
                if (index != -1) {
                    if (index == 0) {
                        page = this.pageAdapter.fromJson(reader);
                        if (page == null) {
                            throw Util.j("page", "page", reader);
                        }
                        // Bits 0, 1 and 2 stand for page, size and extProps, in the order of the
                        // names in options.
                        mask &= ~1;
                    } else if (index == 1) {
                        size = this.pageAdapter.fromJson(reader);
                        if (size == null) {
                            throw Util.j("size", "size", reader);
                        }
                        mask &= ~2;
                    } else if (index == 2) {
                        // There is no null check here, so a JSON null still clears bit 2.
                        // "extProps": null reaches the direct constructor with a null map. A
                        // missing key leaves bit 2 set and takes the reflective path.
                        map = (Map) this.extPropsAdapter.fromJson(reader);
                        mask &= ~4;
                    }
                } else {
                    reader.k0();
                    reader.s0();
                }
            }
            reader.y();
            // Every property with a default value was read.
            if (mask == -8) {
                return new PageParamProps(page.intValue(), size.intValue(), map);
            }
            Constructor<PageParamProps> constructor = this.constructorCache;
            if (constructor == null) {
                constructor = PageParamProps.class.getDeclaredConstructor(new Class[]{Integer.TYPE, Integer.TYPE, Map.class, Integer.TYPE, Util.c});
                this.constructorCache = constructor;
                Intrinsics.d(constructor, "also(...)");
            }
            // map is null here whenever bit 2 is still set.
            PageParamProps newInstance = (PageParamProps) constructor.newInstance(new Object[]{page, size, map, Integer.valueOf(mask), null});
            Intrinsics.d(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, PageParamProps pageParamProps) {
        Intrinsics.e(writer, "writer");
        if (pageParamProps == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.k();
        writer.z("page");
        // Each helper call is given the name of the next key, so these arguments fix the output
        // key order.
        Strings.writeIntAndName(pageParamProps.page, this.pageAdapter, writer, "size");
        Strings.writeIntAndName(pageParamProps.size, this.pageAdapter, writer, "extProps");
        // A null extProps is handed to the map adapter as it is.
        this.extPropsAdapter.toJson(writer, pageParamProps.extProps);
        writer.u();
    }

    @Override
    public final String toString() {
        // 36 is the length of the string.
        return Strings.buildString(36, "GeneratedJsonAdapter(PageParamProps)");
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
