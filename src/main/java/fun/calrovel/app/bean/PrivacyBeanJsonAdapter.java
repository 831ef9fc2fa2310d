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
 * Reads and writes PrivacyBean with four integer status keys. Any of them may be absent on input,
 * and all four are always written.
 */
public final class PrivacyBeanJsonAdapter extends JsonAdapter<PrivacyBean> {
    public volatile Constructor<PrivacyBean> constructorCache;
    public final Options options;
    public final JsonAdapter<Integer> worldStatusAdapter;

    public PrivacyBeanJsonAdapter(Moshi moshi) {
        Intrinsics.e(moshi, "moshi");
        this.options = Options.of("worldStatus", "recommendStatus", "relationMeStatus", "friendRelationStatus");
        // One Integer adapter serves all four status keys.
        this.worldStatusAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "worldStatus");
    }

    @Override
    public final PrivacyBean fromJson(JsonReader reader) {
        try {
            Intrinsics.e(reader, "reader");
            // Every status starts at a 0 placeholder, which reaches the constructor only while its
            // mask bit is still set.
            Integer worldStatus = 0;
            reader.k();
            Integer recommendStatus = worldStatus;
            Integer relationMeStatus = recommendStatus;
            Integer friendRelationStatus = relationMeStatus;
            // worldStatus, recommendStatus, relationMeStatus and friendRelationStatus clear bits 0
            // to 3, in the order of the names in options.
            int mask = -1;
            while (reader.B()) {
                int index = reader.d0(this.options);
                if (index != -1) {
                    if (index == 0) {
                        worldStatus = this.worldStatusAdapter.fromJson(reader);
                        if (worldStatus == null) {
                            throw Util.j("worldStatus", "worldStatus", reader);
                        }
                        mask &= ~1;
                    } else if (index == 1) {
                        recommendStatus = this.worldStatusAdapter.fromJson(reader);
                        if (recommendStatus == null) {
                            throw Util.j("recommendStatus", "recommendStatus", reader);
                        }
                        mask &= ~2;
                    } else if (index == 2) {
                        relationMeStatus = this.worldStatusAdapter.fromJson(reader);
                        if (relationMeStatus == null) {
                            throw Util.j("relationMeStatus", "relationMeStatus", reader);
                        }
                        mask &= ~4;
                    } else if (index == 3) {
                        friendRelationStatus = this.worldStatusAdapter.fromJson(reader);
                        if (friendRelationStatus == null) {
                            throw Util.j("friendRelationStatus", "friendRelationStatus", reader);
                        }
                        mask &= ~8;
                    }
                } else {
                    reader.k0();
                    reader.s0();
                }
            }
            reader.y();
            // Every property with a default value was read.
            if (mask == -16) {
                return new PrivacyBean(worldStatus.intValue(), recommendStatus.intValue(), relationMeStatus.intValue(), friendRelationStatus.intValue());
            }
            // Cached after the first lookup. The parameters are four ints, the mask and a trailing
            // null.
            Constructor<PrivacyBean> constructor = this.constructorCache;
            if (constructor == null) {
                constructor = PrivacyBean.class.getDeclaredConstructor(new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Util.c});
                this.constructorCache = constructor;
                Intrinsics.d(constructor, "also(...)");
            }
            PrivacyBean newInstance = (PrivacyBean) constructor.newInstance(new Object[]{worldStatus, recommendStatus, relationMeStatus, friendRelationStatus, Integer.valueOf(mask), null});
            Intrinsics.d(newInstance, "newInstance(...)");
            return newInstance;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, PrivacyBean privacyBean) {
        Intrinsics.e(writer, "writer");
        if (privacyBean == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.k();
        writer.z("worldStatus");
        // Each helper call is given the name of the following key, so these arguments fix the
        // output order.
        Strings.writeIntAndName(privacyBean.worldStatus, this.worldStatusAdapter, writer, "recommendStatus");
        Strings.writeIntAndName(privacyBean.recommendStatus, this.worldStatusAdapter, writer, "relationMeStatus");
        Strings.writeIntAndName(privacyBean.relationMeStatus, this.worldStatusAdapter, writer, "friendRelationStatus");
        this.worldStatusAdapter.toJson(writer, Integer.valueOf(privacyBean.friendRelationStatus));
        writer.u();
    }

    @Override
    public final String toString() {
        // 33 is the length of the string.
        return Strings.buildString(33, "GeneratedJsonAdapter(PrivacyBean)");
    }

    // Rethrows checked reflection exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
