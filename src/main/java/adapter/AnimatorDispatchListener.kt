package adapter

import android.animation.ValueAnimator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import `fun`.calrovel.app.ui.message.PreviewFragment
import pe.g_2
import v5.p_2

/**
 * kind fixes target's type: 0 PreviewFragment, 1 TabLayout, 2 TextInputLayout, 3 p_2, else
 * BottomSheetBehavior; mismatches throw ClassCastException.
 */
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
            // Needs an Int animator; the value becomes the horizontal scroll offset.
            1 -> (target as TabLayout).scrollTo(animator.animatedValue as Int, 0)
            2 -> (target as TextInputLayout).y1.m(animator.animatedValue as Float)
            3 -> {
                // A value of 0.5 becomes alpha 127, since 127.5 truncates.
                val i1 = (animator.animatedValue as Float * 255.0f).toInt()
                val b = target as p_2
                b.c.setAlpha(i1)
                b.d.setAlpha(i1)
                b.s.invalidate()
            }
            else -> {
                val floatValue = animator.animatedValue as Float
                val i1 = (target as BottomSheetBehavior<*>).i
                if (i1 != null) {
                    val b: g_2 = i1.b
                    // Unchanged values skip the writes and invalidateSelf.
                    if (b.j != floatValue) {
                        b.j = floatValue
                        i1.f = true
                        i1.g = true
                        i1.invalidateSelf()
                    }
                }
            }
        }
    }
}
