/*
 * Holds one map chat item's views: a pager, three page images, a message text and an unread count.
 * The constructor stores nine views. It also gives the root and the three images one extra name
 * each; the other views keep only their id name.
 */
package app.friend.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Binding for item_map_chat (built in app/adapter/MapChatAdapter.java in this constructor order).
 */
public final class TabViewHolder implements ViewBinding {
    public final ConstraintLayout root;
    public final View base;
    public final View grabber;
    public final AppCompatImageView ivPage1;
    public final AppCompatImageView ivPage2;
    public final AppCompatImageView ivPage3;
    public final ViewPager2 pager;
    public final AppCompatTextView tvMessage;
    public final AppCompatTextView tvUnreadCount;
    /**
     * rootView is the same ConstraintLayout as root.
     */
    public final ConstraintLayout rootView;
    /**
     * firstTab to thirdTab are ivPage1 to ivPage3 in the same order.
     */
    public final AppCompatImageView firstTab;
    public final AppCompatImageView secondTab;
    public final AppCompatImageView thirdTab;

    /**
     * The three AppCompatImageView parameters fix which image becomes firstTab, secondTab and
     * thirdTab. Passing them out of order would swap the tab aliases without any compile error.
     */
    public TabViewHolder(ConstraintLayout root, View base, View grabber, AppCompatImageView ivPage1, AppCompatImageView ivPage2, AppCompatImageView ivPage3, ViewPager2 pager, AppCompatTextView tvMessage, AppCompatTextView tvUnreadCount) {
        this.root = root;
        this.base = base;
        this.grabber = grabber;
        this.ivPage1 = ivPage1;
        this.ivPage2 = ivPage2;
        this.ivPage3 = ivPage3;
        this.pager = pager;
        this.tvMessage = tvMessage;
        this.tvUnreadCount = tvUnreadCount;
        this.rootView = root;
        this.firstTab = ivPage1;
        this.secondTab = ivPage2;
        this.thirdTab = ivPage3;
    }

    /**
     * Returns the ConstraintLayout root typed as a View.
     */
    @Override
    public View getRoot() {
        return this.root;
    }
}
