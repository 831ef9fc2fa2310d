/*
 * Inflates the gender-choice layout and exposes its views. inflate builds the view tree, finds six
 * required children by id and fails on the first one that is missing. It then passes the children,
 * in id order, to the constructor, which stores them and points six aliases at the same objects.
 * As a result both sets of names always refer to identical views, and getRoot returns the root
 * ConstraintLayout.
 */
package app.friend.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import fun.calrovel.app.R;

/**
 * View binding for frag_edit_gender (EditGenderFragment). The id names (ctvMale, ctvFemale, ctvOther,
 * btnRegister) and the descriptive ones (maleOption ..., confirmButton) hold the same views; the
 * header is the grabber, closeIcon the close button.
 */
public final class EditGenderBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View grabber;
    public final AppCompatImageView ivClose;
    public final AppCompatCheckedTextView ctvMale;
    public final AppCompatCheckedTextView ctvFemale;
    public final AppCompatCheckedTextView ctvOther;
    public final AppCompatTextView btnRegister;
    public final AppCompatCheckedTextView maleOption;
    public final AppCompatCheckedTextView femaleOption;
    public final AppCompatCheckedTextView otherOption;
    public final AppCompatTextView confirmButton;
    public final View headerView;
    public final AppCompatImageView closeIcon;

    public EditGenderBinding(ConstraintLayout root, View grabber, AppCompatImageView ivClose, AppCompatCheckedTextView ctvMale, AppCompatCheckedTextView ctvFemale, AppCompatCheckedTextView ctvOther, AppCompatTextView btnRegister) {
        this.root = root;
        this.grabber = grabber;
        this.ivClose = ivClose;
        this.ctvMale = ctvMale;
        this.ctvFemale = ctvFemale;
        this.ctvOther = ctvOther;
        this.btnRegister = btnRegister;
        this.maleOption = ctvMale;
        this.femaleOption = ctvFemale;
        this.otherOption = ctvOther;
        this.confirmButton = btnRegister;
        this.headerView = grabber;
        this.closeIcon = ivClose;
    }

    public static EditGenderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself; parent only supplies layout params. When
        // attachToParent is true the view is added below, so parent must then be non-null.
        View view = inflater.inflate(R.layout.frag_edit_gender, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // found[i] holds the view for ids[i], and the constructor call below reads found by index,
        // so this array and that call must change together.
        int[] ids = {R.id.grabber, R.id.ivClose, R.id.ctvMale, R.id.ctvFemale, R.id.ctvOther, R.id.btnRegister};
        View[] found = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            found[i] = ViewBindings.findChildViewById(view, ids[i]);
            if (found[i] == null) {
                // getResourceName puts the full resource name of the missing id into the message;
                // the loop stops at the first view it cannot find.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The root is cast straight from the inflated view, so the layout's top element must be a
        // ConstraintLayout; each child cast likewise throws ClassCastException on a type mismatch.
        return new EditGenderBinding((ConstraintLayout) view, found[0], (AppCompatImageView) found[1], (AppCompatCheckedTextView) found[2],
                (AppCompatCheckedTextView) found[3], (AppCompatCheckedTextView) found[4], (AppCompatTextView) found[5]);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
