package app.friend.binding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for frag_friend_applies (FriendAppliesFragment).
 * Descriptive names (the readers' names) hold the same views as the id names: header = grabber, footer = ivClose, recyclerView = rvList.
 */
public class FriendAppliesBinding implements ViewBinding {
    public final FrameLayout root;
    public final View grabber;
    public final AppCompatImageView ivClose;
    public final RecyclerView rvList;
    public final View header;
    public final AppCompatImageView footer;
    public final RecyclerView recyclerView;

    public FriendAppliesBinding(FrameLayout root, View grabber, AppCompatImageView ivClose, RecyclerView rvList) {
        this.root = root;
        this.grabber = grabber;
        this.ivClose = ivClose;
        this.rvList = rvList;
        this.header = grabber;
        this.footer = ivClose;
        this.recyclerView = rvList;
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
