/*
 * Inflates the frag_blacklist layout into a FragBlacklistBinding, used through INSTANCE as a
 * three-argument function taking an inflater, a parent and an attach flag. Five children are
 * looked up in order, and the first missing one is reported by resource name in a
 * NullPointerException. The emptyView stub and tvTitle are checked for presence only.
 */
package app.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.friend.binding.FragBlacklistBinding;

import fun.calrovel.app.R;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class BlacklistBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BlacklistBindingInflater INSTANCE = new BlacklistBindingInflater(3,
            FragBlacklistBinding.class, "inflate",
            "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragBlacklistBinding;",
            0);

    public BlacklistBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater) p0;
        ViewGroup parent = (ViewGroup) p1;
        boolean attachToParent = (Boolean) p2;
        // Inflation never attaches; when the flag is true the root is added to the parent by hand,
        // so the parent must then not be null.
        View root = inflater.inflate(R.layout.frag_blacklist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id tracks the lookup in progress: if rvList is absent, id ends as R.id.rvList and the
        // error names it.
        int id = R.id.emptyView;
        if ((ViewStub) ViewBindings.findChildViewById(root, R.id.emptyView) != null) {
            id = R.id.grabber;
            View grabber = ViewBindings.findChildViewById(root, R.id.grabber);
            if (grabber != null) {
                id = R.id.ivClose;
                AppCompatImageView ivClose = ViewBindings.findChildViewById(root, R.id.ivClose);
                if (ivClose != null) {
                    id = R.id.rvList;
                    RecyclerView rvList = ViewBindings.findChildViewById(root, R.id.rvList);
                    if (rvList != null) {
                        id = R.id.tvTitle;
                        if ((AppCompatTextView) ViewBindings.findChildViewById(root, R.id.tvTitle) != null) {
                            // The root is cast to FrameLayout, and only grabber, ivClose and
                            // rvList are kept.
                            return new FragBlacklistBinding((FrameLayout) root, grabber, ivClose, rvList);
                        }
                    }
                }
            }
        }
        // Resolves the failing id to its package:type/entry name for the message.
        String resourceName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
