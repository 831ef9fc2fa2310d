/*
 * MomentAction carrying only an int visibility, unlike BeanVisibilityChange, which also carries a
 * bean.
 */
package app.comment;

import strings.Strings;

public final class VisibilityChange extends MomentAction {
    public final int visibility;

    public VisibilityChange(int visibility) {
        this.visibility = visibility;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VisibilityChange)) {
            return false;
        }
        VisibilityChange that = (VisibilityChange) other;
        if (this.visibility != that.visibility) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Integer.hashCode returns the value itself, so visibility 2 hashes to 2.
        return Integer.hashCode(this.visibility);
    }

    public final String toString() {
        return Strings.concat("ChangeVisibility(visibility=", this.visibility).concat(")");
    }
}
