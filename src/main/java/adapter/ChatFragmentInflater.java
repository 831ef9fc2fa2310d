/*
 * Inflates the chat fragment layout and wraps its views in a ChatBinding, behaving as a
 * three-argument function of (LayoutInflater, ViewGroup, Boolean). invoke inflates the layout
 * detached, attaches it to the parent when asked, then looks up each required child by id in a
 * fixed order. The first lookup that finds nothing stops the chain, and its id is named in the
 * thrown exception. Callers share the single INSTANCE rather than creating their own.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import app.friend.binding.ChatBinding;
import fun.calrovel.app.R;
import fun.calrovel.app.ui.widget.AvatarView;
import fun.calrovel.app.ui.widget.GradientTextView;
import fun.calrovel.app.ui.widget.PasterAnimView;
import androidx.viewbinding.ViewBindings;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

/**
 * Extending FunctionReferenceImpl lets this object act as a Kotlin function reference, carrying
 * the arity, owner class, name and signature passed to the constructor.
 */
public final class ChatFragmentInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Arity 3 matches the three parameters of invoke; this is the only instance the shown code
     * creates.
     */
    public static final ChatFragmentInflater INSTANCE = new ChatFragmentInflater(3, ChatBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragChatBinding;", 0);

    /**
     * Returns a ChatBinding or throws, and the arguments must be a LayoutInflater, a ViewGroup and
     * a Boolean in that order, or the casts below throw ClassCastException.
     */
    @Override
    public final Object invoke(Object layoutInflater, Object parent, Object attachToRoot) {
        LayoutInflater innerLayoutInflater = (LayoutInflater) layoutInflater;
        ViewGroup innerViewGroup = (ViewGroup) parent;
        // Unboxing a null attachToRoot throws NullPointerException before anything is inflated.
        boolean innerBoolean = (Boolean) attachToRoot;
        // A null inflater is rejected here, before inflation, with an exception naming the
        // parameter "p0".
        Intrinsics.checkNotNullParameter(innerLayoutInflater, "p0");
        // Inflating with attachToRoot false makes inflate return the layout root itself, which is
        // later cast to ConstraintLayout; the parent still supplies layout parameters.
        View inflate = innerLayoutInflater.inflate(R.layout.frag_chat, innerViewGroup, false);
        // Attaching by hand keeps the returned view as the root; if attachToRoot is true and
        // parent is null, addView throws.
        if (innerBoolean) {
            innerViewGroup.addView(inflate);
        }
        // Tracks the id of the view being looked up, reported if it is missing
        int missingId = R.id.bottom;
        // Each step sets missingId before its lookup, and the nesting runs a lookup only after all
        // earlier ones succeeded, so on failure missingId holds exactly the first absent id; for
        // example, if bottom and etMessage are found but guide is not, the exception names guide.
        Guideline guideline = (Guideline) ViewBindings.findChildViewById(inflate, R.id.bottom);
        if (guideline != null) {
            missingId = R.id.etMessage;
            AppCompatEditText appCompatEditText = (AppCompatEditText) ViewBindings.findChildViewById(inflate, R.id.etMessage);
            if (appCompatEditText != null) {
                missingId = R.id.guide;
                // guide is kept as a plain View without a cast, so any view type with this id
                // satisfies the check.
                View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.guide);
                if (findChildViewById != null) {
                    missingId = R.id.ivAvatar;
                    // A view that has the right id but a different type fails this cast with
                    // ClassCastException rather than the missing-view exception; the same holds
                    // for every cast lookup.
                    AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(inflate, R.id.ivAvatar);
                    if (avatarView != null) {
                        missingId = R.id.ivClose;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivClose);
                        if (appCompatImageView != null) {
                            missingId = R.id.ivJumpMap;
                            AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivJumpMap);
                            if (appCompatImageView2 != null) {
                                missingId = R.id.ivReport;
                                AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivReport);
                                if (appCompatImageView3 != null) {
                                    missingId = R.id.ivSwitch;
                                    AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(inflate, R.id.ivSwitch);
                                    if (appCompatImageView4 != null) {
                                        missingId = R.id.locationPanel;
                                        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(inflate, R.id.locationPanel);
                                        if (constraintLayout != null) {
                                            missingId = R.id.pasterAnimView;
                                            PasterAnimView pasterAnimView = (PasterAnimView) ViewBindings.findChildViewById(inflate, R.id.pasterAnimView);
                                            if (pasterAnimView != null) {
                                                missingId = R.id.rvEmojis;
                                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rvEmojis);
                                                if (recyclerView != null) {
                                                    missingId = R.id.rvList;
                                                    RecyclerView recyclerView2 = (RecyclerView) ViewBindings.findChildViewById(inflate, R.id.rvList);
                                                    if (recyclerView2 != null) {
                                                        missingId = R.id.start;
                                                        Barrier barrier = (Barrier) ViewBindings.findChildViewById(inflate, R.id.start);
                                                        if (barrier != null) {
                                                            missingId = R.id.tvLocation;
                                                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvLocation);
                                                            if (appCompatTextView != null) {
                                                                missingId = R.id.tvLocationDesc;
                                                                AppCompatTextView appCompatTextView2 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvLocationDesc);
                                                                if (appCompatTextView2 != null) {
                                                                    missingId = R.id.tvNickname;
                                                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvNickname);
                                                                    if (appCompatTextView3 != null) {
                                                                        missingId = R.id.tvSend;
                                                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(inflate, R.id.tvSend);
                                                                        if (appCompatTextView4 != null) {
                                                                            missingId = R.id.tvStatus;
                                                                            GradientTextView gradientTextView = (GradientTextView) ViewBindings.findChildViewById(inflate, R.id.tvStatus);
                                                                            if (gradientTextView != null) {
                                                                                // Reached only when every lookup succeeded; the root
                                                                                // must be a ConstraintLayout, and the views are
                                                                                // passed in the order they were found.
                                                                                return new ChatBinding((ConstraintLayout) inflate, guideline, appCompatEditText, findChildViewById, avatarView, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, constraintLayout, pasterAnimView, recyclerView, recyclerView2, appCompatTextView, appCompatTextView2, appCompatTextView3, appCompatTextView4, gradientTextView);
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
                            }
                        }
                    }
                }
            }
        }
        // Only reached after some lookup returned null; getResourceName turns the numeric id into
        // its full resource name for a readable message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        // The message ends with the resource name of the first missing view, such as one ending in
        // id/guide.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Forwards the function-reference metadata unchanged to FunctionReferenceImpl; here it is
     * called only to build INSTANCE.
     */
    public ChatFragmentInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
