/*
 * Represents one message as an immutable value and, while constructing it, decodes the JSON in
 * extra into a Parcelable attachment whose class depends on type. Only the eight constructor
 * fields take part in equals, hashCode and toString. The derived attachment is transient and
 * ignored by all three, so messages with identical fields compare equal regardless of what was
 * decoded.
 */
package app.model2;

import app.flow.StringUtils;

import android.os.Parcelable;

import org.json.JSONObject;

import model.ContactInfo;
import app.model.MediaContent;
import strings.Strings;
import kotlin.jvm.internal.Intrinsics;

public final class MessageEntity {

    public final long id;

    public final String content;

    public final int type;

    public final long chatId;

    public final int direction;

    public final long ownerId;

    public final String extra;

    public final long time;

    /**
     * Null when type is not 2, 3 or 4, when extra is empty, or when parsing throws. Being
     * transient, it is skipped by Java serialization.
     */
    public final transient Parcelable attachment;

    /**
     * The null checks on content and extra run before the try block, so a null throws to the
     * caller instead of being swallowed.
     */
    public MessageEntity(long id, String content, int type, long chatId, int direction,
                         long ownerId, String extra, long time) {
        Intrinsics.checkNotNullParameter(content, "content");
        Intrinsics.checkNotNullParameter(extra, "extra");
        this.id = id;
        this.content = content;
        this.type = type;
        this.chatId = chatId;
        this.direction = direction;
        this.ownerId = ownerId;
        this.extra = extra;
        this.time = time;
        // The attachment is decoded from the JSON in extra: media for types 2 and 3, type 4 otherwise.
        Parcelable parcelable = null;
        try {
            if (type == 2 || type == 3) {
                // An empty extra skips parsing entirely and leaves no attachment.
                if (extra.length() != 0) {
                    JSONObject json = new JSONObject(extra);
                    // cover is required: a missing key throws and is caught below, dropping the
                    // attachment. video, width and height fall back to an empty string and 0
                    // through the opt getters.
                    String cover = json.getString("cover");
                    Intrinsics.checkNotNullExpressionValue(cover, "getString(...)");
                    String string = json.optString("video");
                    int width = json.optInt("width");
                    int height = json.optInt("height");
                    parcelable = new MediaContent(width, height, cover, string);
                }
            } else if (type == 4 && extra.length() != 0) {
                // name, cover, lat and lng are all required; only type is optional and defaults to
                // 0. For example, extra {"name":"A","cover":"c","lat":1,"lng":2} yields a
                // ContactInfo with type 0.
                JSONObject json = new JSONObject(extra);
                String name = json.getString("name");
                Intrinsics.checkNotNullExpressionValue(name, "getString(...)");
                String cover = json.getString("cover");
                Intrinsics.checkNotNullExpressionValue(cover, "getString(...)");
                double lat = json.getDouble("lat");
                double lng = json.getDouble("lng");
                int cmt = json.optInt("type");
                parcelable = new ContactInfo(name, cover, lat, lng, cmt);
            }
        } catch (Exception ignore) {
            // Malformed extra leaves the message without an attachment.
        }

        this.attachment = parcelable;
    }

    public MessageEntity(long time) {
        // Integer.MIN_VALUE matches none of the attachment types and extra is empty, so this
        // instance never decodes an attachment. Every field except time is zero or empty.
        this(0, "", Integer.MIN_VALUE, 0, 0, 0, "", time);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MessageEntity)) {
            return false;
        }
        MessageEntity other = (MessageEntity) obj;
        if (this.id != other.id) {
            return false;
        }
        if (!Intrinsics.areEqual(this.content, other.content)) {
            return false;
        }
        if (this.type != other.type) {
            return false;
        }
        if (this.chatId != other.chatId) {
            return false;
        }
        if (this.direction != other.direction) {
            return false;
        }
        if (this.ownerId != other.ownerId) {
            return false;
        }
        if (!Intrinsics.areEqual(this.extra, other.extra)) {
            return false;
        }
        return this.time == other.time;
    }

    public int hashCode() {
        int hashCode = Long.hashCode(this.id) * 31;
        hashCode = StringUtils.hashString(hashCode, 31, this.content);
        hashCode = Strings.combineHash(this.type, hashCode, 31);
        hashCode = StringUtils.combineHash(hashCode, 31, this.chatId);
        hashCode = Strings.combineHash(this.direction, hashCode, 31);
        hashCode = StringUtils.combineHash(hashCode, 31, this.ownerId);
        hashCode = StringUtils.hashString(hashCode, 31, this.extra);
        // time is added last with no trailing multiply, closing the chain over the same eight
        // fields equals checks. The attachment plays no part in it.
        return Long.hashCode(this.time) + hashCode;
    }

    public String toString() {
        return "MessageEntity(id=" + this.id + ", content=" + this.content + ", type=" + this.type + ", chatId=" + this.chatId + ", direction=" + this.direction + ", ownerId=" + this.ownerId +
          ", extra=" + this.extra + ", time=" + this.time + ")";
    }
}
