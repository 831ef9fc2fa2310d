package app.flow2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fun.calrovel.app.ui.relation.InviteShareFragment;

/**
 * Kind 2 of the merged ScrollListener, moved to a class of its own: the invite sheet's share-option
 * carousel. It keeps the fractional index of the option under the centre on the fragment (scale /
 * centerPosition; InviteOptionAdapter sizes the options from it) and rebinds the visible options.
 * Constructor as ScrollListener's, so the caller only changes the class name.
 */
public final class InviteScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public final int sidePadding;
    public final int tile;
    public final Object fragment;
    public final int kind;

    public InviteScrollListener(LinearLayoutManager layoutManager, int sidePadding, int tile, Object fragment, int kind) {
        this.layoutManager = layoutManager;
        this.sidePadding = sidePadding;
        this.tile = tile;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (this.tile <= 0) {
            return;
        }
        float position = recyclerView.computeHorizontalScrollOffset() / (float) this.tile;
        switch (this.kind) {
            case 2: {
                InviteShareFragment invite = (InviteShareFragment) this.fragment;
                invite.scale = position;
                invite.centerPosition = position;
                break;
            }
            default:
                throw new IllegalStateException("InviteScrollListener kind " + this.kind);
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int first = this.layoutManager.findFirstVisibleItemPosition();
        int last = this.layoutManager.findLastVisibleItemPosition();
        if (adapter != null && first != RecyclerView.NO_POSITION && last >= first) {
            recyclerView.post(() -> adapter.notifyItemRangeChanged(first, last - first + 1, 0));
        }
    }
}
