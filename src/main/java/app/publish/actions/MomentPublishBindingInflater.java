/*
 * Builds the binding for the moment-publish screen from the frag_moment_publish layout. It is a
 * three-argument function reference that PublishFragment can pass where an inflate callback is
 * expected. invoke inflates the layout, attaches it to the parent if asked, then looks up each
 * required child view in a fixed order. It returns the binding only when every looked-up view
 * exists; otherwise it throws, naming the first missing id.
 */
package app.publish.actions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import fun.calrovel.app.R;
import fun.calrovel.app.databinding.FragMomentPublishBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class MomentPublishBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Shared singleton; the arity of 3 and the signature string tell FunctionReferenceImpl that
     * this reference stands for FragMomentPublishBinding.inflate(LayoutInflater, ViewGroup,
     * boolean).
     */
    public static final MomentPublishBindingInflater inflater = new MomentPublishBindingInflater(3, FragMomentPublishBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragMomentPublishBinding;",
            0);

    /** the same instance under the name PublishFragment uses */
    public static final MomentPublishBindingInflater INSTANCE = inflater;

    @Override
    public final Object invoke(Object p02, Object p12, Object p22) {
        LayoutInflater p0 = (LayoutInflater) p02;
        ViewGroup p1 = (ViewGroup) p12;
        boolean p2 = (Boolean) p22;
        // Inflates with attachToRoot false so the parent only supplies layout params; attaching is
        // done by hand below, and only when the third argument is true.
        View inflate = p0.inflate(R.layout.frag_moment_publish, p1, false);
        if (p2) {
            p1.addView(inflate);
        }
        // i always holds the id being looked up, so if a lookup returns null the exception below
        // names exactly that view.
        int i = R.id.btnSend;
        View findView = ViewBindings.findChildViewById(inflate, R.id.btnSend);
        if (findView != null) {

            i = R.id.etTitle;
            TextInputEditText findView2 = (TextInputEditText) ViewBindings.findChildViewById(inflate, R.id.etTitle);
            if (findView2 != null) {

                i = R.id.ivPhoto;
                ShapeableImageView findView3 = (ShapeableImageView) ViewBindings.findChildViewById(inflate, R.id.ivPhoto);
                if (findView3 != null) {

                    i = R.id.ivReturn;
                    AppCompatImageView findView4 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivReturn);
                    if (findView4 != null) {

                        // tf must be present for the binding to be built, even though the
                        // constructor call below does not receive it.
                        i = R.id.tf;
                        TextInputLayout findView5 = (TextInputLayout) ViewBindings.findChildViewById(inflate, R.id.tf);
                        if (findView5 != null) {

                            i = R.id.tvLocation;
                            AppCompatTextView findView6 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvLocation);
                            if (findView6 != null) {

                                i = R.id.tvVisibility;
                                AppCompatTextView findView7 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvVisibility);
                                if (findView7 != null) {

                                    // The cast assumes the layout root is a ConstraintLayout; a
                                    // different root type would throw ClassCastException here.
                                    return new FragMomentPublishBinding((ConstraintLayout) inflate, findView, findView2, findView3, findView4, findView6, findView7);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; for example, a missing etTitle leaves i at
        // R.id.etTitle and the message carries its resource name.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Forwards the reflection metadata unchanged to FunctionReferenceImpl; flags is 0 for the
     * shared instance.
     */
    public MomentPublishBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
