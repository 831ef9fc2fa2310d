/*
 * Subclasses FriendPickerBinding only to give it a second type name. It adds no fields or methods,
 * so every view and getRoot come from the parent.
 */
package app.friend.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

/** The FriendPickerBinding binding under the name FriendPickerBindingInflater and its readers use (one binding, two names). */
public final class FragFriendPickerBinding extends FriendPickerBinding {
    /**
     * The arguments reach the parent constructor unchanged and in the same order, so any change to
     * that constructor's parameters must be repeated here.
     */
    public FragFriendPickerBinding(ConstraintLayout root, AppCompatEditText etSearch, View grabber, Guideline guide, AppCompatImageView ivClose, RecyclerView rvList, AppCompatTextView tvTitle) {
        super(root, etSearch, grabber, guide, ivClose, rvList, tvTitle);
    }
}
