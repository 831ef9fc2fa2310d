/*
 * Immutable value holding a reply's text, the moment it belongs to and two optional ids,
 * serialized through a Moshi adapter requested by @JsonClass. equals, hashCode and toString each
 * use all four fields, so beans with equal fields behave the same as map keys. copy builds a new
 * instance from four explicit arguments.
 */
package fun.calrovel.app.bean;

import app.flow.StringUtils;

import com.squareup.moshi.Json;
import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(generateAdapter = true)
public final class CommentReplyBean {
    /**
     * Must be non-null, because hashCode calls content.hashCode() directly.
     */
    public final String content;
    public final long momentId;
    /**
     * Null means the id is absent; hashCode counts it as 0, and equals treats two nulls as equal.
     */
    public final Long commentId;
    public final Long replyUserId;

    public CommentReplyBean(@Json(name = "content") String content,@Json(name = "momentId") long momentId,@Json(name = "commentId")Long commentId,@Json(name="replyUserId")Long replyUserId) {
        this.content = content;
        this.momentId = momentId;
        this.commentId = commentId;
        this.replyUserId = replyUserId;
    }

    public final CommentReplyBean copy(@Json(name = "content") String content,@Json(name = "momentId") long momentId,@Json(name = "commentId")Long commentId,@Json(name="replyUserId")Long replyUserId) {
        return new CommentReplyBean(content, momentId, commentId, replyUserId);
    }

    @Override
    public final String toString() {
        String content = this.content;
        long momentId = this.momentId;
        Long commentId = this.commentId;
        Long replyUserId = this.replyUserId;
        // Example output: CommentReplyBean(content=hi, momentId=7, commentId=null,
        // replyUserId=null).
        return "CommentReplyBean(content=" + content + ", momentId=" + momentId + ", commentId=" + commentId + ", replyUserId=" + replyUserId + ")";
    }

    @Override
    public final int hashCode() {
        // The result is (combineHash(content.hashCode() * 31, 31, momentId) + commentHash) * 31 +
        // replyHash, where a null id contributes 0. For example, with both ids null it is
        // combineHash(...) * 31.
        int hash = this.content.hashCode();
        byte multiplier = 31;
        hash *= multiplier;
        hash = StringUtils.combineHash(hash, multiplier, this.momentId);
        Long commentId = this.commentId;
        int partial = (hash + (commentId == null ? 0 : commentId.hashCode())) * multiplier;
        Long replyUserId = this.replyUserId;
        int replyHash = replyUserId == null ? 0 : replyUserId.hashCode();
        return partial + replyHash;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CommentReplyBean)) {
            return false;
        } else {
            CommentReplyBean bean = (CommentReplyBean)other;
            // Fields are compared in declaration order, and the first difference returns false.
            if (!Intrinsics.areEqual(this.content, bean.content)) {
                return false;
            } else if (this.momentId != bean.momentId) {
                return false;
            } else if (!Intrinsics.areEqual(this.commentId, bean.commentId)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.replyUserId, bean.replyUserId);
            }
        }
    }

}
