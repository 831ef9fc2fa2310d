/*
 * Carries the nine views of one comment row. The constructor stores each argument in the matching
 * final field, with no aliases, lookups or checks, and getRoot hands back the row's root layout.
 */
package app.friend.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import fun.calrovel.app.ui.widget.AvatarView;

/**
 * Binding for item_comment (built in app/adapter/CommentAdapter.java in this constructor order).
 */
public final class CommentItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AvatarView ivAvatar;
    public final AppCompatTextView tvContent;
    public final AppCompatTextView tvReply;
    public final AppCompatTextView tvReplyRole;
    public final AppCompatTextView tvReplyUsername;
    public final AppCompatTextView tvRole;
    public final AppCompatTextView tvTime;
    public final AppCompatTextView tvUsername;

    /**
     * Seven of the parameters after root are AppCompatTextView, so swapping two arguments still
     * compiles but puts text into the wrong view; callers must keep this exact order.
     */
    public CommentItemBinding(ConstraintLayout root, AvatarView ivAvatar, AppCompatTextView tvContent, AppCompatTextView tvReply, AppCompatTextView tvReplyRole, AppCompatTextView tvReplyUsername, AppCompatTextView tvRole, AppCompatTextView tvTime, AppCompatTextView tvUsername) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.tvContent = tvContent;
        this.tvReply = tvReply;
        this.tvReplyRole = tvReplyRole;
        this.tvReplyUsername = tvReplyUsername;
        this.tvRole = tvRole;
        this.tvTime = tvTime;
        this.tvUsername = tvUsername;
    }

    /**
     * getRoot is typed as a plain View here, so callers that need ConstraintLayout methods must
     * cast it.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
