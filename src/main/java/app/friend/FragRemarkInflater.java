/*
 * Builds the view binding for the remark-editing layout through the shared INSTANCE function
 * object, which takes an inflater, an optional parent and an attach flag. It inflates the layout
 * detached and attaches it if asked. It then requires five children in a fixed order and throws
 * with the id of the first one missing.
 */
package app.friend;

import kotlin.jvm.internal.FunctionReferenceImpl;

import kotlin.jvm.functions.Function3;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fun.calrovel.app.R;

import app.friend.binding.FragRemarkBinding;

public final class FragRemarkInflater extends FunctionReferenceImpl implements Function3 {

    /**
     * Describes the binding's static inflate method with three parameters, matching the arity of
     * invoke.
     */
    public static final FragRemarkInflater INSTANCE = new FragRemarkInflater(3, FragRemarkBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragRemarkBinding;", 0);

    @Override
    public final Object invoke(Object inflaterArg, Object parentArg, Object attachArg) {
        LayoutInflater inflater = (LayoutInflater) inflaterArg;
        ViewGroup viewGroup = (ViewGroup) parentArg;
        boolean booleanValue = (Boolean) attachArg;
        // Detached inflation returns the layout root itself; a true attach flag then adds that
        // root to the parent, which must not be null.
        View inflate = inflater.inflate(R.layout.frag_remark, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // Each id is stored before its lookup, so the error below reports the first missing child;
        // for example, R.id.ivCancel is reported when etName and grabber exist but ivCancel does
        // not.
        int missingId = R.id.etName;
        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(inflate, R.id.etName);
        if (appCompatEditText != null) {
            missingId = R.id.grabber;
            View grabber = ViewBindings.findChildViewById(inflate, R.id.grabber);
            if (grabber != null) {
                missingId = R.id.ivCancel;
                // ivCancel and ivDone are typed as plain View, so any view class is accepted for
                // them.
                View cancelView = ViewBindings.findChildViewById(inflate, R.id.ivCancel);
                if (cancelView != null) {
                    missingId = R.id.ivDone;
                    View doneView = ViewBindings.findChildViewById(inflate, R.id.ivDone);
                    if (doneView != null) {
                        missingId = R.id.tvHint;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvHint);
                        if (appCompatTextView != null) {
                            return new FragRemarkBinding((ConstraintLayout) inflate, appCompatEditText, grabber, cancelView, doneView, appCompatTextView);
                        }
                    }
                }
            }
        }
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public FragRemarkInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
