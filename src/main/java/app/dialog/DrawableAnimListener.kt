/*
 * Feeds each frame of a ValueAnimator into a GradientDrawable, writing the animated value to
 * either its alpha or its gradient radius as chosen by type.
 */
package app.dialog

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable

class DrawableAnimListener(
    private val drawable: GradientDrawable,
    private val type: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // Types 0, 2 and 4 expect an Int animator and set alpha; 1, 3 and any other value expect a
        // Float and set gradientRadius. A mismatched animator throws ClassCastException on the
        // first frame.
        when(type) {
            0 -> {
                val value = animation.animatedValue as Int
                drawable.alpha = value
            }
            1 -> {
                val value = animation.animatedValue as Float
                drawable.gradientRadius = value
            }
            2 -> {
                val value = animation.animatedValue as Int
                drawable.alpha = value
            }
            3 -> {
                val value = animation.animatedValue as Float
                drawable.gradientRadius = value
            }
            4 -> {
                val value = animation.animatedValue as Int
                drawable.alpha = value
            }
            else -> {
                val value = animation.animatedValue as Float
                drawable.gradientRadius = value
            }
        }
    }
}
