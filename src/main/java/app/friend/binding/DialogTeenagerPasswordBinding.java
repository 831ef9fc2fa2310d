/*
 * Binds one of two layouts, depending on which constructor built it, and records the choice in
 * kind. The inflate path loads dialog_teenager_password and looks up seven required children by id
 * in a fixed order, throwing if any is absent; that path always yields kind 0. The second
 * constructor puts a CoordinatorLayout-based layout into the same fields and moves its
 * ConstraintLayout to root. getRoot picks the top view according to kind.
 */
package app.friend.binding;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import fun.calrovel.app.R;

public final class DialogTeenagerPasswordBinding implements ViewBinding {
    // 0: root is the ConstraintLayout; otherwise cancelButton holds the CoordinatorLayout root
    public final int kind;

    public final View cancelButton;
    public final View passwordInput;
    public final ConstraintLayout root;
    public final View tvFour;
    public final View tvOne;
    public final View tvThree;
    public final View tvTitle;
    public final View tvTwo;

    /**
     * Used by inflate. Fields follow the dialog's roles: cancelButton receives the button found as
     * btnCancel, and passwordInput receives the edit text found as etShadow.
     */
    public DialogTeenagerPasswordBinding(ConstraintLayout root, AppCompatButton descriptionText, AppCompatEditText primaryButton, AppCompatTextView tv1, AppCompatTextView tv2, AppCompatTextView titleText, AppCompatTextView tv4, AppCompatTextView tvTitle) {
        this.kind = 0;
        this.root = root;
        this.cancelButton = descriptionText;
        this.passwordInput = primaryButton;
        this.tvOne = tv1;
        this.tvTwo = tv2;
        this.tvThree = titleText;
        this.tvFour = tv4;
        this.tvTitle = tvTitle;
    }

    /**
     * Kind 1 stores views of other types under these names: tvThree is a RecyclerView and tvTitle
     * is a ViewStub. Callers must check kind before casting a field.
     */
    public DialogTeenagerPasswordBinding(CoordinatorLayout coordinatorLayout, View contentView, AppCompatImageView firstImage, AppCompatImageView secondImage, RecyclerView recyclerView, LinearLayout linearLayout, ViewStub viewStub, ConstraintLayout constraintLayout) {
        this.kind = 1;
        this.cancelButton = coordinatorLayout;
        this.passwordInput = contentView;
        this.tvOne = firstImage;
        this.tvTwo = secondImage;
        this.tvThree = recyclerView;
        this.tvFour = linearLayout;
        this.tvTitle = viewStub;
        this.root = constraintLayout;
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root gets no layout params from a
     * container until the caller adds it somewhere.
     */
    public static DialogTeenagerPasswordBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.dialog_teenager_password, null, false);
        // id tracks the lookup being attempted, and each branch advances it before searching, so
        // when a search fails it still names the missing view. Example: if tv2 is absent, id is
        // R.id.tv2 when the chain falls through.
        int id = R.id.btnCancel;
        AppCompatButton descriptionText = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btnCancel);
        if (descriptionText != null) {
            id = R.id.etShadow;
            AppCompatEditText etShadow = (AppCompatEditText) ViewBindings.findChildViewById(view, R.id.etShadow);
            if (etShadow != null) {
                id = R.id.tv1;
                AppCompatTextView tv1 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv1);
                if (tv1 != null) {
                    id = R.id.tv2;
                    AppCompatTextView tv2 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv2);
                    if (tv2 != null) {
                        id = R.id.tv3;
                        AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv3);
                        if (titleText != null) {
                            id = R.id.tv4;
                            AppCompatTextView tv4 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tv4);
                            if (tv4 != null) {
                                id = R.id.tvTitle;
                                AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                                if (tvTitle != null) {
                                    return new DialogTeenagerPasswordBinding((ConstraintLayout) view, descriptionText, etShadow, tv1, tv2, titleText, tv4, tvTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The resource name of the failing id goes into
        // the exception message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final View getRoot() {
        // Kind 0 returns the stored ConstraintLayout. Any other kind returns the CoordinatorLayout
        // kept in cancelButton, because root then points at an inner ConstraintLayout.
        switch (this.kind) {
            case 0:
                return this.root;
            default:
                return (CoordinatorLayout) this.cancelButton;
        }
    }
}
