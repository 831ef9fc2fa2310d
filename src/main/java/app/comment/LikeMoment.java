package app.comment;

import fun.calrovel.app.bean.MomentBean;

import kotlin.jvm.internal.Intrinsics;

/**
 * MomentActionState carrying the MomentBean to like, with equality, hashing and toString delegated
 * entirely to that bean.
 */
public final class LikeMoment implements MomentActionState {
    public final MomentBean bean;

    public LikeMoment(MomentBean bean) {
        // A null bean is rejected here with NullPointerException, so hashCode can call
        // bean.hashCode() directly.
        Intrinsics.checkNotNullParameter(bean, "bean");
        this.bean = bean;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LikeMoment)) {
            return false;
        }
        LikeMoment that = (LikeMoment) other;
        if (!Intrinsics.areEqual(this.bean, that.bean)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.bean.hashCode();
    }

    public final String toString() {
        return "Like(bean=" + this.bean + ")";
    }
}
