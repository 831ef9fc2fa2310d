/*
 * Inflates the frag_other_login layout into an OtherLoginBinding. It is used as a three-argument
 * factory taking an inflater, a parent and an attach flag. The checkbox, the three platform icons
 * and the agreement text are looked up in that order. The first one found missing ends the chain
 * and is named in a NullPointerException.
 */
package app.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.friend.binding.OtherLoginBinding;

import fun.calrovel.app.R;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class OtherLoginBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Shared singleton. The arity of 3 matches the three arguments that invoke unpacks.
     */
    public static final OtherLoginBindingInflater INSTANCE = new OtherLoginBindingInflater(3, OtherLoginBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragOtherLoginBinding;", 0);

    @Override // functions.BindingFactory
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // The view is not attached during inflation. When the flag is true, the parent must be
        // non-null for the addView below.
        View inflate = layoutInflater.inflate(R.layout.frag_other_login, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // i tracks the id being searched, so the failure message names the first absent view
        // rather than the last.
        int i = R.id.cbAgree;
        MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(inflate, R.id.cbAgree);
        if (materialCheckBox != null) {
            i = R.id.ivPhone;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivPhone);
            if (appCompatImageView != null) {
                i = R.id.ivQQ;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivQQ);
                if (appCompatImageView2 != null) {
                    i = R.id.ivWechat;
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivWechat);
                    if (appCompatImageView3 != null) {
                        i = R.id.tvAgreements;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvAgreements);
                        if (appCompatTextView != null) {
                            // The layout root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            return new OtherLoginBinding((ConstraintLayout) inflate, materialCheckBox, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatTextView);
                        }
                    }
                }
            }
        }
        // Runs only after a failed lookup. For example, a missing ivQQ leaves i at R.id.ivQQ.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public OtherLoginBindingInflater(int i, Class c, String s, String s1, int i1) {
        super(i, c, s, s1, i1);
    }
}
