/*
 * Inflates the agreement screen layout and wraps it in FragAgreementBinding, acting as a
 * three-argument function reference to that binding's inflate method. It takes an inflater, a
 * parent and an attach flag, checks that each required child view exists, and builds the binding
 * from the root and three text views. The shared INSTANCE is the only instance created here.
 */
package app.start;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import app.friend.binding.FragAgreementBinding;

import fun.calrovel.app.R;

public final class AgreementBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final AgreementBindingInflater INSTANCE = new AgreementBindingInflater(3, FragAgreementBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragAgreementBinding;", 0);

    public AgreementBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Always inflates unattached, so the returned view is the inflated root rather than the
        // parent. The view is added to the parent only when the flag is true.
        View inflate = layoutInflater.inflate(R.layout.frag_agreement, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // i tracks the id being checked, so a failure names the first missing view. For example,
        // with btnAgree present and btnDisagree absent, i ends as btnDisagree and the message
        // carries that resource name.
        int i = R.id.btnAgree;
        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btnAgree);
        if (appCompatTextView != null) {
            i = R.id.btnDisagree;
            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btnDisagree);
            if (appCompatTextView2 != null) {
                i = R.id.tvContent;
                AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvContent);
                if (appCompatTextView3 != null) {
                    i = R.id.tvTitle;
                    // tvTitle must exist, but it is not kept in the binding.
                    if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle)) != null) {
                        return new FragAgreementBinding((LinearLayout) inflate, appCompatTextView, appCompatTextView2, appCompatTextView3);
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
