/*
 * Converts a MomentQueryBean to and from a JSON object with four double coordinates, a long
 * momentId, and int page and size. fromJson reads the keys in any order and tracks in a bit mask
 * whether page and size were seen. It requires the other five values to be present. It then builds
 * the bean directly, or through Kotlin's synthetic default-argument constructor, which it resolves
 * by reflection once and caches. The GeoPoint constructor argument is never read from JSON and is
 * passed as null on both paths. toJson writes the seven keys back in a fixed order.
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


public final class MomentQueryBeanJsonAdapter extends JsonAdapter<MomentQueryBean> {
    /**
     * Filled on the first call that needs the default-argument path and reused after that. It is
     * volatile so every thread sees the stored constructor.
     */
    public volatile Constructor<MomentQueryBean> constructorCache;
    /**
     * One Moshi double adapter serves all four coordinate keys: neLat, neLng, swLat and swLng.
     */
    public final JsonAdapter<Double> neLatAdapter;
    public final JsonAdapter<Long> momentIdAdapter;
    /**
     * Serves both page and size.
     */
    public final JsonAdapter<Integer> pageAdapter;
    public final Options options;

    public MomentQueryBeanJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The positions here are the case labels in fromJson: 0 to 3 are the coordinates, 4 is
        // momentId, 5 is page and 6 is size.
        this.options = Options.of("neLat", "neLng", "swLat", "swLng", "momentId", "page", "size");
        EmptySet emptySet = EmptySet.INSTANCE;
        this.neLatAdapter = moshi.adapter(Double.TYPE, emptySet, "neLat");
        this.momentIdAdapter = moshi.adapter(Long.TYPE, emptySet, "momentId");
        this.pageAdapter = moshi.adapter(Integer.TYPE, emptySet, "page");
    }

    @Override
    public final MomentQueryBean fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // page and size start at a placeholder zero. If their mask bit stays set, the
            // default-argument constructor replaces it with the class default.
            Integer page = 0;
            reader.beginObject();
            // Only bits 6 and 7 are ever cleared; they match the page and size positions in the
            // constructor. The bits for the required values and for the GeoPoint slot at position
            // 5 stay set.
            int mask = -1;
            Integer size = page;
            // These holders stay null until their key is read. A null after the loop means the key
            // was absent, and missingProperty reports it.
            Double neLat = null;
            Double neLng = null;
            Double swLat = null;
            Double swLng = null;
            Long momentId = null;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        // Unknown keys are skipped along with their whole value.
                        reader.skipValue();
                        break;
                    case 0:
                        neLat = this.neLatAdapter.fromJson(reader);
                        if (neLat == null) {
                            // An explicit JSON null for a required number is rejected here. It is
                            // not treated as absent.
                            throw Util.unexpectedNull("neLat", "neLat", reader);
                        }
                        break;
                    case 1:
                        neLng = this.neLatAdapter.fromJson(reader);
                        if (neLng == null) {
                            throw Util.unexpectedNull("neLng", "neLng", reader);
                        }
                        break;
                    case 2:
                        swLat = this.neLatAdapter.fromJson(reader);
                        if (swLat == null) {
                            throw Util.unexpectedNull("swLat", "swLat", reader);
                        }
                        break;
                    case 3:
                        swLng = this.neLatAdapter.fromJson(reader);
                        if (swLng == null) {
                            throw Util.unexpectedNull("swLng", "swLng", reader);
                        }
                        break;
                    case 4:
                        momentId = this.momentIdAdapter.fromJson(reader);
                        if (momentId == null) {
                            throw Util.unexpectedNull("momentId", "momentId", reader);
                        }
                        break;
                    case 5:
                        page = this.pageAdapter.fromJson(reader);
                        if (page == null) {
                            throw Util.unexpectedNull("page", "page", reader);
                        }
                        // 0x40 is bit 6, the page parameter's position in the constructor.
                        mask &= ~0x40;
                        break;
                    case 6:
                        size = this.pageAdapter.fromJson(reader);
                        if (size == null) {
                            throw Util.unexpectedNull("size", "size", reader);
                        }
                        mask &= ~0x80;
                        break;
                    default:
                        break;
                }
            }
            reader.endObject();
            // page and size were read; only the default of the GeoPoint argument is needed.
            if (mask == -193) {
                // Worked value: -1 & ~0x40 & ~0x80 = -193, so this branch runs only when page and
                // size were both read. The checks run in constructor order, so when several keys
                // are missing only the first is reported.
                if (neLat == null) {
                    throw Util.missingProperty("neLat", "neLat", reader);
                } else if (neLng == null) {
                    throw Util.missingProperty("neLng", "neLng", reader);
                } else if (swLat == null) {
                    throw Util.missingProperty("swLat", "swLat", reader);
                } else if (swLng == null) {
                    throw Util.missingProperty("swLng", "swLng", reader);
                } else if (momentId == null) {
                    throw Util.missingProperty("momentId", "momentId", reader);
                } else {
                    return new MomentQueryBean(neLat.doubleValue(), neLng.doubleValue(), swLat.doubleValue(), swLng.doubleValue(), momentId.longValue(), null, page.intValue(), size.intValue());
                }
            } else {
                // On this path the constructor is looked up and cached before the required values
                // are checked. A missing momentId therefore still triggers the lookup.
                Constructor<MomentQueryBean> constructor = this.constructorCache;
                if (constructor == null) {
                    // There are ten parameter types: the eight declared values including GeoPoint,
                    // then the int mask, then the marker type of Kotlin's default-argument
                    // constructors.
                    constructor = MomentQueryBean.class.getDeclaredConstructor(new Class[]{Double.TYPE, Double.TYPE, Double.TYPE, Double.TYPE, Long.TYPE, GeoPoint.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                    this.constructorCache = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
                }
                Object[] args = new Object[10];
                if (neLat == null) {
                    throw Util.missingProperty("neLat", "neLat", reader);
                } else if (neLng == null) {
                    throw Util.missingProperty("neLng", "neLng", reader);
                } else if (swLat == null) {
                    throw Util.missingProperty("swLat", "swLat", reader);
                } else if (swLng == null) {
                    throw Util.missingProperty("swLng", "swLng", reader);
                } else if (momentId == null) {
                    throw Util.missingProperty("momentId", "momentId", reader);
                } else {
                    args[0] = neLat;
                    args[1] = neLng;
                    args[2] = swLat;
                    args[3] = swLng;
                    args[4] = momentId;
                    // No GeoPoint is read from JSON. Bit 5 of mask is never cleared, so this slot
                    // stays marked for Kotlin's default handling.
                    args[5] = null;
                    args[6] = page;
                    args[7] = size;
                    // Example: if page is read but size is missing, mask is -1 & ~0x40 = -65 with
                    // bit 7 still set, so size takes the class default instead of the placeholder
                    // zero.
                    args[8] = Integer.valueOf(mask);
                    args[9] = null;
                    MomentQueryBean newInstance = (MomentQueryBean) constructor.newInstance(args);
                    Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                    return newInstance;
                }
            }
        } catch (Throwable thrown) {
            // JSON errors and reflection failures propagate as they are, without wrapping.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, MomentQueryBean momentQueryBean) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (momentQueryBean == null) {
            // Null values are refused; callers that need nulls wrap this adapter with nullSafe().
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        // Keys are written in constructor order. fromJson matches keys by name, so it does not
        // depend on this order.
        writer.name("neLat");
        this.neLatAdapter.toJson(writer, Double.valueOf(momentQueryBean.getNeLat()));
        writer.name("neLng");
        this.neLatAdapter.toJson(writer, Double.valueOf(momentQueryBean.getNeLng()));
        writer.name("swLat");
        this.neLatAdapter.toJson(writer, Double.valueOf(momentQueryBean.getSwLat()));
        writer.name("swLng");
        this.neLatAdapter.toJson(writer, Double.valueOf(momentQueryBean.getSwLng()));
        writer.name("momentId");
        this.momentIdAdapter.toJson(writer, momentQueryBean.getMomentId()); writer.name("page");
        this.pageAdapter.toJson(writer, momentQueryBean.getPage()); writer.name("size");
        this.pageAdapter.toJson(writer, Integer.valueOf(momentQueryBean.getSize()));
        writer.endObject();
    }

    @Override
    public final String toString() {
        // The capacity 37 is exactly the length of the label.
        return new StringBuilder(37).append("GeneratedJsonAdapter(MomentQueryBean)").toString();
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
