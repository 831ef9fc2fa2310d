/*
 * Holds the views of the frag_fogy_mode sheet. The constructor stores the five views it is given,
 * then points icon at ivClose, divider at grabber and tabLayout at tabs. Each alias is therefore
 * the same object as its source. No lookup or checks run here, and getRoot returns the root
 * ConstraintLayout.
 */
package app.friend.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for frag_fogy_mode (FogyModeBindingInflater's constructor order). Descriptive names its readers use hold the same views.
 */
public final class FogyModeBinding implements ViewBinding {
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final android.view.View grabber;
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    public final com.google.android.material.tabs.TabLayout tabs;
    /**
     * viewPager has no alias, and nothing here links it to tabs, so the caller must connect the
     * tab strip to the pager.
     */
    public final androidx.viewpager2.widget.ViewPager2 viewPager;
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final android.view.View divider;
    public final com.google.android.material.tabs.TabLayout tabLayout;

    public FogyModeBinding(androidx.constraintlayout.widget.ConstraintLayout root, android.view.View grabber, androidx.appcompat.widget.AppCompatImageView ivClose, com.google.android.material.tabs.TabLayout tabs, androidx.viewpager2.widget.ViewPager2 viewPager) {
        this.root = root;
        this.grabber = grabber;
        this.ivClose = ivClose;
        this.tabs = tabs;
        this.viewPager = viewPager;
        this.icon = ivClose;
        this.divider = grabber;
        this.tabLayout = tabs;
    }

    @Override
    public final androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return this.root;
    }
}
