/*
 * Moshi adapter that reads and writes all four CommentReplyBean fields under the same key names.
 * content and momentId are required, while commentId and replyUserId may be absent or null and
 * then stay null. No field relies on a declared default, so every object is built with the public
 * constructor, and neither a bit mask nor a reflective constructor is needed. Unknown keys are
 * skipped, and a repeated key keeps its last value.
 */
package fun.calrovel.app.bean;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;


public final class CommentReplyBeanJsonAdapter extends JsonAdapter {
    public final JsonAdapter longAdapter;
    /**
     * Shared by commentId and replyUserId; unlike longAdapter, it can return null.
     */
    public final JsonAdapter nullableLongAdapter;
    public final JsonAdapter stringAdapter;
    public final JsonReader.Options options;

    public CommentReplyBeanJsonAdapter(Moshi moshi) {
        Intrinsics.checkNotNullParameter(moshi, "moshi");
        this.options = JsonReader.Options.of("content", "momentId", "commentId", "replyUserId");
        this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "content");
        this.longAdapter = moshi.adapter(Long.TYPE, EmptySet.INSTANCE, "momentId");
        this.nullableLongAdapter = moshi.adapter(Long.class, EmptySet.INSTANCE, "commentId");
    }

    @Override
    public final Object fromJson(JsonReader reader) throws IOException {
        Intrinsics.checkNotNullParameter(reader, "reader");
        reader.beginObject();
        // Null marks a key not yet seen; for content and momentId, it becomes a missingProperty
        // error after the loop.
        String content = null;
        Long momentId = null;
        Long commentId = null;
        Long replyUserId = null;

        while (reader.hasNext()) {
            int index = reader.selectName(this.options);
            if (index == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (index == 0) {
                content = (String) this.stringAdapter.fromJson(reader);
                if (content == null) {
                    throw Util.unexpectedNull("content", "content", reader);
                }
            } else if (index == 1) {
                momentId = (Long) this.longAdapter.fromJson(reader);
                if (momentId == null) {
                    throw Util.unexpectedNull("momentId", "momentId", reader);
                }
            } else if (index == 2) {
                // No null check here: an explicit JSON null and an absent key both leave commentId
                // null, and the same holds for replyUserId below.
                commentId = (Long) this.nullableLongAdapter.fromJson(reader);
            } else if (index == 3) {
                replyUserId = (Long) this.nullableLongAdapter.fromJson(reader);
            }
        }
        reader.endObject();
        // Required-field checks run only after endObject, so a missing key is reported once the
        // whole object has been consumed.
        if (content == null) {
            throw Util.missingProperty("content", "content", reader);
        }
        // Example: {"content":"ok"} gets through the loop but fails here with missingProperty for
        // momentId.
        if (momentId == null) {
            throw Util.missingProperty("momentId", "momentId", reader);
        }
        return new CommentReplyBean(content, momentId.longValue(), commentId, replyUserId);
    }

    @Override
    public final void toJson(JsonWriter writer, Object obj) throws IOException {
        CommentReplyBean commentReplyBean2 = (CommentReplyBean) obj;
        Intrinsics.checkNotNullParameter(writer, "writer");
        if (commentReplyBean2 == null) {
            throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
        }
        writer.beginObject();
        writer.name("content");
        this.stringAdapter.toJson(writer, commentReplyBean2.content);
        writer.name("momentId");
        this.longAdapter.toJson(writer, commentReplyBean2.momentId); writer.name("commentId");
        // Null ids are passed to nullableLongAdapter, so whether the key appears with a null value
        // depends on the writer's serializeNulls setting.
        this.nullableLongAdapter.toJson(writer, commentReplyBean2.commentId);
        writer.name("replyUserId");
        this.nullableLongAdapter.toJson(writer, commentReplyBean2.replyUserId);
        writer.endObject();
    }

    @Override
    public final String toString() {
        return new StringBuilder(38).append("GeneratedJsonAdapter(CommentReplyBean)").toString();
    }
}
