/*
 * Wraps FriendApplicationBinding's inflate as a three-argument Kotlin function, so callers can
 * pass INFLATER wherever an inflater of type (LayoutInflater, ViewGroup, Boolean) is expected.
 * invoke inflates the new-friend-application layout and, if asked, attaches it to the parent. It
 * then looks up each required child in a fixed order and builds the binding only when all are
 * found. Otherwise it throws and names the first missing id.
 */
package app.relation;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.widget.AvatarView;

import app.friend.binding.FriendApplicationBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class FriendApplicationInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Shared instance with arity 3. The name and signature strings describe the referenced inflate
     * method and are what the reference reports about itself.
     */
    public static final FriendApplicationInflater INFLATER = new FriendApplicationInflater(3, FriendApplicationBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragNewFriendApplicationBinding;", 0);

    public FriendApplicationInflater(int i, Class cls, String str, String str2, int i2) {
        super(i, cls, str, str2, i2);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        LayoutInflater p02 = (LayoutInflater) p0;
        ViewGroup viewGroup = (ViewGroup) p1;
        boolean booleanValue = ((Boolean) p2).booleanValue();
        // Only the inflater is null-checked. When the flag is true the parent must also be
        // non-null, or addView fails.
        Intrinsics.checkNotNullParameter(p02, "p0");
        // Inflating with attach false and then adding the view by hand lets the parent's layout
        // params apply, while the flag alone decides attachment.
        View view = p02.inflate(R.layout.frag_new_friend_application, viewGroup, false);
        if (booleanValue) {
            viewGroup.addView(view);
        }
        // i always holds the id currently being looked up, so the exception below names the exact
        // view that was absent.
        int i = R.id.bottom;
        View viewX = ViewBindings.findChildViewById(view, R.id.bottom);
        if (viewX != null) {
            i = R.id.card;
            View viewX2 = ViewBindings.findChildViewById(view, R.id.card);
            if (viewX2 != null) {
                i = R.id.ivAvatar;
                AvatarView avatarView = (AvatarView) ViewBindings.findChildViewById(view, R.id.ivAvatar);
                if (avatarView != null) {
                    i = R.id.ivClose;
                    AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivClose);
                    if (appCompatImageView != null) {
                        i = R.id.ivRefuse;
                        AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivRefuse);
                        if (appCompatImageView2 != null) {
                            i = R.id.tvAccept;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvAccept);
                            if (appCompatTextView != null) {
                                i = R.id.tvAddTip;
                                // tvAddTip must exist but is not stored in the binding.
                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvAddTip) != null) {
                                    i = R.id.tvDistance;
                                    AppCompatTextView appCompatTextView3 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvDistance);
                                    if (appCompatTextView3 != null) {
                                        i = R.id.tvMutualFriendCount;
                                        AppCompatTextView appCompatTextView4 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvMutualFriendCount);
                                        if (appCompatTextView4 != null) {
                                            i = R.id.tvNickname;
                                            AppCompatTextView appCompatTextView5 = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvNickname);
                                            if (appCompatTextView5 != null) {
                                                i = R.id.tvWantAdd;
                                                // tvWantAdd is likewise required but not kept.
                                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, R.id.tvWantAdd) != null) {
                                                    // The root view must be a ConstraintLayout, or this
                                                    // cast throws.
                                                    return new FriendApplicationBinding((ConstraintLayout) view, viewX, viewX2, avatarView, appCompatImageView, appCompatImageView2, appCompatTextView, appCompatTextView3, appCompatTextView4, appCompatTextView5);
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
        // For example, if ivClose is missing, i was last set to R.id.ivClose, and the message ends
        // with that id's resource name in package:type/entry form.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
