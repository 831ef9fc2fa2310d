/*
 * Holds the avatar and nickname views of one user in a marker group list as final fields, letting
 * an adapter fill each item directly.
 */
package app.friend.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import fun.calrovel.app.ui.widget.AvatarView;

/**
 * Binding for item_marker_group_user (built in app/adapter/MarkerUserAdapter.java in this constructor order).
 */
public final class ItemMarkerGroupUserBinding implements ViewBinding {
    public final FrameLayout root;
    public final AvatarView ivAvatar;
    public final AppCompatTextView tvNickname;

    /**
     * Root is a FrameLayout here; the children are stored as given, without aliases or checks.
     */
    public ItemMarkerGroupUserBinding(FrameLayout root, AvatarView ivAvatar, AppCompatTextView tvNickname) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.tvNickname = tvNickname;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
