/*
 * LinearSmoothScroller whose scroll time grows more slowly than the distance, scaled by
 * distanceScale.
 */
package app.adapter;

import android.content.Context;
import androidx.recyclerview.widget.LinearSmoothScroller;

public final class ScaledLayoutManager extends LinearSmoothScroller {

    public float distanceScale;

    public ScaledLayoutManager(final Context context) {
        super(context);
    }

    // Scroll time grows with the distance to the power of 0.4.
    @Override
    public final int calculateTimeForScrolling(final int n) {
        // Example: n = 64 and distanceScale 2 give 32^0.4 = 4, so the scroll takes 40 ms.
        final double pow = Math.pow((double) Math.abs(n) / this.distanceScale, 0.4);
        return (int)Math.ceil(pow * 10);
    }
}
