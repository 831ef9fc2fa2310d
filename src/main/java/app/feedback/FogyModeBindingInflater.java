/*
 * Inflates the frag_fogy_mode layout into a FogyModeBinding, used through INSTANCE as a
 * three-argument function taking an inflater, a parent and an attach flag. Five children are
 * looked up in order. The first missing one stops the chain, and its resource name is thrown in a
 * NullPointerException. tvTitle is required only to exist.
 */
package app.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.friend.binding.FogyModeBinding;

import fun.calrovel.app.R;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FogyModeBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final FogyModeBindingInflater INSTANCE = new FogyModeBindingInflater(3, FogyModeBinding.class,
            "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragFogyModeBinding;",
            0);

    public FogyModeBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater) p0;
        ViewGroup parent = (ViewGroup) p1;
        boolean attachToParent = (Boolean) p2;
        // Inflated unattached; a true flag adds the root to the parent by hand, so the parent must
        // then be non-null.
        View root = inflater.inflate(R.layout.frag_fogy_mode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id always names the lookup in progress; if viewPager is absent, id stays R.id.viewPager
        // and the error names it.
        int id = R.id.grabber;
        View grabber = ViewBindings.findChildViewById(root, R.id.grabber);
        if (grabber != null) {
            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(root, R.id.ivClose);
            if (ivClose != null) {
                id = R.id.tabs;
                TabLayout tabs = ViewBindings.findChildViewById(root, R.id.tabs);
                if (tabs != null) {
                    id = R.id.tvTitle;
                    if ((AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvTitle) != null) {
                        id = R.id.viewPager;
                        ViewPager2 viewPager = ViewBindings.findChildViewById(root, R.id.viewPager);
                        if (viewPager != null) {
                            // The root is cast to ConstraintLayout, and grabber, ivClose, tabs and
                            // viewPager are kept.
                            return new FogyModeBinding((ConstraintLayout) root, grabber, ivClose, tabs,
                                    viewPager);
                        }
                    }
                }
            }
        }
        // Resolves the failing id to its full package:type/entry resource name.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
