package app.friend.binding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import android.view.View;

/**
 * View binding for frag_share (ShareFragment).
 * Descriptive names (the readers' names) hold the same views as the id names: actionButton = ivClose, recyclerView = rvList.
 */
public class ShareFragmentBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final AppCompatImageView ivClose;
    public final RecyclerView rvList;
    public final AppCompatImageView actionButton;
    public final RecyclerView recyclerView;

    public ShareFragmentBinding(ConstraintLayout root, AppCompatImageView ivClose, RecyclerView rvList) {
        this.root = root;
        this.ivClose = ivClose;
        this.rvList = rvList;
        this.actionButton = ivClose;
        this.recyclerView = rvList;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
