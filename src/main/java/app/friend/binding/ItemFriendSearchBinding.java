/*
 * Holds one friend search result row's avatar, nickname and description views as final fields, so
 * an adapter can bind a row without lookups.
 */
package app.friend.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import fun.calrovel.app.ui.widget.AvatarView;

/**
 * Binding for item_friend_search (built in app/adapter/FriendSearchAdapter.java in this constructor order).
 */
public final class ItemFriendSearchBinding implements ViewBinding {
    public final LinearLayout root;
    public final AvatarView ivAvatar;
    public final AppCompatTextView tvDesc;
    public final AppCompatTextView tvNickname;

    /**
     * Stores root and the three child views in id order, with no aliases and no null checks.
     */
    public ItemFriendSearchBinding(LinearLayout root, AvatarView ivAvatar, AppCompatTextView tvDesc, AppCompatTextView tvNickname) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.tvDesc = tvDesc;
        this.tvNickname = tvNickname;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
