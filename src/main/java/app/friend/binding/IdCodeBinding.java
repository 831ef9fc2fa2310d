package app.friend.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.imageview.ShapeableImageView;
import androidx.viewbinding.ViewBinding;
import android.view.View;

/**
 * View binding for frag_id_code (IdCodeFragment); FragIdCodeBinding (fun.calrovel.app.databinding, built by IdCodeBindingInflater) is this class under the name its other readers use.
 * Descriptive names (the readers' names) hold the same views as the id names: closeButton = ivClose, copyButton = ivCopy, shareImageButton = ivDownload, shareLinkButton = ivShare, qrImage = ivQRCode, avatar = ivAvatar, idCode = codeLayout, idText = tvCode, nickname = tvNickname.
 */
public class IdCodeBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout codeLayout;
    public final ShapeableImageView ivAvatar;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivCopy;
    public final AppCompatImageView ivDownload;
    public final AppCompatImageView ivQRCode;
    public final AppCompatImageView ivShare;
    public final AppCompatTextView tvCode;
    public final AppCompatTextView tvNickname;
    public final AppCompatImageView closeButton;
    public final AppCompatImageView copyButton;
    public final AppCompatImageView shareImageButton;
    public final AppCompatImageView shareLinkButton;
    public final AppCompatImageView qrImage;
    public final ShapeableImageView avatar;
    public final ConstraintLayout idCode;
    public final AppCompatTextView idText;
    public final AppCompatTextView nickname;

    public IdCodeBinding(ConstraintLayout root, ConstraintLayout codeLayout, ShapeableImageView ivAvatar, AppCompatImageView ivClose, AppCompatImageView ivCopy, AppCompatImageView ivDownload, AppCompatImageView ivQRCode, AppCompatImageView ivShare, AppCompatTextView tvCode, AppCompatTextView tvNickname) {
        this.root = root;
        this.codeLayout = codeLayout;
        this.ivAvatar = ivAvatar;
        this.ivClose = ivClose;
        this.ivCopy = ivCopy;
        this.ivDownload = ivDownload;
        this.ivQRCode = ivQRCode;
        this.ivShare = ivShare;
        this.tvCode = tvCode;
        this.tvNickname = tvNickname;
        this.closeButton = ivClose;
        this.copyButton = ivCopy;
        this.shareImageButton = ivDownload;
        this.shareLinkButton = ivShare;
        this.qrImage = ivQRCode;
        this.avatar = ivAvatar;
        this.idCode = codeLayout;
        this.idText = tvCode;
        this.nickname = tvNickname;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
