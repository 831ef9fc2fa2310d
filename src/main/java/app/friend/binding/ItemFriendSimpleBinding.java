/*
 * Holds a simple friend row's avatar and nickname views as final fields, so an adapter binds each
 * row without searching the view tree.
 */
package app.friend.binding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import fun.calrovel.app.ui.widget.AvatarView;

/**
 * Binding for item_friend_simple (built in app/adapter/FriendAdapter2.java in this constructor order).
 */
public final class ItemFriendSimpleBinding implements ViewBinding {
    public final LinearLayout root;
    public final AvatarView ivAvatar;
    public final AppCompatTextView tvNickname;

    /**
     * Stores the row root and its two children exactly as given, with no aliases.
     */
    public ItemFriendSimpleBinding(LinearLayout root, AvatarView ivAvatar, AppCompatTextView tvNickname) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
