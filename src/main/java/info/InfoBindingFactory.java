/*
 * Inflates the frag_info layout and binds its four text views into an InfoFragmentBinding, as a
 * three-argument function (inflater, parent, attach) usable wherever an inflate function is
 * expected. INSTANCE is the shared reference. invoke inflates the layout without attaching it and
 * adds it to the parent only when asked. It then finds title, content, positive and negative in
 * that order, and stops at the first one that is missing.
 */
package info;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import app.friend.binding.InfoFragmentBinding;

import fun.calrovel.app.R;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/** Inflates frag_info into an {@link InfoFragmentBinding} (InfoFragment's dialog). */
public final class InfoBindingFactory extends FunctionReferenceImpl implements Function3 {
    /**
     * The arity, owner, name and signature describe the referenced InfoFragmentBinding.inflate
     * method; invoke itself never reads them.
     */
    public static final InfoBindingFactory INSTANCE = new InfoBindingFactory(3, InfoFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lapp/friend/binding/InfoFragmentBinding;", 0);

    public InfoBindingFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object inflater, Object parent, Object attachToRoot) {
        LayoutInflater layoutInflater = (LayoutInflater) inflater;
        ViewGroup viewGroup = (ViewGroup) parent;
        // The arguments are cast without checks, so a wrong type throws ClassCastException and a
        // null attachToRoot throws on unboxing.
        boolean attach = ((Boolean) attachToRoot).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // With attachToRoot false, inflate returns the layout's own root rather than the parent,
        // which the binding needs as its root; when attach is true the root is added by hand
        // instead.
        View inflate = layoutInflater.inflate(R.layout.frag_info, viewGroup, false);
        if (attach) {
            viewGroup.addView(inflate);
        }
        // id always holds the view being looked up, so a failed lookup, for example btnPositive,
        // names that view's resource in the exception.
        int id = R.id.tvTitle;
        AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(inflate, id);
        if (title != null) {
            id = R.id.tvContent;
            AppCompatTextView content = (AppCompatTextView) ViewBindings.findChildViewById(inflate, id);
            if (content != null) {
                id = R.id.btnPositive;
                AppCompatTextView positive = (AppCompatTextView) ViewBindings.findChildViewById(inflate, id);
                if (positive != null) {
                    id = R.id.btnNegative;
                    AppCompatTextView negative = (AppCompatTextView) ViewBindings.findChildViewById(inflate, id);
                    if (negative != null) {
                        // The root is cast to LinearLayout, so a layout with any other root type
                        // throws ClassCastException here.
                        return new InfoFragmentBinding((LinearLayout) inflate, title, content, positive, negative);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }
}
