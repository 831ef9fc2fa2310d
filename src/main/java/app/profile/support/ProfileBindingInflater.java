/*
 * Builds the view binding for the profile sheet. invoke inflates the layout, optionally attaches
 * it to the parent, then looks up twelve required child views one after another and passes them,
 * with the FrameLayout root, to the FragProfileBinding constructor. Each lookup runs only if the
 * previous one succeeded. The first id not found is reported in a thrown NullPointerException, and
 * no partial binding is ever returned. The shared INSTANCE lets callers use this as a
 * three-argument (inflater, parent, attach) function.
 */
package app.profile.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;

import fun.calrovel.app.R;
import fun.calrovel.app.databinding.FragProfileBinding;
import fun.calrovel.app.ui.widget.AvatarView;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * One stateless shared instance; its metadata names FragProfileBinding.inflate as the
     * referenced function.
     */
    public static final ProfileBindingInflater INSTANCE = new ProfileBindingInflater(3, FragProfileBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragProfileBinding;", 0);

    /**
     * Passes the reflection metadata through to FunctionReferenceImpl unchanged.
     */
    public ProfileBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    public @Override Object invoke(Object layoutInflater, Object viewGroup, Object attachToRoot) {
        LayoutInflater p0 = (LayoutInflater) layoutInflater;
        ViewGroup p1 = (ViewGroup) viewGroup;
        boolean p2 = (Boolean) attachToRoot;
        Intrinsics.checkNotNullParameter(p0, "p0");
        // Inflating detached and then adding by hand keeps viewInflate as the root that the
        // lookups search. With attach true, the parent must not be null, or addView throws.
        View viewInflate = p0.inflate(R.layout.frag_profile, p1, false);
        if (p2) {
            p1.addView(viewInflate);
        }
        // i is reassigned before each lookup, so on failure it names the first view missing. For
        // example, if both buttons exist but grabber does not, the error names grabber and none of
        // the remaining nine lookups run.
        int i = R.id.btnContacts;
        MaterialButton materialButton = (MaterialButton) ViewBindings.findChildViewById(viewInflate, R.id.btnContacts);
        if (materialButton != null) {
            i = R.id.btnQrCode;
            MaterialButton materialButton2 = (MaterialButton) ViewBindings.findChildViewById(viewInflate, R.id.btnQrCode);
            if (materialButton2 != null) {
                i = R.id.grabber;
                // grabber is kept as a plain View, so any view type is accepted and only its
                // presence is checked.
                View viewX = ViewBindings.findChildViewById(viewInflate, R.id.grabber);
                if (viewX != null) {
                    i = R.id.head;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(viewInflate, R.id.head);
                    if (frameLayout != null) {
                        i = R.id.ivAvatar;
                        // ivAvatar must be the app's AvatarView. Another view class under this id
                        // throws a ClassCastException, not the missing-view error.
                        AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(viewInflate, R.id.ivAvatar);
                        if (avatarView != null) {
                            i = R.id.ivClose;
                            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(viewInflate, R.id.ivClose);
                            if (appCompatImageView != null) {
                                i = R.id.ivEmpty;
                                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(viewInflate, R.id.ivEmpty);
                                if (appCompatImageView2 != null) {
                                    i = R.id.ivGender;
                                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(viewInflate, R.id.ivGender);
                                    if (appCompatImageView3 != null) {
                                        i = R.id.llNameGender;
                                        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(viewInflate, R.id.llNameGender);
                                        if (linearLayout != null) {
                                            i = R.id.rvList;
                                            // rvList is only located here; no adapter or layout
                                            // manager is set on it.
                                            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(viewInflate, R.id.rvList);
                                            if (recyclerView != null) {
                                                i = R.id.tvNickname;
                                                AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.tvNickname);
                                                if (appCompatTextView != null) {
                                                    i = R.id.tvQrCode;
                                                    AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(viewInflate, R.id.tvQrCode);
                                                    if (appCompatTextView2 != null) {
                                                        // The root is cast to FrameLayout. Arguments follow
                                                        // the lookup order, so the constructor must take
                                                        // them in the same order.
                                                        return new FragProfileBinding((FrameLayout) viewInflate, materialButton, materialButton2, viewX, frameLayout, avatarView, appCompatImageView, appCompatImageView2, appCompatImageView3, linearLayout, recyclerView, appCompatTextView, appCompatTextView2);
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
            }
        }
        // getResourceName converts the numeric id into its resource name so the message identifies
        // the view.
        String strConcat = "Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i));
        throw new NullPointerException(strConcat);
    }
}
