/*
 * MomentAction holding a single boolean for whether comments are shown, with value-based equality
 * and hashing and a CommentsVisible(...) string form.
 */
package app.comment;

public final class CommentsVisibility extends MomentAction {
    public final boolean visible;

    public CommentsVisibility(boolean visible) {
        this.visible = visible;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CommentsVisibility)) {
            return false;
        }
        CommentsVisibility that = (CommentsVisibility) other;
        if (this.visible != that.visible) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so the two possible values hash
        // differently.
        return Boolean.hashCode(this.visible);
    }

    public final String toString() {
        return "CommentsVisible(visible=" + this.visible + ")";
    }
}
