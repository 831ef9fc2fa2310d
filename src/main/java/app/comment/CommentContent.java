/*
 * Immutable MomentAction carrying comment text; two instances are equal exactly when their strings
 * are equal, and hashCode delegates to the string so equal actions hash alike.
 */
package app.comment;

import kotlin.jvm.internal.Intrinsics;
import strings.Strings;

public final class CommentContent extends MomentAction {
    public final String content;

    public CommentContent(String content) {
        // Null text fails here with NullPointerException, which lets hashCode call
        // content.hashCode() without a check.
        Intrinsics.checkNotNullParameter(content, "content");
        this.content = content;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommentContent)) {
            return false;
        }
        CommentContent that = (CommentContent) other;
        if (!Intrinsics.areEqual(this.content, that.content)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.content.hashCode();
    }

    public final String toString() {
        return Strings.concat("Comment(content=", this.content, ")");
    }
}
