package app.adapter;

import app.model2.UserSearchInfo;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

/**
 * The friend picker's diff callback for UserSearchInfo items (type 6 of the merged
 * ItemDiffCallback), moved to a class of its own: items match by user id, contents by equality;
 * the change payload is always 0.
 */
public final class FriendSearchDiffCallback<T> extends DiffUtil.ItemCallback<T> {

    @Override
    public Object getChangePayload(Object oldItem, Object newItem) {
        Intrinsics.checkNotNullParameter(oldItem, "oldItem");
        Intrinsics.checkNotNullParameter(newItem, "newItem");
        return 0;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        UserSearchInfo oldSearch = (UserSearchInfo) oldItem;
        UserSearchInfo newSearch = (UserSearchInfo) newItem;
        Intrinsics.checkNotNullParameter(oldSearch, "old");
        Intrinsics.checkNotNullParameter(newSearch, "new");
        return oldSearch.equals(newSearch);
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        UserSearchInfo oldSearch = (UserSearchInfo) oldItem;
        UserSearchInfo newSearch = (UserSearchInfo) newItem;
        Intrinsics.checkNotNullParameter(oldSearch, "oldItem");
        Intrinsics.checkNotNullParameter(newSearch, "newItem");
        return oldSearch.userId == newSearch.userId;
    }
}
