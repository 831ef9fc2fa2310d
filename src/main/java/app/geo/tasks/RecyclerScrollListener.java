/*
 * Scroll listener whose kind selects the behaviour. No kind reacts to scroll state changes, and
 * only kind 2 reacts to scrolling. For kind 2, each scroll recomputes, on the v5.p_2 object in
 * target, whether each axis can scroll, plus two derived values per axis. It then calls g with 0
 * or 1, depending on those flags and the current state v.
 */
package app.geo.tasks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MomentsAdapter;

import app.friend.binding.FragCreatePointBinding;

public final class RecyclerScrollListener extends RecyclerView.OnScrollListener {
    public final int kind;
    public final Object target;

    public RecyclerScrollListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int i) {
        View findViewById;
        switch (this.kind) {
            // Kind 1 (the moments list's autoplay) is in app/adapter/MomentsScrollListener.
            default:
                return;
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
        switch (this.kind) {
            case 2:
                v5.p_2 scroller = (v5.p_2) this.target;
                int computeHorizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();
                int computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset();
                int minRange = scroller.a;
                int computeVerticalScrollRange = scroller.s.computeVerticalScrollRange();
                int height = scroller.r;
                // An axis counts only when its content range exceeds the stored size and that size
                // is at least a; for example, height 1000 and range 4000 qualify when a is at most
                // 1000.
                scroller.t = computeVerticalScrollRange - height > 0 && height >= minRange;
                int computeHorizontalScrollRange = scroller.s.computeHorizontalScrollRange();
                int width = scroller.q;
                boolean z = computeHorizontalScrollRange - width > 0 && width >= minRange;
                scroller.u = z;
                // With neither axis scrollable, g(0) is called only if v is not already 0.
                if (!scroller.t && !z) {
                    if (scroller.v != 0) {
                        scroller.g(0);
                        return;
                    }
                    return;
                }
                if (scroller.t) {
                    float f = height;
                    // Example: height 1000, range 4000 and offset 1000 give l = (500 + 1000) *
                    // 1000 / 4000 = 375 and k = min(1000, 1000000 / 4000) = 250. The horizontal
                    // values follow the same formulas.
                    scroller.l = (int) ((f / 2.0f + computeVerticalScrollOffset) * f / computeVerticalScrollRange);
                    scroller.k = Math.min(height, height * height / computeVerticalScrollRange);
                }
                if (scroller.u) {
                    float f = width;
                    scroller.o = (int) ((f / 2.0f + computeHorizontalScrollOffset) * f / computeHorizontalScrollRange);
                    scroller.n = Math.min(width, width * width / computeHorizontalScrollRange);
                }
                int state = scroller.v;
                // Only states 0 and 1 lead to g(1); any other state is left as it is.
                if (state == 0 || state == 1) {
                    scroller.g(1);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
