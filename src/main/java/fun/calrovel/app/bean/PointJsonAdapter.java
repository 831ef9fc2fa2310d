package fun.calrovel.app.bean;

import json.Options;

import moshi.JsonAdapter;
import moshi.JsonReader;
import moshi.JsonWriter;
import moshi.Moshi;

import runtime.Intrinsics;

import java.lang.reflect.Constructor;

import internal.Util;

import collections.EmptySet;

import util.Strings;

/**
 * Reads and writes Point as an object with "x" and "y". Either key may be absent on input, and
 * both are always written.
 */
public final class PointJsonAdapter extends JsonAdapter<Point> {
    public volatile Constructor<Point> constructorCache;
    public final Options options;
    public final JsonAdapter<Double> xAdapter;

    public PointJsonAdapter(Moshi moshi) {
        Intrinsics.e(moshi, "moshi");
        this.options = Options.of("x", "y");
        // One Double adapter serves both x and y.
        this.xAdapter = moshi.adapter(Double.TYPE, EmptySet.INSTANCE, "x");
    }

    @Override
    public final Point fromJson(JsonReader reader) {
        try {
            Intrinsics.e(reader, "reader");
            // The 0.0 placeholders only matter on the mask path, where the bit of the unread key
            // is still set.
            Double x = 0.0d;
            reader.k();
            // Reading x clears bit 0 and reading y clears bit 1.
            int mask = -1;
            Double y = x;
            while (reader.B()) {
                int index = reader.d0(this.options);
                if (index != -1) {
                    if (index == 0) {
                        x = this.xAdapter.fromJson(reader);
                        if (x == null) {
                            throw Util.j("x", "x", reader);
                        }
                        mask &= ~1;
                    } else if (index == 1) {
                        y = this.xAdapter.fromJson(reader);
                        if (y == null) {
                            throw Util.j("y", "y", reader);
                        }
                        mask &= ~2;
                    }
                } else {
                    reader.k0();
                    reader.s0();
                }
            }
            reader.y();
            // Every property with a default value was read.
            if (mask == -4) {
                return new Point(x.doubleValue(), y.doubleValue());
            }
            // Cached after the first lookup, so reflection runs only when some key was absent.
            Constructor<Point> constructor = this.constructorCache;
            if (constructor == null) {
                constructor = Point.class.getDeclaredConstructor(new Class[]{Double.TYPE, Double.TYPE, Integer.TYPE, Util.c});
                this.constructorCache = constructor;
                Intrinsics.d(constructor, "also(...)");
            }
            Point newInstance = (Point) constructor.newInstance(new Object[]{x, y, Integer.valueOf(mask), null});
            Intrinsics.d(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Point point) {
        Intrinsics.e(writer, "writer");
        if (point == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.k();
        writer.z("x");
        this.xAdapter.toJson(writer, Double.valueOf(point.x));
        writer.z("y");
        this.xAdapter.toJson(writer, Double.valueOf(point.y));
        writer.u();
    }

    @Override
    public final String toString() {
        // 27 is the length of the string.
        return Strings.buildString(27, "GeneratedJsonAdapter(Point)");
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
