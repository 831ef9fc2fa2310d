/*
 * Inflates the frag_account layout and builds a FragAccountBinding from it, exposed through
 * INSTANCE as a three-argument function taking an inflater, a parent and an attach flag. Eleven
 * required children are looked up one after another. The first missing one stops the chain and is
 * named in a NullPointerException. The boundBottom barrier and the tvTipBound text are only
 * checked for presence and are not kept in the binding.
 */
package app.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import app.friend.binding.FragAccountBinding;

import fun.calrovel.app.R;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AccountBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Shared function-reference object; arity 3 matches invoke, and owner, name and signature
     * describe the inflate function it refers to.
     */
    public static final AccountBindingInflater INSTANCE = new AccountBindingInflater(3, FragAccountBinding.class,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragAccountBinding;",
            0);

    public AccountBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater) p0;
        ViewGroup parent = (ViewGroup) p1;
        boolean attachToParent = (Boolean) p2;
        // attachToRoot is false so inflation only borrows the parent's layout parameters; the
        // manual addView below does the attaching, which needs a non-null parent when the flag is
        // true.
        View root = inflater.inflate(R.layout.frag_account, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id is updated before each lookup so that on failure it holds the missing view; for
        // example, a layout without tvQQ leaves id at R.id.tvQQ.
        int id = R.id.boundBottom;
        // The barrier must be present but is not passed on.
        if ((Barrier) ViewBindings.findChildViewById(root, R.id.boundBottom) != null) {
            id = R.id.btnContact;
            FrameLayout btnContact = ViewBindings.findChildViewById(root, R.id.btnContact);
            if (btnContact != null) {
                id = R.id.btnDeleteAccount;
                AppCompatTextView btnDeleteAccount = ViewBindings.findChildViewById(root, R.id.btnDeleteAccount);
                if (btnDeleteAccount != null) {
                    id = R.id.btnLogout;
                    AppCompatTextView btnLogout = ViewBindings.findChildViewById(root, R.id.btnLogout);
                    if (btnLogout != null) {
                        id = R.id.grabber;
                        View grabber = ViewBindings.findChildViewById(root, R.id.grabber);
                        if (grabber != null) {
                            id = R.id.ivClose;
                            AppCompatImageView ivClose = ViewBindings.findChildViewById(root, R.id.ivClose);
                            if (ivClose != null) {
                                id = R.id.tvID;
                                AppCompatTextView tvID = ViewBindings.findChildViewById(root, R.id.tvID);
                                if (tvID != null) {
                                    id = R.id.tvPhone;
                                    AppCompatTextView tvPhone = ViewBindings.findChildViewById(root, R.id.tvPhone);
                                    if (tvPhone != null) {
                                        id = R.id.tvQQ;
                                        AppCompatTextView tvQQ = ViewBindings.findChildViewById(root, R.id.tvQQ);
                                        if (tvQQ != null) {
                                            id = R.id.tvTipBound;
                                            // tvTipBound is required only to exist.
                                            if ((AppCompatTextView) ViewBindings.findChildViewById(root,
                                                    R.id.tvTipBound) != null) {
                                                id = R.id.tvWechat;
                                                AppCompatTextView tvWechat = ViewBindings.findChildViewById(root,
                                                        R.id.tvWechat);
                                                if (tvWechat != null) {
                                                    // All eleven lookups passed; the root is cast to
                                                    // ConstraintLayout, and the nine stored children are
                                                    // passed in lookup order.
                                                    return new FragAccountBinding((ConstraintLayout) root, btnContact,
                                                            btnDeleteAccount, btnLogout, grabber, ivClose, tvID,
                                                            tvPhone, tvQQ, tvWechat);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the numeric id of the first missing view into its package:type/entry name for
        // the error text.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
