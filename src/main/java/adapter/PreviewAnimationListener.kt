/*
 * Passes each frame's animated value, which must be a Float, to the preview fragment's
 * applyProgress. Every kind takes this same path, so the fragment sees one progress update per
 * frame.
 */
package adapter

import android.animation.ValueAnimator
import `fun`.calrovel.app.ui.message.PreviewFragment

internal class PreviewAnimationListener(
    private val kind: Int,
    private val fragment: PreviewFragment,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val floatValue = animator.animatedValue as Float
                fragment.applyProgress(floatValue)
            }
            else -> {
                val floatValue = animator.animatedValue as Float
                fragment.applyProgress(floatValue)
            }
        }
    }
}
