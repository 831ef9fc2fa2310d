/*
 * Builds the ID-search view binding. It inflates frag_id_search, adds it to the parent only when
 * the attach flag is set, and then checks seven required children in a fixed order. If all are
 * found, it returns an IdSearchBinding of the root, the input field, the grabber, the cancel and
 * done views and two labels. Otherwise it throws an exception naming the first missing id.
 * INSTANCE is the shared inflate function.
 */
package app.relation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fun.calrovel.app.R;

import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import app.friend.binding.IdSearchBinding;

public final class IdSearchBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * The arity and the name and signature strings only describe this reference to the Kotlin
     * runtime; invoke does not use them.
     */
    public static final IdSearchBindingInflater INSTANCE = new IdSearchBindingInflater(3, IdSearchBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragIdSearchBinding;", 0);

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // attachToRoot is false so the returned view is the root itself, which the final
        // ConstraintLayout cast needs; when the flag is true the parent must be non-null.
        View inflate = layoutInflater.inflate(R.layout.frag_id_search, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // i always names the view being searched for, so a missing child is reported by its own
        // id; for example, with etId present but ivDone absent, the message carries ivDone's
        // resource name.
        int i = R.id.etId;
        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(inflate, R.id.etId);
        if (appCompatEditText != null) {
            i = R.id.grabber;
            View grabber = ViewBindings.findChildViewById(inflate, R.id.grabber);
            if (grabber != null) {
                i = R.id.ivCancel;
                // ivCancel and ivDone are stored as plain Views, so the layout may use any view
                // type for them.
                View cancel = ViewBindings.findChildViewById(inflate, R.id.ivCancel);
                if (cancel != null) {
                    i = R.id.ivDone;
                    View done = ViewBindings.findChildViewById(inflate, R.id.ivDone);
                    if (done != null) {
                        i = R.id.tvError;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvError);
                        if (appCompatTextView != null) {
                            i = R.id.tvHint;
                            AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvHint);
                            if (appCompatTextView2 != null) {
                                i = R.id.tvTitle;
                                // tvTitle must exist, but it is only checked and not kept in the
                                // binding.
                                if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle)) != null) {
                                    return new IdSearchBinding((ConstraintLayout) inflate, appCompatEditText, grabber, cancel, done, appCompatTextView, appCompatTextView2);
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public IdSearchBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
