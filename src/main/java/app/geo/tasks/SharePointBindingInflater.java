/*
 * Inflates the frag_share_point layout and wraps it in an InviteShareFragmentBinding holding the
 * root ConstraintLayout, the save text, two images and the list. The single static instance serves
 * as a three-argument function reference from (LayoutInflater, ViewGroup, Boolean) to the binding.
 * The view is attached to the parent by hand when requested, and then four children are looked up
 * in order. The first missing child stops the chain and is named in the thrown exception.
 */
package app.geo.tasks;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.friend.binding.InviteShareFragmentBinding;

import fun.calrovel.app.R;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SharePointBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * The owner class and signature string passed here are descriptive only; invoke does not
     * consult them.
     */
    public static final SharePointBindingInflater inflater = new SharePointBindingInflater(3, InviteShareFragmentBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragSharePointBinding;", 0);

    public SharePointBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object inflater, Object parent, Object attach) {
        LayoutInflater layoutInflater = (LayoutInflater) inflater;
        ViewGroup viewGroup = (ViewGroup) parent;
        boolean attachToParent = ((Boolean) attach).booleanValue();
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflation never attaches by itself. If attach is true, the parent must be non-null for
        // the addView call that follows.
        View inflate = layoutInflater.inflate(R.layout.frag_share_point, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // The order is btnSave, ivClose, ivShare, rvList, and i advances before each lookup. For
        // example, if the first three are found but rvList is absent, the message names
        // R.id.rvList.
        int i = R.id.btnSave;
        AppCompatTextView btnSave = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.btnSave);
        if (btnSave != null) {
            i = R.id.ivClose;
            AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivClose);
            if (ivClose != null) {
                i = R.id.ivShare;
                AppCompatImageView ivShare = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivShare);
                if (ivShare != null) {
                    i = R.id.rvList;
                    RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rvList);
                    if (rvList != null) {
                        // The inflated root must be a ConstraintLayout, or this cast throws after
                        // all four lookups have succeeded.
                        return new InviteShareFragmentBinding((ConstraintLayout) inflate, btnSave, ivClose, ivShare, rvList);
                    }
                }
            }
        }
        // Only reachable after a null lookup; getResourceName turns the numeric id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
