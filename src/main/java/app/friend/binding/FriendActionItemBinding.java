/*
 * Binds the item_friend_action row: an action icon, an AvatarView and a nickname text view inside
 * a LinearLayout. inflate looks up each child by id and fails fast if one is missing. The
 * constructor then stores the icon and nickname twice, once under a generic name and once under
 * the name BlacklistAdapter reads, so icon and ivAction are one view, as are nicknameView and
 * tvName.
 */
package app.friend.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.widget.AvatarView;

public final class FriendActionItemBinding implements ViewBinding {
    public final AppCompatImageView icon;
    public final AvatarView avatarView;
    public final AppCompatTextView nicknameView;
    public final LinearLayout root;
    // The names BlacklistAdapter reads for the same views.
    public final AppCompatImageView ivAction;
    public final AppCompatTextView tvName;

    /**
     * Parameter names differ from what they hold: tvAction is the image found as ivAction, and
     * tvMySelf is the avatar found as ivAvatar.
     */
    public FriendActionItemBinding(LinearLayout root, AppCompatImageView tvAction, AvatarView tvMySelf, AppCompatTextView tvNickname) {
        this.root = root;
        this.icon = tvAction;
        this.avatarView = tvMySelf;
        this.nicknameView = tvNickname;
        this.ivAction = tvAction;
        this.tvName = tvNickname;
    }

    /**
     * Inflates against parent to get layout params but with attachToRoot false, so an adapter can
     * attach the row itself. The root cast to LinearLayout requires the layout's top view to have
     * that type.
     */
    public static FriendActionItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_friend_action, parent, false);
        // id names the view being searched, so a miss at the avatar reports ivAvatar, not
        // ivAction.
        int id = R.id.ivAction;
        AppCompatImageView tvAction = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivAction);
        if (tvAction != null) {
            id = R.id.ivAvatar;
            AvatarView tvMySelf = (AvatarView) ViewBindings.findChildViewById(view, R.id.ivAvatar);
            if (tvMySelf != null) {
                id = R.id.tvNickname;
                AppCompatTextView tvNickname = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvNickname);
                if (tvNickname != null) {
                    return new FriendActionItemBinding((LinearLayout) view, tvAction, tvMySelf, tvNickname);
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
