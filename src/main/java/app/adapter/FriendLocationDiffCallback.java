package app.adapter;

import app.relation.FriendInfo;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Type 7 of the merged ItemDiffCallback, moved to a class of its own: the map friend search's list
 * (FriendInfo rows). Rows are the same friend when the ids match, and unchanged when equal; the
 * change payload is always 0. Constructor as ItemDiffCallback's, so the caller only changes the
 * class name.
 */
public final class FriendLocationDiffCallback<T> extends DiffUtil.ItemCallback<T> {
    public final int type;

    public FriendLocationDiffCallback(int type) {
        this.type = type;
    }

    @Override
    public Object getChangePayload(Object oldItem, Object newItem) {
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    Intrinsics.checkNotNullParameter(newItem, "newItem");
            return 0;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (this.type) {
            case 7:
                FriendInfo oldFriend = (FriendInfo) oldItem;
                FriendInfo newFriend = (FriendInfo) newItem;
                Intrinsics.checkNotNullParameter(oldFriend, "old");
                Intrinsics.checkNotNullParameter(newFriend, "new");
                return oldFriend.equals(newFriend);
            default:
                throw new IllegalArgumentException("FriendLocationDiffCallback type " + this.type);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (this.type) {
            case 7:
                FriendInfo oldFriend = (FriendInfo) oldItem;
                FriendInfo newFriend = (FriendInfo) newItem;
                Intrinsics.checkNotNullParameter(oldFriend, "oldItem");
                Intrinsics.checkNotNullParameter(newFriend, "newItem");
                return oldFriend.id == newFriend.id;
            default:
                throw new IllegalArgumentException("FriendLocationDiffCallback type " + this.type);
        }
    }
}
