package app.friend.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/** Binding of dialog_visibility (VisibilityFragment, who may see a new moment). */
public final class VisibilityBinding implements ViewBinding {
    public final LinearLayout root;
    public final AppCompatTextView optionPublic;
    public final AppCompatTextView optionFriends;
    public final AppCompatTextView optionPrivate;
    public final AppCompatTextView btnCancel;

    public VisibilityBinding(LinearLayout root, AppCompatTextView optionPublic, AppCompatTextView optionFriends, AppCompatTextView optionPrivate, AppCompatTextView btnCancel) {
        this.root = root;
        // VisibilityFragment hands its four fields to VisibilitySheetClickHandler 0-3, whose kinds
        // are: 0 close, 1 all, 2 friends, 3 myself. The fields hold the views that do so.
        this.optionPublic = btnCancel;
        this.optionFriends = optionPublic;
        this.optionPrivate = optionFriends;
        this.btnCancel = optionPrivate;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
