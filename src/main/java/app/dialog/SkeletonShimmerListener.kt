package app.dialog

import android.animation.ValueAnimator
import `fun`.calrovel.app.ui.widget.SkeletonView

/**
 * The skeleton shimmer's frame listener (type 8 of ViewAnimListener, moved to a class of its own):
 * each frame moves the shimmer and redraws the SkeletonView.
 */
class SkeletonShimmerListener(
    private val target: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val target = target as SkeletonView
        // A soft cast, so a non-Float value skips the frame instead of throwing.
        val value = animation.animatedValue as? Float
        if (value != null) {
            target.shimmerProgress = value
            target.invalidate()
        }
    }
}
