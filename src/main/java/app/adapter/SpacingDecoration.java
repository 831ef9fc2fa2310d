/*
 * RecyclerView item decoration that sets each child's left, right and top insets from its adapter
 * position and a fixed spacing.
 */
package app.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

// Spreads the spacing evenly over a three-column grid.
public final class SpacingDecoration extends RecyclerView.ItemDecoration {

    public final int spacing;

    public SpacingDecoration(final int spacing) {
        this.spacing = spacing;
    }

    @Override
    public final void getItemOffsets(final Rect rect, final View view, final RecyclerView recyclerView, final RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(state, "state");
        int position = recyclerView.getChildAdapterPosition(view);
        // A child without an adapter position gets no offsets from this decoration.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        final int spacing = this.spacing;
        final int column = position % 3;
        // Example with spacing 30: columns 0, 1 and 2 get left/right insets of 0/20, 10/10 and
        // 20/0, so each gap between columns sums to 30. The first three positions get no top
        // inset.
        rect.left = column * spacing / 3;
        rect.right = spacing - (column + 1) * spacing / 3;
        if (position >= 3) {
            rect.top = spacing;
        }
    }
}
