/*
 * Builds the view binding for the edit-name sheet. invoke inflates the layout, attaches it to the
 * parent only when asked, then looks up five required child views in a fixed order and wraps them,
 * with the root, in a FragEditNameBinding. The shared INSTANCE can be passed wherever a
 * three-argument (inflater, parent, attach) function is expected. If a required view is absent, no
 * binding is returned and a NullPointerException names the first missing id.
 */
package app.profile.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import fun.calrovel.app.R;
import fun.calrovel.app.databinding.FragEditNameBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class EditNameBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * One stateless shared instance. The arity 3, owner class, name and JVM signature describe
     * FragEditNameBinding.inflate as the referenced function.
     */
    public static final EditNameBindingInflater INSTANCE = new EditNameBindingInflater(3, FragEditNameBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragEditNameBinding;", 0);

    public EditNameBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    /**
     * Arguments arrive untyped and are cast here. A non-Boolean third argument throws a
     * ClassCastException before any inflation.
     */
    public @Override Object invoke(Object layoutInflater, Object viewGroup, Object attachToRoot) {
        LayoutInflater p0 = (LayoutInflater) layoutInflater;
        ViewGroup p1 = (ViewGroup) viewGroup;
        boolean p2 = (Boolean) attachToRoot;
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Inflating with attachToRoot false and then adding the view by hand makes viewInflate the
        // layout root itself, so the lookups below search under it. When attach is true the parent
        // must be non-null, or addView throws.
        View viewInflate = p0.inflate(R.layout.frag_edit_name, p1, false);
        if (p2) {
            p1.addView(viewInflate);
        }
        // i is set before each lookup, so a failure reports the first view not found. For example,
        // if etName and grabber exist but ivCancel does not, the chain stops there and the message
        // names ivCancel.
        int i = R.id.etName;
        AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(viewInflate, R.id.etName);
        if (appCompatEditText != null) {
            i = R.id.grabber;
            View viewX = ViewBindings.findChildViewById(viewInflate, R.id.grabber);
            if (viewX != null) {
                i = R.id.ivCancel;
                View viewX2 = ViewBindings.findChildViewById(viewInflate, R.id.ivCancel);
                if (viewX2 != null) {
                    i = R.id.ivDone;
                    View viewX3 = ViewBindings.findChildViewById(viewInflate, R.id.ivDone);
                    if (viewX3 != null) {
                        i = R.id.tvHint;
                        AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.tvHint);
                        if (appCompatTextView != null) {
                            // The root is cast to ConstraintLayout, so a layout with a different
                            // root type fails here with a ClassCastException.
                            return new FragEditNameBinding((ConstraintLayout) viewInflate, appCompatEditText, viewX, viewX2, viewX3, appCompatTextView);
                        }
                    }
                }
            }
        }
        // getResourceName returns the package-qualified name of the id, not its number, so the
        // message reads as a layout name.
        String strConcat = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i));
        throw new NullPointerException(strConcat);
    }
}
