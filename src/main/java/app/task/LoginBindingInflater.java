/*
 * Inflates the frag_login layout into a LoginBinding. It is used as a three-argument factory
 * taking an inflater, a parent and an attach flag. Each required child is looked up in a fixed
 * order. The first one found missing ends the chain, and its resource name goes into a
 * NullPointerException.
 */
package app.task;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.checkbox.MaterialCheckBox;

import app.friend.binding.LoginBinding;

import fun.calrovel.app.R;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

public final class LoginBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Shared singleton. The arity of 3 matches the three arguments that invoke unpacks.
     */
    public static final LoginBindingInflater INSTANCE = new LoginBindingInflater(3, LoginBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragLoginBinding;", 0);

    @Override // functions.BindingFactory
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflation never attaches directly; the parent only supplies layout params. When the flag
        // is true the parent must be non-null, or addView throws.
        View inflate = layoutInflater.inflate(R.layout.frag_login, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // i always holds the id currently being looked up, so the exception at the end names
        // exactly the first view that was missing.
        int i = R.id.btnLogin;
        View btnLogin = ViewBindings.findChildViewById(inflate, R.id.btnLogin);
        if (btnLogin != null) {
            i = R.id.cbAgree;
            MaterialCheckBox materialCheckBox = (MaterialCheckBox) ViewBindings.findChildViewById(inflate, R.id.cbAgree);
            if (materialCheckBox != null) {
                i = R.id.guide;
                // The guideline must exist, but it is not passed into the binding.
                if (((Guideline) ViewBindings.findChildViewById(inflate, R.id.guide)) != null) {
                    i = R.id.ivLogin;
                    View ivLogin = ViewBindings.findChildViewById(inflate, R.id.ivLogin);
                    if (ivLogin != null) {
                        i = R.id.tvAgreements;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvAgreements);
                        if (appCompatTextView != null) {
                            i = R.id.tvLogin;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvLogin);
                            if (appCompatTextView2 != null) {
                                i = R.id.tvOtherWay;
                                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvOtherWay);
                                if (appCompatTextView3 != null) {
                                    // The layout root must be a ConstraintLayout, or this cast
                                    // throws ClassCastException.
                                    return new LoginBinding((ConstraintLayout) inflate, btnLogin, materialCheckBox, ivLogin, appCompatTextView, appCompatTextView2, appCompatTextView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the full
        // package:type/name form for the message.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public LoginBindingInflater(int i, Class c, String s, String s1, int i1) {
        super(i, c, s, s1, i1);
    }
}
