package app.adapter;

import fun.calrovel.app.bean.ApplyBean;
import fun.calrovel.app.bean.CommentBean;
import fun.calrovel.app.bean.ConversationBean;
import fun.calrovel.app.bean.MomentBean;
import fun.calrovel.app.bean.UserBean;

import app.model2.UserSearchInfo;
import app.model2.MessageEntity;
import app.relation.FriendInfo;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

/**
 * One callback serves several lists, and type picks the item class each method casts to. The
 * adapter's items must match that class or the casts throw ClassCastException. Types 0 and 4 use
 * UserLiteBean, 1 CommentBean, 2 UserBean, 3 ConversationBean, 5 String or ApplyBean, 6
 * UserSearchInfo, 7 FriendInfo and 8 MessageEntity; any other value uses MomentBean.
 */
public final class ItemDiffCallback<T> extends DiffUtil.ItemCallback<T> {
    public final int type;

    public ItemDiffCallback(int type) {
        this.type = type;
    }

    /**
     * Only type 3 can return a nonzero value. Types 1, 6, 7 and 9 always return 0, and every other
     * type is passed to the superclass.
     */
    @Override
    public Object getChangePayload(Object oldItem, Object newItem) {
        int type = this.type;
        if (type != 1) {
            if (type != 3) {
                if (type == 6 || type == 7 || type == 9) {
                    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
                    Intrinsics.checkNotNullParameter(newItem, "newItem");
                } else {
                    return super.getChangePayload((T) oldItem, (T) newItem);
                }
            } else {
                // Type 3 (conversations) is in ConversationDiffCallback.
            }
            return 0;
        }
        CommentBean oldComment = (CommentBean) oldItem;
        CommentBean newComment = (CommentBean) newItem;
        Intrinsics.checkNotNullParameter(oldComment, "oldItem");
        Intrinsics.checkNotNullParameter(newComment, "newItem");
        return 0;
    }

    /**
     * Each type compares only the fields listed here. When only some other field differs, the
     * result is still true.
     */
    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (this.type) {
            // Type 0 (the blacklist's UserLiteBean rows) is in app.blacklist.ItemDiffCallback.
            case 1:
                // The comment branch is in CommentDiffCallback.
                return new CommentDiffCallback(this.type).areContentsTheSame(oldItem, newItem);
            // Type 2 (the contacts sheet's UserBean rows) is in app.friend.contacts.ItemDiffCallback.
            case 5:
                // The friend requests' branch is in ApplyDiffCallback.
                return new ApplyDiffCallback(this.type).areContentsTheSame(oldItem, newItem);
            // Type 7 (the map's friend search) is in FriendLocationDiffCallback.
            default:
                // The MomentBean branch is in MomentsDiffCallback.
                return new MomentsDiffCallback(this.type).areContentsTheSame(oldItem, newItem);
        }
    }

    /**
     * Items are matched by an id field for most types; types 5 and 8 have their own keys below.
     */
    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (this.type) {
            // Type 0 (the blacklist's UserLiteBean rows) is in app.blacklist.ItemDiffCallback.
            case 1:
                return new CommentDiffCallback(this.type).areItemsTheSame(oldItem, newItem);
            // Type 2 (the contacts sheet's UserBean rows) is in app.friend.contacts.ItemDiffCallback.
            case 5:
                return new ApplyDiffCallback(this.type).areItemsTheSame(oldItem, newItem);
            // Type 7 (the map's friend search) is in FriendLocationDiffCallback.
            default:
                return new MomentsDiffCallback(this.type).areItemsTheSame(oldItem, newItem);
        }
    }
}
