/*
 * Bundles the six views of one conversation row. The constructor copies each argument into the
 * same-named final field with no aliasing or checks, and getRoot returns the row's root layout.
 */
package app.friend.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import fun.calrovel.app.ui.widget.AvatarView;
import fun.calrovel.app.ui.widget.GradientTextView;

/**
 * Binding for item_conversation (built in app/adapter/ConversationAdapter.java in this constructor order).
 */
public final class ConversationItemBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AvatarView ivAvatar;
    public final AppCompatTextView tvCount;
    /**
     * Only the last-message line is typed GradientTextView, so callers can use that widget's own
     * methods on it without a cast.
     */
    public final GradientTextView tvLastMessage;
    public final AppCompatTextView tvLastTime;
    public final AppCompatTextView tvNickname;

    /**
     * tvCount, tvLastTime and tvNickname share a type, so a swap among those arguments compiles
     * but binds the wrong text.
     */
    public ConversationItemBinding(ConstraintLayout root, AvatarView ivAvatar, AppCompatTextView tvCount, GradientTextView tvLastMessage, AppCompatTextView tvLastTime, AppCompatTextView tvNickname) {
        this.root = root;
        this.ivAvatar = ivAvatar;
        this.tvCount = tvCount;
        this.tvLastMessage = tvLastMessage;
        this.tvLastTime = tvLastTime;
        this.tvNickname = tvNickname;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
