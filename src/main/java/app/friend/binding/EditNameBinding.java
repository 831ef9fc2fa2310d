package app.friend.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for frag_edit_name (EditNameFragment); FragEditNameBinding (fun.calrovel.app.databinding, built by EditNameBindingInflater) is this class under the name its other readers use.
 * Descriptive names (the readers' names) hold the same views as the id names: nicknameInput = etName, confirmButton = ivDone, btnSave = ivDone, clearButton = tvHint, backButton = ivCancel.
 */
public class EditNameBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatEditText etName;
    public final View grabber;
    public final View ivCancel;
    public final View ivDone;
    public final AppCompatTextView tvHint;
    public final AppCompatEditText nicknameInput;
    public final View confirmButton;
    public final View btnSave;
    public final AppCompatTextView clearButton;
    public final View backButton;

    public EditNameBinding(ConstraintLayout root, AppCompatEditText etName, View grabber, View ivCancel, View ivDone, AppCompatTextView tvHint) {
        this.root = root;
        this.etName = etName;
        this.grabber = grabber;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.tvHint = tvHint;
        this.nicknameInput = etName;
        this.confirmButton = ivDone;
        this.btnSave = ivDone;
        this.clearButton = tvHint;
        this.backButton = ivCancel;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
