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
        this.optionPublic = optionPublic;
        this.optionFriends = optionFriends;
        this.optionPrivate = optionPrivate;
        this.btnCancel = btnCancel;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
