/*
 * Value object pairing a MomentBean with an int visibility, passed to MomentsViewModel.dispatch as
 * a MomentActionState; equality, hashing and toString all cover both fields.
 */
package app.comment;

import fun.calrovel.app.bean.MomentBean;

import kotlin.jvm.internal.Intrinsics;

public final class BeanVisibilityChange implements MomentActionState {
    public final MomentBean bean;
    public final int visibility;

    public BeanVisibilityChange(MomentBean bean, int visibility) {
        // A null bean fails here with NullPointerException, so equals, hashCode and toString can
        // use bean without null checks.
        Intrinsics.checkNotNullParameter(bean, "bean");
        this.bean = bean;
        this.visibility = visibility;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BeanVisibilityChange)) {
            return false;
        }
        BeanVisibilityChange that = (BeanVisibilityChange) other;
        if (!Intrinsics.areEqual(this.bean, that.bean) || this.visibility != that.visibility) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Combines the fields as bean hash times 31 plus the visibility hash; e.g. bean hash 2 and
        // visibility 1 give 2 * 31 + 0 + 1 = 63.
        return Integer.hashCode(this.visibility) + ((this.bean.hashCode() * 31) + 0);
    }

    public final String toString() {
        return "ChangeVisibility(bean=" + this.bean + ", visibility=" + this.visibility + ")";
    }
}
