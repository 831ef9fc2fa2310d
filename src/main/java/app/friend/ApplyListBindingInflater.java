/*
 * Inflates the friend-applications sheet layout and wraps it in a FriendAppliesBinding, serving as
 * a three-argument function of inflater, parent and attach flag that callers reach through the
 * shared INSTANCE. invoke looks up each required child view by id in a fixed order and builds the
 * binding only when all six are found. The first absent view ends the search and is reported by
 * resource name in a NullPointerException.
 */
package app.friend;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import fun.calrovel.app.R;

import app.friend.binding.FriendAppliesBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ApplyListBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Tells the Kotlin function-reference base which function this object stands for: three
     * parameters, owned by the binding class, named inflate, with the given JVM signature. One
     * shared instance serves every caller.
     */
    public static final ApplyListBindingInflater INSTANCE = new ApplyListBindingInflater(3, FriendAppliesBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragFriendAppliesBinding;", 0);
    /** The same instance under the name the fragment reads. */
    public static final ApplyListBindingInflater BINDING_INFLATER = INSTANCE;

    public ApplyListBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater) p0;
        ViewGroup parent = (ViewGroup) p1;
        boolean attachToParent = (Boolean) p2;
        // attachToRoot is false so the returned view is the layout root itself; attaching is done
        // by hand below when requested.
        View view = inflater.inflate(R.layout.frag_friend_applies, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.emptyView;
        // emptyView, tvAddTip and tvTitle are only checked for presence and are not handed to the
        // binding. For example, if grabber is absent, missingId stays at R.id.grabber and the
        // message ends with that id's resource name.
        if ((ViewStub) ViewBindings.findChildViewById(view, R.id.emptyView) != null) {
            missingId = R.id.grabber;
            View grabber = ViewBindings.findChildViewById(view, R.id.grabber);
            if (grabber != null) {
                missingId = R.id.ivClose;
                AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivClose);
                if (ivClose != null) {
                    missingId = R.id.rvList;
                    RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvList);
                    if (rvList != null) {
                        missingId = R.id.tvAddTip;
                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvAddTip) != null) {
                            missingId = R.id.tvTitle;
                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTitle) != null) {
                                return new FriendAppliesBinding((FrameLayout) view, grabber, ivClose, rvList);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
