package app.friend.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for frag_remark (RemarkFragment).
 * Descriptive names (the readers' names) hold the same views as the id names: remarkInput = etName, etRemark = etName, saveButton = ivDone, btnSave = ivDone, clearButton = ivCancel, footer = grabber.
 */
public class FragRemarkBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatEditText etName;
    public final View grabber;
    public final View ivCancel;
    public final View ivDone;
    public final AppCompatTextView tvHint;
    public final AppCompatEditText remarkInput;
    public final AppCompatEditText etRemark;
    public final View saveButton;
    public final View btnSave;
    public final View clearButton;
    public final View footer;

    public FragRemarkBinding(ConstraintLayout root, AppCompatEditText etName, View grabber, View ivCancel, View ivDone, AppCompatTextView tvHint) {
        this.root = root;
        this.etName = etName;
        this.grabber = grabber;
        this.ivCancel = ivCancel;
        this.ivDone = ivDone;
        this.tvHint = tvHint;
        this.remarkInput = etName;
        this.etRemark = etName;
        this.saveButton = ivDone;
        this.btnSave = ivDone;
        this.clearButton = ivCancel;
        this.footer = grabber;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
