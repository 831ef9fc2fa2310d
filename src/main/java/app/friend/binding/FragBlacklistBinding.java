/*
 * Holds the blacklist sheet's four views. The constructor gives ivClose and grabber one extra name
 * each and rvList two, all by copying the same references. getRoot returns the root.
 */
package app.friend.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for frag_blacklist (BlacklistBindingInflater's constructor order). Descriptive names its readers use hold the same views.
 */
public final class FragBlacklistBinding implements ViewBinding {
    /**
     * Here the root is a FrameLayout, and getRoot returns that type, so code that casts this root
     * to ConstraintLayout would fail.
     */
    public final android.widget.FrameLayout root;
    public final android.view.View grabber;
    public final androidx.appcompat.widget.AppCompatImageView ivClose;
    public final androidx.recyclerview.widget.RecyclerView rvList;
    public final androidx.appcompat.widget.AppCompatImageView icon;
    public final android.view.View divider;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * recyclerView and list are both rvList, so an adapter set through either name is the one all
     * three names show.
     */
    public final androidx.recyclerview.widget.RecyclerView list;

    public FragBlacklistBinding(android.widget.FrameLayout root, android.view.View grabber, androidx.appcompat.widget.AppCompatImageView ivClose, androidx.recyclerview.widget.RecyclerView rvList) {
        this.root = root;
        this.grabber = grabber;
        this.ivClose = ivClose;
        this.rvList = rvList;
        this.icon = ivClose;
        this.divider = grabber;
        this.recyclerView = rvList;
        this.list = rvList;
    }

    @Override
    public final android.widget.FrameLayout getRoot() {
        return this.root;
    }
}
