/*
 * Holds the chat screen's views: eighteen id-named fields, each set once from its constructor
 * argument, plus five more names for views already held. No lookup or inflation happens here, so
 * every view arrives ready-made, and nothing checks it for null. Readers may use either the id
 * name or the other name, since both hold the same reference.
 */
package app.friend.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import fun.calrovel.app.ui.widget.AvatarView;
import fun.calrovel.app.ui.widget.GradientTextView;
import fun.calrovel.app.ui.widget.PasterAnimView;

/**
 * Binding for frag_chat (built by adapter.ChatFragmentInflater in this constructor order).
 * messageList, inputView, sendView and refresh name the same views for the readers that use them.
 */
public final class ChatBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final Guideline bottom;
    public final AppCompatEditText etMessage;
    public final View guide;
    public final AvatarView ivAvatar;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivJumpMap;
    public final AppCompatImageView ivReport;
    public final AppCompatImageView ivSwitch;
    public final ConstraintLayout locationPanel;
    public final PasterAnimView pasterAnimView;
    public final RecyclerView rvEmojis;
    public final RecyclerView rvList;
    public final AppCompatTextView tvLocation;
    public final AppCompatTextView tvLocationDesc;
    public final AppCompatTextView tvNickname;
    public final AppCompatTextView tvSend;
    public final GradientTextView tvStatus;
    /** rvList. */
    public final RecyclerView messageList;
    /** etMessage. */
    public final AppCompatEditText inputView;
    /** tvSend. */
    public final AppCompatTextView sendView;
    /** tvSend: the send control, disabled while a send is pending. */
    public final AppCompatTextView refresh;
    /** pasterAnimView (its `activated` flow is what ToggleLifecycleObserver switches). */
    public final PasterAnimView state;

    /**
     * Arguments are positional and many share a type (four AppCompatImageView, four
     * AppCompatTextView, two RecyclerView), so swapping two in a call still compiles but binds the
     * wrong views.
     */
    public ChatBinding(ConstraintLayout root, Guideline bottom, AppCompatEditText etMessage, View guide, AvatarView ivAvatar,
                       AppCompatImageView ivClose, AppCompatImageView ivJumpMap, AppCompatImageView ivReport, AppCompatImageView ivSwitch,
                       ConstraintLayout locationPanel, PasterAnimView pasterAnimView, RecyclerView rvEmojis, RecyclerView rvList,
                       AppCompatTextView tvLocation, AppCompatTextView tvLocationDesc, AppCompatTextView tvNickname,
                       AppCompatTextView tvSend, GradientTextView tvStatus) {
        this.root = root;
        this.bottom = bottom;
        this.etMessage = etMessage;
        this.guide = guide;
        this.ivAvatar = ivAvatar;
        this.ivClose = ivClose;
        this.ivJumpMap = ivJumpMap;
        this.ivReport = ivReport;
        this.ivSwitch = ivSwitch;
        this.locationPanel = locationPanel;
        this.pasterAnimView = pasterAnimView;
        this.rvEmojis = rvEmojis;
        this.rvList = rvList;
        this.tvLocation = tvLocation;
        this.tvLocationDesc = tvLocationDesc;
        this.tvNickname = tvNickname;
        this.tvSend = tvSend;
        this.tvStatus = tvStatus;
        // Each extra name is set from the same parameter as its id-named field, so the pairs
        // always hold one object. sendView and refresh both hold tvSend, so disabling the send
        // control through refresh also disables sendView.
        this.messageList = rvList;
        this.inputView = etMessage;
        this.sendView = tvSend;
        this.refresh = tvSend;
        this.state = pasterAnimView;
    }

    /**
     * Returns the ConstraintLayout passed first, typed as View; code that needs it as a
     * ConstraintLayout reads the root field instead.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
