package app.flow2;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import fun.calrovel.app.ui.common.ShareFragment;
import fun.calrovel.app.ui.point.SharePointFragment;

/**
 * Scroll listener of the horizontal share-option carousels: it keeps the fractional index of the
 * option under the centre on the fragment (scale / centerPosition; ShareOptionAdapter sizes the
 * options from it and a click on the centred option runs it) and rebinds the visible options.
 * Kinds written so far: 1 the point-share sheet (SharePointFragment), 3 the share sheet (ShareFragment); 2, the
 * invite sheet (InviteShareFragment), is InviteScrollListener.
 * The list is padded by sidePadding on both sides and each option is tile px wide, so a scroll
 * offset of n tiles centres option n.
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public final int sidePadding;
    public final int tile;
    public final Object fragment;
    public final int kind;

    public ScrollListener(LinearLayoutManager layoutManager, int sidePadding, int tile, Object fragment, int kind) {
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
            case 1: {
                SharePointFragment sharePoint = (SharePointFragment) this.fragment;
                sharePoint.scale = position;
                sharePoint.centerPosition = position;
                break;
            }
            // Kind 2 (the invite sheet) is in InviteScrollListener.
            case 3: {
                ShareFragment share = (ShareFragment) this.fragment;
                share.scale = position;
                share.centerPosition = position;
                break;
            }
            default:
                throw new IllegalStateException("ScrollListener kind " + this.kind + " is not written yet");
        }
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int first = this.layoutManager.findFirstVisibleItemPosition();
        int last = this.layoutManager.findLastVisibleItemPosition();
        if (adapter != null && first != RecyclerView.NO_POSITION && last >= first) {
            recyclerView.post(() -> adapter.notifyItemRangeChanged(first, last - first + 1, 0));
        }
    }
}
