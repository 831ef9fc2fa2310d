/*
 * Moshi adapter that maps AnimationBean to and from a JSON object with the keys animationType,
 * hitCount and receiverId. fromJson requires animationType, while the other two keys are optional.
 * A bit mask records which optional keys were present, so a reflective defaults constructor can
 * fill in absent ones; a fully populated object uses the plain constructor. toJson always writes
 * all three keys. Unknown keys are skipped, and a repeated key keeps its last value.
 */
package fun.calrovel.app.bean;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.lang.reflect.Constructor;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;


public final class AnimationBeanJsonAdapter extends JsonAdapter {
    public final JsonAdapter intAdapter;
    public final JsonAdapter longAdapter;
    /**
     * Reflective constructor cached on the first partial object and declared volatile so other
     * threads see the stored reference. Concurrent first calls may each look it up, and whichever
     * value is stored serves later calls.
     */
    public volatile Constructor constructorNullable;
    public final JsonReader.Options options;

    public AnimationBeanJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // The order here fixes the indexes selectName returns: 0 for animationType, 1 for
        // hitCount, 2 for receiverId, and -1 for any other name.
        this.options = JsonReader.Options.of("animationType", "hitCount", "receiverId");
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "animation");
        this.longAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "uid");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Placeholders for absent optional keys; the defaults constructor ignores them while
            // their mask bit is still set.
            Integer hitCount = 0;
            Long receiverId = 0L;
            reader.beginObject();
            Integer animationType = null;
            // All bits set means no optional key seen yet. Bit 1 (hitCount) and bit 2 (receiverId)
            // are cleared as each key is read, and animationType clears no bit.
            int mask = -1;
            while (reader.hasNext()) {
                switch (reader.selectName(this.options)) {
                    case -1:
                        reader.skipName();
                        reader.skipValue();
                        break;
                    case 0:
                        animationType = (Integer) this.intAdapter.fromJson(reader);
                        if (animationType == null) {
                            // An explicit JSON null fails here with unexpectedNull, while an
                            // absent key fails after the loop with missingProperty.
                            throw Util.unexpectedNull("animation", "animationType", reader);
                        }
                        break;
                    case 1:
                        hitCount = (Integer) this.intAdapter.fromJson(reader);
                        if (hitCount == null) {
                            throw Util.unexpectedNull("count", "hitCount", reader);
                        }
                        mask = mask & -3;
                        break;
                    case 2:
                        receiverId = (Long) this.longAdapter.fromJson(reader);
                        if (receiverId == null) {
                            throw Util.unexpectedNull("uid", "receiverId", reader);
                        }
                        mask = mask & -5;
                        break;
                    default:
                        break;
                }
            }

            reader.endObject();
            // -7 is -1 with bits 1 and 2 cleared, which means both optional keys were present and
            // no default is needed.
            if (mask == -7) {
                if (animationType != null) {
                    return new AnimationBean(animationType.intValue(), hitCount.intValue(), receiverId.longValue());
                }
                throw Util.missingProperty("animation", "animationType", reader);
            } else {
                Constructor constructor = this.constructorNullable;
                if (constructor == null) {
                    // Parameters are the three values, the int mask and the marker type that
                    // selects the defaults constructor.
                    constructor = AnimationBean.class.getDeclaredConstructor(Integer.TYPE, Integer.TYPE, Long.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                    this.constructorNullable = constructor;
                    Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
                }

                if (animationType == null) {
                    throw Util.missingProperty("animation", "animationType", reader);
                } else {
                    // Example: {"animationType":2,"hitCount":5} leaves mask -5. Bit 2 is still
                    // set, so receiverId takes the bean's declared default and the 0 passed here
                    // is ignored.
                    Object result = constructor.newInstance(animationType, hitCount, receiverId, mask, null);
                    Intrinsics.checkNotNullExpressionValue(result, "newInstance(...)");
                    return (AnimationBean)result;
                }
            }
        } catch (Throwable thrown) {
            // Every failure leaves unchanged through rethrow, including the data errors thrown
            // above and exceptions from reflection.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        AnimationBean animationBean = (AnimationBean) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (animationBean == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("animationType");
        // Values are read through getAnimation, getCount and getUid but written under the JSON key
        // names, so output uses the same keys fromJson expects.
        this.intAdapter.toJson(writer, animationBean.getAnimation()); writer.name("hitCount");
        this.intAdapter.toJson(writer, animationBean.getCount()); writer.name("receiverId");
        this.longAdapter.toJson(writer, animationBean.getUid());
        writer.endObject();
    }

    @Override
    public final String toString() {
        return new StringBuilder(35).append("GeneratedJsonAdapter(AnimationBean)").toString();
    }

    // 不经声明地重新抛出受检异常（反射调用可能抛出）
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
