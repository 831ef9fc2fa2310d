package app.adapter;

import fun.calrovel.app.bean.MomentBean;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

/**
 * The MomentBean part (the default branch, type 9) of the merged ItemDiffCallback, moved to a
 * class of its own: the moments lists' diff (MomentsAdapter). Constructor as ItemDiffCallback's,
 * so the caller only changes the class name; ItemDiffCallback's default branch hands on to it.
 */
public final class MomentsDiffCallback<T> extends DiffUtil.ItemCallback<T> {
    public final int type;

    public MomentsDiffCallback(int type) {
        this.type = type;
    }

    /** Type 9 gives no change payload (0), as in ItemDiffCallback. */
    @Override
    public Object getChangePayload(Object oldItem, Object newItem) {
        Intrinsics.checkNotNullParameter((MomentBean) oldItem, "oldItem");
        Intrinsics.checkNotNullParameter((MomentBean) newItem, "newItem");
        return 0;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (this.type) {
            default:
                // Every type not handled above lands here, so an unexpected type is cast to
                // MomentBean. Only the two counts and the liked and collected flags are compared.
                MomentBean oldMoment = (MomentBean) oldItem;
                MomentBean newMoment = (MomentBean) newItem;
                Intrinsics.checkNotNullParameter(oldMoment, "old");
                Intrinsics.checkNotNullParameter(newMoment, "new");
                if (oldMoment.getLikeCount() == newMoment.getLikeCount() && oldMoment.getCommentCount() == newMoment.getCommentCount() && oldMoment.getLikeStatus() == newMoment.getLikeStatus() && oldMoment.collected == newMoment.collected) {
                    return true;
                }
                return false;
        }
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (this.type) {
            default:
                MomentBean oldMoment = (MomentBean) oldItem;
                MomentBean newMoment = (MomentBean) newItem;
                Intrinsics.checkNotNullParameter(oldMoment, "oldItem");
                Intrinsics.checkNotNullParameter(newMoment, "newItem");
                return oldMoment.id == newMoment.id;
        }
    }
}
