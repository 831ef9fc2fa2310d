/*
 * Exposes the views of the contacts sheet under two sets of names. The constructor stores nine
 * views in fields named after their ids, then points seven descriptively named fields at those
 * same objects, so the two sets can never disagree. No lookup happens here; the caller passes
 * views from one inflated layout. getRoot returns the root ConstraintLayout.
 */
package app.friend.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import fun.calrovel.app.ui.widget.GradientTextView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for frag_contacts (ContactsFragment).
 * Descriptive names (the readers' names) hold the same views as the id names: countText = tvCount, moreButton = btnFriendApplies, header = grabber, footer = ivClose, recyclerView = rvList, ownerHeader = tvApply, ownerActions = btnFriendApplies.
 */
public class ContactsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View btnFriendApplies;
    public final View grabber;
    public final AppCompatImageView ivClose;
    public final RecyclerView rvList;
    public final GradientTextView tvApply;
    public final AppCompatTextView tvCount;
    /**
     * tvMutualFriendCount and tvTitle have no alias and are reachable only by these names.
     */
    public final AppCompatTextView tvMutualFriendCount;
    public final AppCompatTextView tvTitle;
    public final AppCompatTextView countText;
    public final View moreButton;
    public final View header;
    /**
     * footer keeps ivClose's AppCompatImageView type, while header stays a plain View like
     * grabber, so image methods work through footer without a cast.
     */
    public final AppCompatImageView footer;
    public final RecyclerView recyclerView;
    public final GradientTextView ownerHeader;
    public final View ownerActions;

    /**
     * btnFriendApplies and grabber are typed as plain View, so any View subclass in the layout can
     * fill them.
     */
    public ContactsBinding(ConstraintLayout root, View btnFriendApplies, View grabber, AppCompatImageView ivClose, RecyclerView rvList, GradientTextView tvApply, AppCompatTextView tvCount, AppCompatTextView tvMutualFriendCount, AppCompatTextView tvTitle) {
        this.root = root;
        this.btnFriendApplies = btnFriendApplies;
        this.grabber = grabber;
        this.ivClose = ivClose;
        this.rvList = rvList;
        this.tvApply = tvApply;
        this.tvCount = tvCount;
        this.tvMutualFriendCount = tvMutualFriendCount;
        this.tvTitle = tvTitle;
        this.countText = tvCount;
        this.moreButton = btnFriendApplies;
        this.header = grabber;
        this.footer = ivClose;
        this.recyclerView = rvList;
        this.ownerHeader = tvApply;
        // btnFriendApplies backs both moreButton and ownerActions, so a listener or visibility
        // change made through one name also shows through the other.
        this.ownerActions = btnFriendApplies;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
