package app.adapter;

import fun.calrovel.app.bean.ApplyBean;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Type 5 of the merged ItemDiffCallback, moved to a class of its own: the friend requests' list
 * (FriendApplyAdapter), Strings (section titles) mixed with ApplyBeans. Constructor as
 * ItemDiffCallback's, whose type-5 branches hand on to it; the change payload is the superclass's.
 */
public final class ApplyDiffCallback<T> extends DiffUtil.ItemCallback<T> {
    public final int type;

    public ApplyDiffCallback(int type) {
        this.type = type;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "old");
        Intrinsics.checkNotNullParameter(newItem, "new");
        // Type 5 mixes Strings and ApplyBeans. Strings must be equal, while ApplyBeans
        // only need the same status. A String paired with an ApplyBean gives false.
        return (oldItem instanceof String) && (newItem instanceof String) && oldItem.equals(newItem) || ((oldItem instanceof ApplyBean) && (newItem instanceof ApplyBean) && ((ApplyBean) oldItem).handleStatus == ((ApplyBean) newItem).handleStatus);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "old");
        Intrinsics.checkNotNullParameter(newItem, "new");
        // Type 5 items match when they are equal, or when both are ApplyBeans with the
        // same id even if other fields differ.
        return oldItem.equals(newItem) || ((oldItem instanceof ApplyBean) && (newItem instanceof ApplyBean) && ((ApplyBean) oldItem).id == ((ApplyBean) newItem).id);
    }
}
