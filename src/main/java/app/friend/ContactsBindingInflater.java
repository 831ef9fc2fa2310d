/*
 * Inflates the contacts sheet layout and wraps it in a ContactsBinding, serving as a
 * three-argument inflate function of inflater, parent and attach flag through the shared INSTANCE.
 * Required children are looked up one after another, and each lookup first records its id in
 * missingId. When one lookup comes back null the chain stops, and the thrown NullPointerException
 * names exactly that view. All eight children found are passed to the binding along with the root.
 */
package app.friend;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.widget.GradientTextView;

import app.friend.binding.ContactsBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class ContactsBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Metadata for the function reference: arity 3, the binding class as owner, the name inflate
     * and its JVM signature.
     */
    public static final ContactsBindingInflater INSTANCE = new ContactsBindingInflater(3, ContactsBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragContactsBinding;", 0);
    /** The same instance under the name the fragment reads. */
    public static final ContactsBindingInflater BINDING_INFLATER = INSTANCE;

    public ContactsBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater inflater = (LayoutInflater) p0;
        ViewGroup parent = (ViewGroup) p1;
        // The third argument must be a Boolean; unboxing a null would throw before anything is
        // inflated.
        boolean attachToParent = (Boolean) p2;
        // The parent is passed only for layout parameters. With attachToRoot false the root is
        // returned, and it is added to the parent below only when the flag is set, so it is never
        // attached twice.
        View view = inflater.inflate(R.layout.frag_contacts, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.btnFriendApplies;
        View btnFriendApplies = ViewBindings.findChildViewById(view, R.id.btnFriendApplies);
        if (btnFriendApplies != null) {
            missingId = R.id.grabber;
            View grabber = ViewBindings.findChildViewById(view, R.id.grabber);
            if (grabber != null) {
                missingId = R.id.ivClose;
                AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivClose);
                if (ivClose != null) {
                    missingId = R.id.rvList;
                    RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvList);
                    if (rvList != null) {
                        missingId = R.id.tvApply;
                        GradientTextView tvApply = (GradientTextView) ViewBindings.findChildViewById(view, R.id.tvApply);
                        if (tvApply != null) {
                            missingId = R.id.tvCount;
                            AppCompatTextView tvCount = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvCount);
                            if (tvCount != null) {
                                missingId = R.id.tvMutualFriendCount;
                                AppCompatTextView tvMutualFriendCount = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvMutualFriendCount);
                                if (tvMutualFriendCount != null) {
                                    missingId = R.id.tvTitle;
                                    AppCompatTextView tvTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvTitle);
                                    if (tvTitle != null) {
                                        // The root is cast to ConstraintLayout, so the layout's
                                        // top-level element must be one.
                                        return new ContactsBinding((ConstraintLayout) view, btnFriendApplies, grabber, ivClose, rvList, tvApply,
                                                tvCount, tvMutualFriendCount, tvTitle);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails. getResourceName returns the package-qualified name of the
        // missing id; for example, when only tvCount is absent, the name ends in id/tvCount.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
