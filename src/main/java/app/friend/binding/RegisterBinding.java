/*
 * Wraps the registration screen's views. The constructor takes seven views and stores each under
 * its id name. Every view except the root then gets a second, descriptive field holding the same
 * reference. Nothing is inflated or looked up here, so the caller decides which view lands in
 * which field purely by argument order.
 */
package app.friend.binding;

import androidx.viewbinding.ViewBinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding for frag_register. The id-named fields (etName, ctvMale, btnLogin ...) and the
 * descriptive ones (nicknameInput, maleOption, submitButton ...) hold the same views:
 * RegisterFragment reads the descriptive names, its click and state helpers the id names.
 */
public final class RegisterBinding implements ViewBinding {
    /**
     * The root has no alias. getRoot returns this reference.
     */
    public final ConstraintLayout root;
    public final AppCompatTextView btnLogin;
    public final AppCompatCheckedTextView ctvFemale;
    public final AppCompatCheckedTextView ctvMale;
    public final AppCompatCheckedTextView ctvOther;
    public final AppCompatEditText etName;
    public final AppCompatImageView ivBack;
    /**
     * The six fields from here on repeat the references stored above, one alias for each non-root
     * view.
     */
    public final AppCompatTextView submitButton;
    public final AppCompatCheckedTextView femaleOption;
    public final AppCompatCheckedTextView maleOption;
    public final AppCompatCheckedTextView otherOption;
    public final AppCompatEditText nicknameInput;
    public final AppCompatImageView backButton;

    /**
     * The three AppCompatCheckedTextView parameters come in female, male, other order. Swapping
     * them at the call site compiles silently and crosses the gender options.
     */
    public RegisterBinding(ConstraintLayout constraintLayout, AppCompatTextView btnLogin, AppCompatCheckedTextView ctvFemale, AppCompatCheckedTextView ctvMale, AppCompatCheckedTextView ctvOther, AppCompatEditText etName, AppCompatImageView ivBack) {
        this.root = constraintLayout;
        this.btnLogin = btnLogin;
        this.ctvFemale = ctvFemale;
        this.ctvMale = ctvMale;
        this.ctvOther = ctvOther;
        this.etName = etName;
        this.ivBack = ivBack;
        this.submitButton = btnLogin;
        this.femaleOption = ctvFemale;
        this.maleOption = ctvMale;
        this.otherOption = ctvOther;
        this.nicknameInput = etName;
        this.backButton = ivBack;
    }

    /**
     * The ConstraintLayout root is returned typed as a plain View.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
