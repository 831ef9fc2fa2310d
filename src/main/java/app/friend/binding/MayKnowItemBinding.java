/*
 * Holds one suggested friend row's avatar, nickname, friend-count text and apply view as final
 * fields, so an adapter fills the row directly.
 */
package app.friend.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import fun.calrovel.app.ui.widget.AvatarView;

/**
 * Binding for item_friend_may_know (built in app/adapter/MayKnowAdapter.java in this constructor order).
 */
public final class MayKnowItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * Typed as plain View, so only View methods such as click listeners and visibility are
     * available without a cast.
     */
    public final View ivApply;
    public final AvatarView ivAvatar;
    public final AppCompatTextView tvFriendCount;
    public final AppCompatTextView tvNickname;

    /**
     * Stored exactly as given, root first and children by id.
     */
    public MayKnowItemBinding(ConstraintLayout root, View ivApply, AvatarView ivAvatar, AppCompatTextView tvFriendCount, AppCompatTextView tvNickname) {
        this.root = root;
        this.ivApply = ivApply;
        this.ivAvatar = ivAvatar;
        this.tvFriendCount = tvFriendCount;
        this.tvNickname = tvNickname;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
