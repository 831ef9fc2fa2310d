package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Kind 1 of RecyclerScrollListener, moved to a class of its own: the moments list's autoplay (the
 * centred video plays once scrolling stops). Constructor as RecyclerScrollListener's.
 */
public final class MomentsScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public MomentsScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        switch (this.kind) {
            case 1:
                // State 0 is SCROLL_STATE_IDLE: once scrolling stops, the centred video plays.
                if (i == 0) {
                    MomentsAdapter.playCenteredVideo((MomentsAdapter) this.target, recyclerView);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        switch (this.kind) {
            case 1:
                MomentsAdapter momentsAdapter = (MomentsAdapter) this.target;
                // The attached flag is consumed by the first scroll callback. Playback starts then
                // only if the list is already idle.
                if (momentsAdapter.attached) {
                    momentsAdapter.attached = false;
                    if (recyclerView.getScrollState() == 0) {
                        MomentsAdapter.playCenteredVideo(momentsAdapter, recyclerView);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }
}
