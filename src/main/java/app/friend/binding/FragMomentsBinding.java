package app.friend.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of frag_moments (MomentsFragment, moments in the map area), built by
 * MomentsBindingInflater. sheet/recyclerView and header are the names MomentsFragment reads (the
 * list and the close button, aliases of rvList and ivClose).
 */
public final class FragMomentsBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final View grabber;
    public final AppCompatImageView ivClose;
    public final RecyclerView rvList;

    // aliases (same views)
    public final RecyclerView recyclerView;
    public final RecyclerView sheet;
    public final AppCompatImageView header;

    public FragMomentsBinding(ConstraintLayout root, View grabber, AppCompatImageView ivClose, RecyclerView rvList) {
        this.root = root;
        this.grabber = grabber;
        this.ivClose = ivClose;
        this.rvList = rvList;
        this.recyclerView = rvList;
        this.sheet = rvList;
        this.header = ivClose;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
