package app.friend.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

/**
 * View binding for frag_share_to_chat (send a place to a friend), built by
 * app.geo.tasks.ShareToChatBindingInflater. Readers' names: btnNegative = imageClose (cancel),
 * btnPositive = textCreate = btnConfirm (send; its text gives way to the progress spinner while
 * sending), ivCover = imageAvatar (the friend), tvName = textTitle (the friend's name), tvTitle =
 * textContent ("share to ...").
 */
public final class FragShareToChatBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView btnNegative;
    public final AppCompatTextView imageClose;
    public final AppCompatTextView btnPositive;
    public final AppCompatTextView textCreate;
    public final AppCompatTextView btnConfirm;
    public final ShapeableImageView ivCover;
    public final ShapeableImageView imageAvatar;
    public final CircularProgressIndicator progress;
    public final AppCompatTextView tvName;
    public final AppCompatTextView textTitle;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView textContent;

    public FragShareToChatBinding(ConstraintLayout root, AppCompatTextView btnNegative, AppCompatTextView btnPositive, ShapeableImageView ivCover, CircularProgressIndicator progress, AppCompatTextView tvName, AppCompatTextView tvTitle) {
        this.root = root;
        this.btnNegative = btnNegative;
        this.imageClose = btnNegative;
        this.btnPositive = btnPositive;
        this.textCreate = btnPositive;
        this.btnConfirm = btnPositive;
        this.ivCover = ivCover;
        this.imageAvatar = ivCover;
        this.progress = progress;
        this.tvName = tvName;
        this.textTitle = tvName;
        this.tvTitle = tvTitle;
        this.textContent = tvTitle;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
