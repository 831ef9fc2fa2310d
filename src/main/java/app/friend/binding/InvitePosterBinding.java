/*
 * Keeps the views of one invite poster page as final fields, so an adapter page can fill them
 * directly: the avatar or its text placeholder, the nickname, the code and the QR image.
 * posterView and contentView are second references to root and bg.
 */
package app.friend.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for view_invite_share_poster (InvitePosterAdapter pages).
 * Descriptive names (the readers' names) hold the same views as the id names: contentView = bg.
 */
public class InvitePosterBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View bg;
    public final AppCompatImageView ivAvatar;
    public final ShapeableImageView ivQRCode;
    public final View qrBorder;
    public final AppCompatTextView tvAvatarPlaceholder;
    public final AppCompatTextView tvCode;
    public final AppCompatTextView tvNickname;
    public final View contentView;
    /**
     * Same object as root, the whole poster layout under a second name.
     */
    public final ConstraintLayout posterView;

    /**
     * Takes root and then seven children in id order. The last two assignments only copy
     * references, so posterView == root and contentView == bg hold for the life of the binding.
     */
    public InvitePosterBinding(ConstraintLayout root, View bg, AppCompatImageView ivAvatar, ShapeableImageView ivQRCode, View qrBorder, AppCompatTextView tvAvatarPlaceholder, AppCompatTextView tvCode, AppCompatTextView tvNickname) {
        this.root = root;
        this.bg = bg;
        this.ivAvatar = ivAvatar;
        this.ivQRCode = ivQRCode;
        this.qrBorder = qrBorder;
        this.tvAvatarPlaceholder = tvAvatarPlaceholder;
        this.tvCode = tvCode;
        this.tvNickname = tvNickname;
        this.contentView = bg;
        this.posterView = root;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
