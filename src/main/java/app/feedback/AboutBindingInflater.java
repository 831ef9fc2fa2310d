/*
 * Inflates the frag_about layout and wraps its views in a ConstraintBinding, acting through the
 * shared INSTANCE as a three-argument function taking an inflater, a parent and an attach flag.
 * After inflation each required child is looked up in a fixed order. The first one not found ends
 * the chain, and its resource name is reported in a NullPointerException. Views that only have to
 * exist are checked but not handed to the binding.
 */
package app.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.friend.binding.ConstraintBinding;

import fun.calrovel.app.R;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class AboutBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Single shared function-reference object; arity 3 matches invoke's three arguments, and the
     * owner, name and signature describe the inflate function it refers to.
     */
    public static final AboutBindingInflater INSTANCE = new AboutBindingInflater(3, ConstraintBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragAboutBinding;",
            0);

    public AboutBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater) p0;
        ViewGroup parent = (ViewGroup) p1;
        boolean attachToParent = (Boolean) p2;
        // Inflates with attachToRoot false so the parent only supplies layout parameters;
        // attaching is done by hand below when requested, and a true flag then needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.frag_about, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id always holds the view being checked, so a failed lookup names that view: if ivClose
        // is absent, the chain stops with id set to R.id.ivClose and the message names ivClose.
        int id = R.id.grabber;
        View grabber = ViewBindings.findChildViewById(root, R.id.grabber);
        if (grabber != null) {
            id = R.id.ivClose;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(root, R.id.ivClose);
            if (ivClose != null) {
                id = R.id.ivLogo;
                // ivLogo, tvAppName and tvTitle only have to exist; they are not passed to the
                // binding.
                if ((ShapeableImageView) ViewBindings.findChildViewById(root, R.id.ivLogo) != null) {
                    id = R.id.tvAgreement;
                    AppCompatTextView tvAgreement = ViewBindings.findChildViewById(root, R.id.tvAgreement);
                    if (tvAgreement != null) {
                        id = R.id.tvAppName;
                        if ((AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvAppName) != null) {
                            id = R.id.tvAppVersion;
                            AppCompatTextView tvAppVersion = ViewBindings.findChildViewById(root, R.id.tvAppVersion);
                            if (tvAppVersion != null) {
                                id = R.id.tvBeian;
                                AppCompatTextView tvBeian = ViewBindings.findChildViewById(root, R.id.tvBeian);
                                if (tvBeian != null) {
                                    id = R.id.tvCheckUpdate;
                                    AppCompatTextView tvCheckUpdate = ViewBindings.findChildViewById(root,
                                            R.id.tvCheckUpdate);
                                    if (tvCheckUpdate != null) {
                                        id = R.id.tvPrivacy;
                                        AppCompatTextView tvPrivacy = ViewBindings.findChildViewById(root,
                                                R.id.tvPrivacy);
                                        if (tvPrivacy != null) {
                                            id = R.id.tvTitle;
                                            if ((AppCompatTextView) ViewBindings.findChildViewById(root,
                                                    R.id.tvTitle) != null) {
                                                // Reached only when all ten lookups succeed; the
                                                // root is cast to ConstraintLayout, so the layout's
                                                // top view must be one.
                                                return new ConstraintBinding((ConstraintLayout) root, grabber, ivClose,
                                                        tvAgreement, tvAppVersion, tvBeian, tvCheckUpdate, tvPrivacy);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into the full package:type/entry name for a
        // readable error.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
