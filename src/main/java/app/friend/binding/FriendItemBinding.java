/*
 * Holds the six views of one friend-list row, with no aliases. Each field is set once from the
 * constructor argument of the same name, and getRoot returns the row's root layout.
 */
package app.friend.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import fun.calrovel.app.ui.widget.AvatarView;

/**
 * Binding for item_friend_friend (built in app/adapter/FriendAdapter.java in this constructor order).
 */
public final class FriendItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View ivApply;
    public final AvatarView ivAvatar;
    public final AppCompatTextView tvFriendCount;
    public final AppCompatTextView tvNickname;
    public final AppCompatTextView tvStatus;

    /**
     * The three AppCompatTextView parameters are adjacent, so a swap of the friend count, nickname
     * and status compiles and shows the text in the wrong place.
     */
    public FriendItemBinding(ConstraintLayout root, View ivApply, AvatarView ivAvatar, AppCompatTextView tvFriendCount, AppCompatTextView tvNickname, AppCompatTextView tvStatus) {
        this.root = root;
        this.ivApply = ivApply;
        this.ivAvatar = ivAvatar;
        this.tvFriendCount = tvFriendCount;
        this.tvNickname = tvNickname;
        this.tvStatus = tvStatus;
    }

    /**
     * Returns the ConstraintLayout typed only as View. Code that needs the layout type reads root.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
