/*
 * Converts a GeoPoint to and from a JSON object with the numeric keys "lat" and "lng", using one
 * Moshi double adapter for both. fromJson walks the object once and records in a bit mask which
 * keys it saw. If both keys were seen it calls the plain two-argument constructor. Otherwise it
 * uses Kotlin's synthetic default-argument constructor, which it looks up by reflection on first
 * need and caches in a shared field. toJson writes both keys back in a fixed order.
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


public final class GeoPointJsonAdapter extends JsonAdapter<GeoPoint> {
    /**
     * Set lazily by fromJson the first time a key is missing. It is volatile so other threads see
     * the stored value. Concurrent first calls may each do the lookup, and every lookup yields the
     * same constructor.
     */
    public volatile Constructor<GeoPoint> constructorCache;
    public final JsonAdapter<Double> latitudeAdapter;
    public final Options options;

    public GeoPointJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = Options.of("lat", "lng");
        this.latitudeAdapter = moshi.adapter(Double.TYPE, EmptySet.INSTANCE, "latitude");
    }

    @Override
    public final GeoPoint fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Double latitude = 0.0d;
            reader.beginObject();
            // All bits start set. Bit 0 is cleared when "lat" is read and bit 1 when "lng" is
            // read. A repeated key only overwrites the earlier value.
            int mask = -1;
            Double longitude = latitude;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index == 0) {
                        latitude = this.latitudeAdapter.fromJson(reader);
                        if (latitude == null) {
                            throw Util.unexpectedNull("latitude", "lat", reader);
                        }
                        mask &= ~1;
                    } else if (index == 1) {
                        longitude = this.latitudeAdapter.fromJson(reader);
                        if (longitude == null) {
                            throw Util.unexpectedNull("longitude", "lng", reader);
                        }
                        mask &= ~2;
                    }
                } else {
                    // Unknown keys are dropped together with their value, whatever shape that
                    // value has.
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // Every property with a default value was read.
            if (mask == -4) {
                // Reading both keys gives -1 & ~1 & ~2 = -4, so only that case reaches the direct
                // constructor.
                return new GeoPoint(latitude.doubleValue(), longitude.doubleValue());
            }
            Constructor<GeoPoint> constructor = this.constructorCache;
            if (constructor == null) {
                constructor = GeoPoint.class.getDeclaredConstructor(new Class[]{Double.TYPE, Double.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorCache = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // Example: if only "lat" is present, mask is -2 with bit 1 still set, so longitude
            // comes from GeoPoint's default instead of the placeholder zero. The trailing null
            // fills the marker slot.
            GeoPoint newInstance = (GeoPoint) constructor.newInstance(new Object[]{latitude, longitude, Integer.valueOf(mask), null});
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable thrown) {
            // Every failure, including the JsonDataException from unexpectedNull and reflection
            // errors, leaves unchanged and unwrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, GeoPoint geoPoint) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (geoPoint == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("lat");
        this.latitudeAdapter.toJson(writer, Double.valueOf(geoPoint.getLatitude()));
        writer.name("lng");
        this.latitudeAdapter.toJson(writer, Double.valueOf(geoPoint.getLongitude()));
        writer.endObject();
    }

    @Override
    public final String toString() {
        return new StringBuilder(30).append("GeneratedJsonAdapter(GeoPoint)").toString();
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
