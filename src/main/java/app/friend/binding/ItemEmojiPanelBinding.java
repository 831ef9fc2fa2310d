/*
 * Holds one emoji group panel's views as final fields that an adapter fills: the emoji grid, a
 * LinearLayout, two text views and an add-friends button.
 */
package app.friend.binding;

import android.view.View;
import android.widget.GridView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for item_emoji_panel (built in app/adapter/EmojiGroupDelegate.java in this constructor order).
 */
public final class ItemEmojiPanelBinding implements ViewBinding {
    public final FrameLayout root;
    /**
     * Second reference to root, not a separate view.
     */
    public final FrameLayout rootView;
    public final AppCompatTextView btnAddFriends;
    public final GridView gv;
    public final LinearLayout llGroupActive;
    public final AppCompatTextView tvCondition;
    public final AppCompatTextView tvNeed;

    /**
     * Arguments come root first, then the children by id in alphabetical order. They are stored
     * without checks, and rootView is filled from root.
     */
    public ItemEmojiPanelBinding(FrameLayout root, AppCompatTextView btnAddFriends, GridView gv, LinearLayout llGroupActive, AppCompatTextView tvCondition, AppCompatTextView tvNeed) {
        this.root = root;
        this.rootView = root;
        this.btnAddFriends = btnAddFriends;
        this.gv = gv;
        this.llGroupActive = llGroupActive;
        this.tvCondition = tvCondition;
        this.tvNeed = tvNeed;
    }

    /**
     * Returns root typed as View.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
