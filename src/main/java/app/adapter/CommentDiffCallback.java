package app.adapter;

import fun.calrovel.app.bean.CommentBean;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Type 1 of the merged ItemDiffCallback, moved to a class of its own: the moment detail's comment
 * list (CommentAdapter). Comments are the same when their ids match and unchanged while their text
 * is; there is no change payload (0). Constructor as ItemDiffCallback's, whose type-1 branches
 * hand on to it.
 */
public final class CommentDiffCallback<T> extends DiffUtil.ItemCallback<T> {
    public final int type;

    public CommentDiffCallback(int type) {
        this.type = type;
    }

    @Override
    public Object getChangePayload(Object oldItem, Object newItem) {
        // As ItemDiffCallback's type 1: two comments, no payload.
        Intrinsics.checkNotNullParameter((CommentBean) oldItem, "oldItem");
        Intrinsics.checkNotNullParameter((CommentBean) newItem, "newItem");
        return 0;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (this.type) {
            case 1:
                CommentBean oldComment = (CommentBean) oldItem;
                CommentBean newComment = (CommentBean) newItem;
                Intrinsics.checkNotNullParameter(oldComment, "old");
                Intrinsics.checkNotNullParameter(newComment, "new");
                if (Intrinsics.areEqual(oldComment.content, newComment.content)) {
                    return true;
                }
                return false;
            default:
                throw new IllegalStateException("CommentDiffCallback type " + this.type);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (this.type) {
            case 1:
                CommentBean oldComment = (CommentBean) oldItem;
                CommentBean newComment = (CommentBean) newItem;
                Intrinsics.checkNotNullParameter(oldComment, "old");
                Intrinsics.checkNotNullParameter(newComment, "new");
                return oldComment.id == newComment.id;
            default:
                throw new IllegalStateException("CommentDiffCallback type " + this.type);
        }
    }
}
