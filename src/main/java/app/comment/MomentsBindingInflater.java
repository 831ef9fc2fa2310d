/*
 * Inflates the frag_moments layout and wraps it in a FragMomentsBinding, as a three-argument
 * function taking (LayoutInflater, parent ViewGroup, attach flag). It checks each required child
 * in turn and throws NullPointerException naming the first one missing. One static instance is
 * shared under two field names.
 */
package app.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.friend.binding.FragMomentsBinding;

import androidx.viewbinding.ViewBindings;

import fun.calrovel.app.R;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class MomentsBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * The constructor arguments give the reference's arity, owner class, name and JVM signature
     * for reflection, naming and equality; invoke does not use them.
     */
    public static final MomentsBindingInflater INFLATER = new MomentsBindingInflater(3, FragMomentsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragMomentsBinding;", 0);

    /** the same instance under the name MomentsFragment uses */
    public static final MomentsBindingInflater INSTANCE = INFLATER;

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        LayoutInflater layoutInflater = (LayoutInflater) obj;
        ViewGroup viewGroup = (ViewGroup) obj2;
        boolean booleanValue = ((Boolean) obj3).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // The layout is inflated unattached and added to the parent only when the third argument
        // is true.
        View inflate = layoutInflater.inflate(R.layout.frag_moments, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(inflate);
        }
        // i holds the id being looked up, so a missing view is named in the exception below;
        // tvTitle is required but not kept in the binding.
        int i = R.id.grabber;
        View grabber = ViewBindings.findChildViewById(inflate, R.id.grabber);
        if (grabber != null) {
            i = R.id.ivClose;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivClose);
            if (appCompatImageView != null) {
                i = R.id.rvList;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rvList);
                if (recyclerView != null) {
                    i = R.id.tvTitle;
                    if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle)) != null) {
                        return new FragMomentsBinding((ConstraintLayout) inflate, grabber, appCompatImageView, recyclerView);
                    }
                }
            }
        }
        // Reached only when a required child is missing.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public MomentsBindingInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }
}
