/*
 * MomentAction naming the CommentBean being replied to, compared, hashed and printed by that bean
 * alone.
 */
package app.comment;

import fun.calrovel.app.bean.CommentBean;

import kotlin.jvm.internal.Intrinsics;

public final class SetReply extends MomentAction {
    public final CommentBean reply;

    public SetReply(CommentBean reply) {
        // A null reply is rejected with NullPointerException, so hashCode and toString never see
        // null.
        Intrinsics.checkNotNullParameter(reply, "reply");
        this.reply = reply;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SetReply)) {
            return false;
        }
        SetReply that = (SetReply) other;
        if (!Intrinsics.areEqual(this.reply, that.reply)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.reply.hashCode();
    }

    public final String toString() {
        return "SetReply(reply=" + this.reply + ")";
    }
}
