/*
 * Converts a PrivacyBean to and from a JSON object with four int status keys, sharing one Moshi
 * int adapter for all of them. fromJson reads the keys in any order and clears one mask bit for
 * each key it sees. When all four are present it calls the plain constructor. Otherwise it uses
 * Kotlin's synthetic default-argument constructor, which it resolves by reflection on first need
 * and caches in a volatile field, and which takes the class defaults for unread keys. toJson
 * writes the four keys back in a fixed order.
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


public final class PrivacyBeanJsonAdapter extends JsonAdapter<PrivacyBean> {
    /**
     * Filled on the first call that lacks a key and reused after that. It is volatile so other
     * threads see the stored constructor.
     */
    public volatile Constructor<PrivacyBean> constructorCache;
    public final Options options;
    /**
     * One int adapter serves all four status keys.
     */
    public final JsonAdapter<Integer> worldStatusAdapter;

    public PrivacyBeanJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Each key's position is also its mask bit: worldStatus is bit 0, recommendStatus bit 1,
        // relationMeStatus bit 2 and friendRelationStatus bit 3.
        this.options = Options.of("worldStatus", "recommendStatus", "relationMeStatus", "friendRelationStatus");
        this.worldStatusAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "worldStatus");
    }

    @Override
    public final PrivacyBean fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // All four statuses start at a placeholder zero. The default-argument constructor
            // replaces it wherever the matching mask bit stays set.
            Integer worldStatus = 0;
            reader.beginObject();
            Integer recommendStatus = worldStatus;
            Integer relationMeStatus = recommendStatus;
            Integer friendRelationStatus = relationMeStatus;
            // Starts with every bit set. A repeated key clears the same bit again and only
            // overwrites the value.
            int mask = -1;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index != -1) {
                    if (index == 0) {
                        worldStatus = this.worldStatusAdapter.fromJson(reader);
                        // An explicit JSON null for a status is rejected, not defaulted.
                        if (worldStatus == null) {
                            throw Util.unexpectedNull("worldStatus", "worldStatus", reader);
                        }
                        mask &= ~1;
                    } else if (index == 1) {
                        recommendStatus = this.worldStatusAdapter.fromJson(reader);
                        if (recommendStatus == null) {
                            throw Util.unexpectedNull("recommendStatus", "recommendStatus", reader);
                        }
                        mask &= ~2;
                    } else if (index == 2) {
                        relationMeStatus = this.worldStatusAdapter.fromJson(reader);
                        if (relationMeStatus == null) {
                            throw Util.unexpectedNull("relationMeStatus", "relationMeStatus", reader);
                        }
                        mask &= ~4;
                    } else if (index == 3) {
                        friendRelationStatus = this.worldStatusAdapter.fromJson(reader);
                        if (friendRelationStatus == null) {
                            throw Util.unexpectedNull("friendRelationStatus", "friendRelationStatus", reader);
                        }
                        mask &= ~8;
                    }
                } else {
                    // Unknown keys are skipped together with their whole value.
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // Every property with a default value was read.
            if (mask == -16) {
                // All four keys read gives -1 & ~15 = -16.
                return new PrivacyBean(worldStatus.intValue(), recommendStatus.intValue(), relationMeStatus.intValue(), friendRelationStatus.intValue());
            }
            Constructor<PrivacyBean> constructor = this.constructorCache;
            if (constructor == null) {
                // There are five int parameters, the four statuses followed by the mask, then
                // Kotlin's default-constructor marker type.
                constructor = PrivacyBean.class.getDeclaredConstructor(new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER});
                this.constructorCache = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // Example: if only worldStatus and friendRelationStatus are present, mask is -1 & ~1 &
            // ~8 = -10. Bits 1 and 2 stay set, so recommendStatus and relationMeStatus take the
            // class defaults.
            PrivacyBean newInstance = (PrivacyBean) constructor.newInstance(new Object[]{worldStatus, recommendStatus, relationMeStatus, friendRelationStatus, Integer.valueOf(mask), null});
            Intrinsics.checkNotNullExpressionValue(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable thrown) {
            // JSON and reflection errors propagate as they are, without wrapping.
            throw rethrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, PrivacyBean privacyBean) throws IOException {
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (privacyBean == null) {
            // Null values are refused; wrap this adapter with nullSafe() to allow them.
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        // Keys are written in constructor order. fromJson matches keys by name, so reordering here
        // does not affect reading.
        writer.name("worldStatus");
        this.worldStatusAdapter.toJson(writer, privacyBean.getWorldStatus()); writer.name("recommendStatus");
        this.worldStatusAdapter.toJson(writer, privacyBean.getRecommendStatus()); writer.name("relationMeStatus");
        this.worldStatusAdapter.toJson(writer, privacyBean.getRelationMeStatus()); writer.name("friendRelationStatus");
        this.worldStatusAdapter.toJson(writer, Integer.valueOf(privacyBean.getFriendRelationStatus()));
        writer.endObject();
    }

    @Override
    public final String toString() {
        return new StringBuilder(33).append("GeneratedJsonAdapter(PrivacyBean)").toString();
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
