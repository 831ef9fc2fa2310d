/*
 * MomentActionState requesting deletion of a MomentBean, compared, hashed and printed by that bean
 * alone.
 */
package app.comment;

import fun.calrovel.app.bean.MomentBean;

import kotlin.jvm.internal.Intrinsics;

public final class DeleteMoment implements MomentActionState {
    public final MomentBean bean;

    public DeleteMoment(MomentBean bean) {
        // The bean is stored without a null check; equals tolerates null through
        // Intrinsics.areEqual, but hashCode needs bean to be non-null.
        this.bean = bean;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeleteMoment)) {
            return false;
        }
        DeleteMoment that = (DeleteMoment) other;
        if (!Intrinsics.areEqual(this.bean, that.bean)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return this.bean.hashCode();
    }

    public final String toString() {
        return "Delete(bean=" + this.bean + ")";
    }
}
