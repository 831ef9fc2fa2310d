/*
 * Builds a FragConversationBinding from the conversation fragment layout, following the same
 * pattern of inflating detached, attaching on request, and then checking the required child ids in
 * a fixed order. The emptyView stub and the title text view must be present, and the binding
 * receives the root together with the grabber, the close icon and the list. Any missing id ends in
 * an exception that names it.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.friend.binding.FragConversationBinding;
import fun.calrovel.app.R;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class ConversationFragmentInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Shared instance with arity 3, matching the three parameters of invoke.
     */
    public static final ConversationFragmentInflater INSTANCE = new ConversationFragmentInflater(3, FragConversationBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragConversationBinding;", 0);

    @Override
    public final Object invoke(Object layoutInflater, Object parent, Object attachToRoot) {
        LayoutInflater innerLayoutInflater = (LayoutInflater) layoutInflater;
        ViewGroup innerViewGroup = (ViewGroup) parent;
        boolean innerBoolean = (Boolean) attachToRoot;
        // A null inflater fails here, and a null attachToRoot has already failed during unboxing.
        Intrinsics.checkNotNullParameter(innerLayoutInflater, "p0");
        // Inflating detached returns the layout root, which is attached manually so the returned
        // view stays that root.
        View inflate = innerLayoutInflater.inflate(R.layout.frag_conversation, innerViewGroup, false);
        if (innerBoolean) {
            innerViewGroup.addView(inflate);
        }
        // Tracks the id of the view being looked up, reported if it is missing
        int missingId = R.id.emptyView;
        // As each lookup succeeds, missingId advances to the next id, so a failure reports the
        // first view that is absent.
        if (((ViewStub) ViewBindings.findChildViewById(inflate, R.id.emptyView)) != null) {
            missingId = R.id.grabber;
            View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.grabber);
            if (findChildViewById != null) {
                missingId = R.id.ivClose;
                AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivClose);
                if (appCompatImageView != null) {
                    missingId = R.id.rvList;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rvList);
                    if (recyclerView != null) {
                        missingId = R.id.tvTitle;
                        if (((AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvTitle)) != null) {
                            // The root must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            return new FragConversationBinding((ConstraintLayout) inflate, findChildViewById, appCompatImageView, recyclerView);
                        }
                    }
                }
            }
        }
        // Converts the first missing id into its resource name for the exception message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ConversationFragmentInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
