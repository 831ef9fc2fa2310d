/*
 * Exposes the views of the new-friend-application card as final fields. The constructor takes ten
 * views and adds six second names that refer to the same objects, so a change made through either
 * name shows on the one view. getRoot returns the ConstraintLayout that was passed in.
 */
package app.friend.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import fun.calrovel.app.ui.widget.AvatarView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for frag_new_friend_application (NewApplicationFragment).
 * Descriptive names (the readers' names) hold the same views as the id names: avatarView = ivAvatar, btnAccept = tvAccept, btnIgnore = ivRefuse, ivBack = ivClose, tvMutualFriends = tvMutualFriendCount, tvName = tvNickname.
 */
public class FriendApplicationBinding implements ViewBinding {
    public final ConstraintLayout root;
    /**
     * bottom, card and tvDistance are the views that have no alias.
     */
    public final View bottom;
    public final View card;
    public final AvatarView ivAvatar;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivRefuse;
    public final AppCompatTextView tvAccept;
    public final AppCompatTextView tvDistance;
    public final AppCompatTextView tvMutualFriendCount;
    public final AppCompatTextView tvNickname;
    /**
     * The six alias fields get no constructor arguments of their own; their values always come
     * from the id fields.
     */
    public final AvatarView avatarView;
    public final AppCompatTextView btnAccept;
    public final AppCompatImageView btnIgnore;
    public final AppCompatImageView ivBack;
    public final AppCompatTextView tvMutualFriends;
    public final AppCompatTextView tvName;

    /**
     * tvAccept, tvDistance, tvMutualFriendCount and tvNickname are adjacent parameters of one
     * type. A swap there compiles and shows, for example, the distance in the name slot under both
     * tvNickname and tvName.
     */
    public FriendApplicationBinding(ConstraintLayout root, View bottom, View card, AvatarView ivAvatar, AppCompatImageView ivClose, AppCompatImageView ivRefuse, AppCompatTextView tvAccept, AppCompatTextView tvDistance, AppCompatTextView tvMutualFriendCount, AppCompatTextView tvNickname) {
        this.root = root;
        this.bottom = bottom;
        this.card = card;
        this.ivAvatar = ivAvatar;
        this.ivClose = ivClose;
        this.ivRefuse = ivRefuse;
        this.tvAccept = tvAccept;
        this.tvDistance = tvDistance;
        this.tvMutualFriendCount = tvMutualFriendCount;
        this.tvNickname = tvNickname;
        this.avatarView = ivAvatar;
        this.btnAccept = tvAccept;
        this.btnIgnore = ivRefuse;
        this.ivBack = ivClose;
        this.tvMutualFriends = tvMutualFriendCount;
        this.tvName = tvNickname;
    }

    /**
     * Returns the root typed as ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
