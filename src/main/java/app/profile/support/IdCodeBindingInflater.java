/*
 * Builds the view binding for the ID-code screen. invoke inflates the layout, optionally attaches
 * it, then looks up eight required child views in a fixed order and passes them, with the root, to
 * the FragIdCodeBinding constructor. The shared INSTANCE serves as a three-argument (inflater,
 * parent, attach) function. A missing view stops the chain and throws a NullPointerException that
 * names the id that was not found.
 */
package app.profile.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import fun.calrovel.app.R;
import fun.calrovel.app.databinding.FragIdCodeBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class IdCodeBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * One stateless shared instance whose metadata names FragIdCodeBinding.inflate as the
     * referenced function.
     */
    public static final IdCodeBindingInflater INSTANCE = new IdCodeBindingInflater(3, FragIdCodeBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragIdCodeBinding;", 0);

    /**
     * Hands the arity, owner class, name, signature and flags unchanged to FunctionReferenceImpl,
     * which keeps them as the reference's description.
     */
    public IdCodeBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public @Override Object invoke(Object layoutInflater, Object viewGroup, Object attachToRoot) {
        LayoutInflater p0 = (LayoutInflater) layoutInflater;
        ViewGroup p1 = (ViewGroup) viewGroup;
        boolean p2 = (Boolean) attachToRoot;
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Inflating detached and adding by hand keeps viewInflate as the layout root for the
        // lookups. Passing attach true with a null parent makes addView throw.
        View viewInflate = p0.inflate(R.layout.frag_id_code, p1, false);
        if (p2) {
            p1.addView(viewInflate);
        }
        // i is reassigned before each lookup, so on failure it holds the first id not found. For
        // example, with codeLayout present but ivAvatar absent, the message names ivAvatar and no
        // later view is searched.
        int i = R.id.codeLayout;
        // codeLayout is an inner container. The root is cast to ConstraintLayout separately when
        // the binding is built.
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(viewInflate, R.id.codeLayout);
        if (constraintLayout != null) {
            i = R.id.ivAvatar;
            // Each found view is cast to its declared class, so a view of another type under the
            // same id throws a ClassCastException rather than the missing-view error.
            ShapeableImageView shapeableImageView = (ShapeableImageView) ViewBindings.findChildViewById(viewInflate, R.id.ivAvatar);
            if (shapeableImageView != null) {
                i = R.id.ivClose;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(viewInflate, R.id.ivClose);
                if (appCompatImageView != null) {
                    i = R.id.ivCopy;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(viewInflate, R.id.ivCopy);
                    if (appCompatImageView2 != null) {
                        i = R.id.ivDownload;
                        AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(viewInflate, R.id.ivDownload);
                        if (appCompatImageView3 != null) {
                            i = R.id.ivQRCode;
                            AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(viewInflate, R.id.ivQRCode);
                            if (appCompatImageView4 != null) {
                                i = R.id.ivShare;
                                AppCompatImageView appCompatImageView5 = (AppCompatImageView) ViewBindings.findChildViewById(viewInflate, R.id.ivShare);
                                if (appCompatImageView5 != null) {
                                    i = R.id.tvCode;
                                    AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.tvCode);
                                    if (appCompatTextView != null) {
                                        i = R.id.tvNickname;
                                        AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.tvNickname);
                                        if (appCompatTextView2 != null) {
                                            // Arguments follow the lookup order: root, codeLayout,
                                            // avatar, the five image views, then tvCode and
                                            // tvNickname. A constructor with a different order
                                            // would put views in the wrong fields.
                                            return new FragIdCodeBinding((ConstraintLayout) viewInflate, constraintLayout, shapeableImageView, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatImageView5, appCompatTextView, appCompatTextView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package-qualified resource name for the
        // message.
        String strConcat = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i));
        throw new NullPointerException(strConcat);
    }
}
