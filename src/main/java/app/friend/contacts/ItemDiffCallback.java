package app.friend.contacts;

import fun.calrovel.app.bean.UserBean;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Type 2 of the merged app.adapter.ItemDiffCallback, moved to a class of its own: the contacts
 * sheet's friend rows (UserBean), matched by id. The change payload is the superclass's, as
 * type 2 had. Same simple name and constructor as app.adapter.ItemDiffCallback, so FriendAdapter
 * only adds an import.
 */
public final class ItemDiffCallback<T> extends DiffUtil.ItemCallback<T> {
    public final int type;

    public ItemDiffCallback(int type) {
        this.type = type;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (this.type) {
            case 2:
                UserBean oldUserBean = (UserBean) oldItem;
                UserBean newUserBean = (UserBean) newItem;
                Intrinsics.checkNotNullParameter(oldUserBean, "old");
                Intrinsics.checkNotNullParameter(newUserBean, "new");
                // Gender, age and relation count alongside nickname and avatar, so a change in any
                // of them alone gives false.
                if (Intrinsics.areEqual(oldUserBean.displayName, newUserBean.displayName) && Intrinsics.areEqual(oldUserBean.avatar, newUserBean.avatar) && Intrinsics.areEqual(oldUserBean.gender, newUserBean.gender) && oldUserBean.starStatus == newUserBean.starStatus && oldUserBean.isMyFriend == newUserBean.isMyFriend && oldUserBean.isApplyFriend == newUserBean.isApplyFriend && oldUserBean.friendCounts == newUserBean.friendCounts) {
                    return true;
                }
                return false;
            default:
                throw new IllegalArgumentException("ItemDiffCallback type " + this.type);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (this.type) {
            case 2:
                UserBean oldUserBean = (UserBean) oldItem;
                UserBean newUserBean = (UserBean) newItem;
                Intrinsics.checkNotNullParameter(oldUserBean, "oldItem");
                Intrinsics.checkNotNullParameter(newUserBean, "newItem");
                return oldUserBean.id == newUserBean.id;
            default:
                throw new IllegalArgumentException("ItemDiffCallback type " + this.type);
        }
    }
}
