/*
 * Inflates the frag_point_detail layout and wraps it in a PointDetailBinding holding the root
 * FrameLayout, the navigation button and the close image. It is exposed as a three-argument
 * function reference through the single static instance. If attach is true, the view is added to
 * the parent before the child lookups. A missing child ends in an exception that names that
 * child's resource.
 */
package app.geo.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;

import app.friend.binding.PointDetailBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import fun.calrovel.app.R;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class PointDetailBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * The name and signature strings only describe the reference; invoke ignores them.
     */
    public static final PointDetailBindingInflater inflater = new PointDetailBindingInflater(3, PointDetailBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragPointDetailBinding;", 0);

    public PointDetailBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object inflater, Object parent, Object attach) {
        LayoutInflater layoutInflater = (LayoutInflater) inflater;
        ViewGroup viewGroup = (ViewGroup) parent;
        boolean attachToParent = ((Boolean) attach).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // attachToRoot is false here, so attaching happens only through the explicit addView
        // below, which needs a non-null parent.
        View inflate = layoutInflater.inflate(R.layout.frag_point_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Lookup order is btnNavigation, then ivClose. If btnNavigation is missing, i still holds
        // its id; if only ivClose is missing, i has moved on to R.id.ivClose.
        int i = R.id.btnNavigation;
        FloatingActionButton btnNavigation = (FloatingActionButton) ViewBindings.findChildViewById(inflate, R.id.btnNavigation);
        if (btnNavigation != null) {
            i = R.id.ivClose;
            AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivClose);
            if (ivClose != null) {
                // The root must be a FrameLayout for this cast to pass.
                return new PointDetailBinding((FrameLayout) inflate, btnNavigation, ivClose);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
