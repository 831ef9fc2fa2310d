/*
 * MomentAction naming a comment to delete by its long id; CommentMenuClick builds one and
 * dispatches it through the detail view model.
 */
package app.comment;

public final class DeleteComment extends MomentAction {
    public final long commentId;

    public DeleteComment(long commentId) {
        this.commentId = commentId;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeleteComment)) {
            return false;
        }
        DeleteComment that = (DeleteComment) other;
        if (this.commentId != that.commentId) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Long.hashCode XORs the high and low 32 bits, so a small id such as 5 hashes to 5.
        return Long.hashCode(this.commentId);
    }

    public final String toString() {
        return "DeleteComment(id=" + this.commentId + ")";
    }
}
