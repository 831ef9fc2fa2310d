/*
 * Converts a Point to and from a JSON object with the double keys "x" and "y", sharing one Moshi
 * double adapter for both. fromJson clears a mask bit for each key it sees. With both keys present
 * it calls the two-argument constructor. Otherwise it uses Kotlin's synthetic default-argument
 * constructor, which it resolves by reflection once and caches, so missing coordinates get the
 * class defaults. toJson writes x then y.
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


public final class PointJsonAdapter extends JsonAdapter<Point> {
    /**
     * Looked up lazily and cached. It is volatile so other threads see it once stored.
     */
    public volatile Constructor<Point> constructorCache;
    public final Options options;
    /**
     * Serves both x and y.
     */
    public final JsonAdapter<Double> xAdapter;

    public PointJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = Options.of("x", "y");
        this.xAdapter = moshi.adapter(Double.TYPE, EmptySet.INSTANCE, "x");
    }

    @Override
    public final Point fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            Double x = 0.0d;
            reader.beginObject();
            // Bit 0 is x and bit 1 is y. Both start set and are cleared as each key is read.
            int mask = -1;
            Double y = x;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index == 0) {
                        x = this.xAdapter.fromJson(reader);
                        if (x == null) {
                            // A JSON null for a coordinate is rejected, not defaulted.
                            throw Util.unexpectedNull("x", "x", reader);
                        }
                        mask &= ~1;
                    } else if (index == 1) {
                        y = this.xAdapter.fromJson(reader);
                        if (y == null) {
                            throw Util.unexpectedNull("y", "y", reader);
                        }
                        mask &= ~2;
                    }
                } else {
                    reader.skipName();
                    // Unknown keys are dropped together with their value.
                    reader.skipValue();
                }
            }
            reader.endObject();
            // Every property with a default value was read.
            if (mask == -4) {
                // Only both keys read gives -1 & ~1 & ~2 = -4.
                return new Point(x.doubleValue(), y.doubleValue());
            }
            Constructor<Point> constructor = this.constructorCache;
            if (constructor == null) {
                // The signature is the two doubles, then the int mask, then Kotlin's
                // default-constructor marker type.
                constructor = Point.class.getDeclaredConstructor(new Class[]{Double.TYPE, Double.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorCache = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // Example: if only "y" is read, mask is -3 with bit 0 set, so x takes the class
            // default instead of the placeholder zero.
            Point newInstance = (Point) constructor.newInstance(new Object[]{x, y, Integer.valueOf(mask), null});
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable thrown) {
            // Failures propagate unchanged and unwrapped.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Point point) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (point == null) {
            // Null values are refused; wrap this adapter with nullSafe() to allow them.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("x");
        this.xAdapter.toJson(writer, Double.valueOf(point.getX()));
        writer.name("y");
        this.xAdapter.toJson(writer, Double.valueOf(point.getY()));
        writer.endObject();
    }

    @Override
    public final String toString() {
        return new StringBuilder(27).append("GeneratedJsonAdapter(Point)").toString();
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
