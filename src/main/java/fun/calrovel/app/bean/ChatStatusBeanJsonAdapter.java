/*
 * Moshi adapter that maps ChatStatusBean to and from a JSON object with the keys countUnreadMsg
 * and isSendBeingDone. Both keys are optional, and each one read clears its bit in a mask. Unless
 * both are present, the bean is built through a cached reflective defaults constructor that fills
 * in the absent fields. The bean's third constructor argument has no JSON key, so it is never read
 * or written. Unknown keys are skipped, and a repeated key keeps its last value.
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


public final class ChatStatusBeanJsonAdapter extends JsonAdapter {
    public final JsonAdapter booleanAdapter;
    public final JsonAdapter intAdapter;
    /**
     * Looked up once on the first partial object; volatile so later calls on any thread reuse it.
     */
    public volatile Constructor constructorNullable;
    public final JsonReader.Options options;

    public ChatStatusBeanJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        // Index 0 is countUnreadMsg and index 1 is isSendBeingDone; any other name gives -1.
        this.options = JsonReader.Options.of("countUnreadMsg", "isSendBeingDone");
        this.intAdapter = moshi.adapter(Integer.TYPE, EmptySet.INSTANCE, "unreadCount");
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, EmptySet.INSTANCE, "isSentWhatsUp");
    }

    @Override
    public final Object fromJson(JsonReader reader) {
        try {
            Intrinsics.checkNotNullParameter(reader, "reader");
            // Placeholders used when a key is absent; the defaults constructor ignores them
            // because that key's mask bit stays set.
            Integer unreadCount = 0;
            Boolean isSentWhatsUp = Boolean.FALSE;
            reader.beginObject();
            // Bit 0 tracks countUnreadMsg and bit 1 tracks isSendBeingDone. For example, reading
            // only countUnreadMsg gives -1 & -2 = -2.
            int mask = -1;
            while (reader.hasNext()) {
                int index = reader.selectName(this.options);
                if (index == -1) {
                    reader.skipName();
                    reader.skipValue();
                } else if (index == 0) {
                    unreadCount = (Integer) this.intAdapter.fromJson(reader);
                    if (unreadCount == null) {
                        // An explicit JSON null is an error, even though leaving the key out is
                        // allowed.
                        throw Util.unexpectedNull("unreadCount", "countUnreadMsg", reader);
                    }
                    mask &= -2;
                } else if (index == 1) {
                    isSentWhatsUp = (Boolean) this.booleanAdapter.fromJson(reader);
                    if (isSentWhatsUp == null) {
                        throw Util.unexpectedNull("isSentWhatsUp", "isSendBeingDone", reader);
                    }
                    mask &= -3;
                }
            }
            reader.endObject();
            // A mask of -4 means both fields were present; the third parameter gets its declared
            // default, 0.
            if (mask == -4) {
                return new ChatStatusBean(unreadCount.intValue(), isSentWhatsUp.booleanValue(), 0L);
            }
            Constructor constructor = this.constructorNullable;
            if (constructor == null) {
                constructor = ChatStatusBean.class.getDeclaredConstructor(Integer.TYPE, Boolean.TYPE, Long.TYPE, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorNullable = constructor;
                Intrinsics.checkNotNullExpressionValue(constructor, "also(...)");
            }
            // Bit 2 is never cleared, so here the third parameter takes its declared default and
            // the 0 passed is ignored. For example, {"isSendBeingDone":true} gives mask -3, and
            // unreadCount comes from its default.
            Object result = constructor.newInstance(unreadCount, isSentWhatsUp, 0L, mask, null);
            Intrinsics.checkNotNullExpressionValue(result, "newInstance(...)");
            return (ChatStatusBean) result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        ChatStatusBean chatStatusBean = (ChatStatusBean) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (chatStatusBean == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("countUnreadMsg");
        // Only the two JSON-backed fields are written; the third constructor value is not in the
        // output and comes back as its default when read.
        this.intAdapter.toJson(writer, chatStatusBean.getUnreadCount()); writer.name("isSendBeingDone");
        this.booleanAdapter.toJson(writer, chatStatusBean.isSentWhatsUp());
        writer.endObject();
    }

    @Override
    public final String toString() {
        return new StringBuilder(36).append("GeneratedJsonAdapter(ChatStatusBean)").toString();
    }

    // 不经声明地重新抛出受检异常（反射调用可能抛出）
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
