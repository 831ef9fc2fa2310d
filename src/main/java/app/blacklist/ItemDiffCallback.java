package app.blacklist;

import fun.calrovel.app.bean.UserLiteBean;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Type 0 of the merged app.adapter.ItemDiffCallback, moved to a class of its own: the blacklist's
 * rows (UserLiteBean), matched by id. The change payload is the superclass's, as type 0 had. Same
 * simple name and constructor as app.adapter.ItemDiffCallback, so BlacklistAdapter only adds an
 * import.
 */
public final class ItemDiffCallback<T> extends DiffUtil.ItemCallback<T> {
    public final int type;

    public ItemDiffCallback(int type) {
        this.type = type;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (this.type) {
            case 0:
                UserLiteBean oldUser = (UserLiteBean) oldItem;
                UserLiteBean newUser = (UserLiteBean) newItem;
                Intrinsics.checkNotNullParameter(oldUser, "old");
                Intrinsics.checkNotNullParameter(newUser, "new");
                if (Intrinsics.areEqual(oldUser.name, newUser.name) && Intrinsics.areEqual(oldUser.avatar, newUser.avatar)) {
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
            case 0:
                UserLiteBean oldUser = (UserLiteBean) oldItem;
                UserLiteBean newUser = (UserLiteBean) newItem;
                Intrinsics.checkNotNullParameter(oldUser, "oldItem");
                Intrinsics.checkNotNullParameter(newUser, "newItem");
                return oldUser.id == newUser.id;
            default:
                throw new IllegalArgumentException("ItemDiffCallback type " + this.type);
        }
    }
}
