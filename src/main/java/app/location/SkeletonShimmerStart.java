package app.location;

import android.animation.ValueAnimator;
import fun.calrovel.app.ui.widget.SkeletonView;

/**
 * The skeleton shimmer's start, posted by SkeletonView (kind 28 of ScreenViewTask, moved to a class
 * of its own): target is the SkeletonView.
 */
public final class SkeletonShimmerStart implements Runnable {
    public final Object target;

    public SkeletonShimmerStart(Object obj) {
        this.target = obj;
    }

    @Override
    public final void run() {
        ValueAnimator shimmerAnimator = ((SkeletonView) this.target).shimmerAnimator;
        // Skipped when no shimmer animator exists.
        if (shimmerAnimator != null) {
            shimmerAnimator.start();
        }
        return;
    }
}
