/*
 * Routes each frame of one ValueAnimator to the target picked by the kind code given at
 * construction. The target is held as Any and cast on every frame, so a kind that does not match
 * its target throws ClassCastException. Kind 1 expects an Int scroll offset, and every other kind
 * expects a Float fraction.
 */
package adapter

import android.animation.ValueAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import `fun`.calrovel.app.ui.message.PreviewFragment


internal class AnimatorDispatchListener(
    private val kind: Int,
    private val target: Any,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (kind) {
            0 -> {
                val floatValue = animator.animatedValue as Float
                (target as PreviewFragment).applyProgress(floatValue)
            }
            1 -> (target as TabLayout).scrollTo(animator.animatedValue as Int, 0)
            2 -> (target as TextInputLayout).collapsingTextHelper.setExpansionFraction(animator.animatedValue as Float)
            3 -> {
                // Turns the 0..1 fraction into a 0..255 alpha by truncation, so 0.5f gives 127.
                val i1 = (animator.animatedValue as Float * 255.0f).toInt()
                val b = FastScrollerFields(target)
                b.mVerticalThumbDrawable.setAlpha(i1)
                b.mVerticalTrackDrawable.setAlpha(i1)
                // Invalidating makes the list redraw with the new thumb and track alpha.
                b.mRecyclerView.invalidate()
            }
            else -> {
                val floatValue = animator.animatedValue as Float
                val i1 = (target as BottomSheetBehavior<*>).materialShapeDrawable
                // A null shape drawable just skips the frame.
                if (i1 != null) {
                    i1.setInterpolation(floatValue)
                }
            }
        }
    }
}
