package app.adapter;

import fun.calrovel.app.bean.UserLiteBean;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

/**
 * The friend lists' diff callback for UserLiteBean items (type 4 of the merged ItemDiffCallback),
 * moved to a class of its own: items match by id, contents by name and avatar.
 */
public final class FriendLiteDiffCallback<T> extends DiffUtil.ItemCallback<T> {

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        UserLiteBean oldLiteUser = (UserLiteBean) oldItem;
        UserLiteBean newLiteUser = (UserLiteBean) newItem;
        Intrinsics.checkNotNullParameter(oldLiteUser, "old");
        Intrinsics.checkNotNullParameter(newLiteUser, "new");
        if (Intrinsics.areEqual(oldLiteUser.getName(), newLiteUser.getName()) && Intrinsics.areEqual(oldLiteUser.getAvatar(), newLiteUser.getAvatar())) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        UserLiteBean oldLiteUser = (UserLiteBean) oldItem;
        UserLiteBean newLiteUser = (UserLiteBean) newItem;
        Intrinsics.checkNotNullParameter(oldLiteUser, "oldItem");
        Intrinsics.checkNotNullParameter(newLiteUser, "newItem");
        return oldLiteUser.getId() == newLiteUser.getId();
    }
}
