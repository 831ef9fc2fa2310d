/*
 * Inflates the friend profile sheet layout and turns it into a FriendBinding, exposed as a
 * three-argument inflate function of inflater, parent and attach flag through one shared INSTANCE.
 * invoke checks fourteen child views in a fixed order, from btnChat to tvQrCode, nesting each
 * check inside the previous one. missingId always holds the id being looked up, so the first
 * missing view stops the chain and is named in the thrown NullPointerException. When all are
 * present they are passed to the binding in that same order, after the FrameLayout root.
 */
package app.friend;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;

import fun.calrovel.app.R;
import fun.calrovel.app.ui.widget.AvatarView;

import app.friend.binding.FriendBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class FriendBindingInflater extends FunctionReferenceImpl implements Function3 {
    /**
     * Tells the Kotlin function-reference base which function this object stands for: three
     * parameters, owner FriendBinding, name inflate and the given JVM signature, with flags 0.
     */
    public static final FriendBindingInflater INSTANCE = new FriendBindingInflater(3, FriendBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lfun/calrovel/app/databinding/FragFriendBinding;", 0);
    /** The same instance under the name the fragment reads. */
    public static final FriendBindingInflater BINDING_INFLATER = INSTANCE;

    /**
     * Public so the static INSTANCE can be built; other instances behave the same, since invoke
     * reads no instance state.
     */
    public FriendBindingInflater(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        // Arguments arrive untyped through Function3. Wrong types fail here with
        // ClassCastException, and a null attach flag fails on unboxing.
        LayoutInflater inflater = (LayoutInflater) p0;
        ViewGroup parent = (ViewGroup) p1;
        boolean attachToParent = (Boolean) p2;
        // attachToRoot is false so inflate returns the layout's own root rather than the parent.
        // That root is what the lookups search and what the binding holds.
        View view = inflater.inflate(R.layout.frag_friend, parent, false);
        // Adding the view by hand keeps the same root returned whether or not it is attached.
        if (attachToParent) {
            parent.addView(view);
        }
        // Id of the view being looked up, reported if it is missing
        int missingId = R.id.btnChat;
        // findChildViewById searches below the root. Each cast assumes the id sits on a view of
        // the named type; otherwise it fails with ClassCastException rather than the missing-view
        // error.
        MaterialButton btnChat = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnChat);
        if (btnChat != null) {
            missingId = R.id.btnContacts;
            MaterialButton btnContacts = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnContacts);
            if (btnContacts != null) {
                missingId = R.id.btnSetup;
                MaterialButton btnSetup = (MaterialButton) ViewBindings.findChildViewById(view, R.id.btnSetup);
                if (btnSetup != null) {
                    missingId = R.id.grabber;
                    // grabber and ivApplyFriend are kept as plain View, so any view type is
                    // accepted for them.
                    View grabber = ViewBindings.findChildViewById(view, R.id.grabber);
                    if (grabber != null) {
                        missingId = R.id.head;
                        ConstraintLayout head = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.head);
                        if (head != null) {
                            missingId = R.id.ivApplyFriend;
                            View ivApplyFriend = ViewBindings.findChildViewById(view, R.id.ivApplyFriend);
                            if (ivApplyFriend != null) {
                                missingId = R.id.ivAvatar;
                                AvatarView ivAvatar = (AvatarView) ViewBindings.findChildViewById(view, R.id.ivAvatar);
                                if (ivAvatar != null) {
                                    missingId = R.id.ivClose;
                                    AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivClose);
                                    if (ivClose != null) {
                                        missingId = R.id.ivEmpty;
                                        AppCompatImageView ivEmpty = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.ivEmpty);
                                        if (ivEmpty != null) {
                                            missingId = R.id.ivGender;
                                            AppCompatImageView ivGender = (AppCompatImageView) ViewBindings.findChildViewById(view,
                                                    R.id.ivGender);
                                            if (ivGender != null) {
                                                missingId = R.id.llNameGender;
                                                LinearLayout llNameGender = (LinearLayout) ViewBindings.findChildViewById(view, R.id.llNameGender);
                                                if (llNameGender != null) {
                                                    missingId = R.id.rvList;
                                                    RecyclerView rvList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rvList);
                                                    if (rvList != null) {
                                                        missingId = R.id.tvNickname;
                                                        AppCompatTextView tvNickname = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                R.id.tvNickname);
                                                        if (tvNickname != null) {
                                                            missingId = R.id.tvQrCode;
                                                            AppCompatTextView tvQrCode = (AppCompatTextView) ViewBindings.findChildViewById(view,
                                                                    R.id.tvQrCode);
                                                            if (tvQrCode != null) {
                                                                // Casting the root to FrameLayout requires the top
                                                                // element of frag_friend to be a FrameLayout.
                                                                return new FriendBinding((FrameLayout) view, btnChat, btnContacts,
                                                                        btnSetup, grabber, head, ivApplyFriend, ivAvatar, ivClose,
                                                                        ivEmpty, ivGender, llNameGender, rvList, tvNickname, tvQrCode);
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
        // For example, with only tvNickname absent, the chain stops at its check and missingId
        // equals R.id.tvNickname. The message then reads the prefix followed by that id's
        // package-qualified resource name.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
