/*
 * Gives the invite share sheet's code its poster pager, the page indicator, the share target list
 * and the save and close buttons as final typed fields. btnClose, btnInvite and rvShare reference
 * the same objects as ivClose, btnSave and rvList, so a change made through either name shows on
 * the one view.
 */
package app.friend.binding;

import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import fun.calrovel.app.ui.widget.TabIndicator;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for frag_invite_share (InviteShareFragment).
 * Descriptive names (the readers' names) hold the same views as the id names: btnClose = ivClose, btnInvite = btnSave, rvShare = rvList.
 */
public class InviteShareBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatTextView btnSave;
    public final View grabber;
    public final TabIndicator indicator;
    public final AppCompatImageView ivClose;
    public final RecyclerView rvList;
    /**
     * viewPager and indicator have no second name, so readers use the id names.
     */
    public final ViewPager2 viewPager;
    public final AppCompatImageView btnClose;
    public final AppCompatTextView btnInvite;
    public final RecyclerView rvShare;

    /**
     * Stores root and six children, then copies three of them into the alias fields; no view is
     * created or searched for here.
     */
    public InviteShareBinding(ConstraintLayout root, AppCompatTextView btnSave, View grabber, TabIndicator indicator, AppCompatImageView ivClose, RecyclerView rvList, ViewPager2 viewPager) {
        this.root = root;
        this.btnSave = btnSave;
        this.grabber = grabber;
        this.indicator = indicator;
        this.ivClose = ivClose;
        this.rvList = rvList;
        this.viewPager = viewPager;
        this.btnClose = ivClose;
        this.btnInvite = btnSave;
        this.rvShare = rvList;
    }

    /**
     * Returns root typed as ConstraintLayout, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
