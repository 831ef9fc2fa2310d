/*
 * A single update listener that serves several kinds of animation target, chosen by the type
 * passed at construction. Each branch casts target to the class it expects, reads the animated
 * value as Int or Float, and applies it. A target or animator of the wrong kind throws
 * ClassCastException; types with no branch, such as 3, 5, 7 or 8, do nothing.
 */
package app.dialog

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import `fun`.calrovel.app.ui.widget.PasterAnimView
import app.friend.binding.FriendBinding
import app.friend.binding.ProfileBinding

class ViewAnimListener(
    private val type: Int,
    private val target: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(type) {
            0 -> {
                // Type 0 fades the dialog's background gradient with an Int value, and is a no-op
                // until onStart has created that drawable.
                val target = target as BaseDialogFragment
                target.backgroundDrawable?.also {
                    val value = animation.animatedValue as Int
                    it.alpha = value
                }
            }
            1 -> {
                val target = target as Drawable
                val value = animation.animatedValue as Int
                target.alpha = value
            }
            2 -> {
                val target = target as androidx.camera.view.ScreenFlashView
                // Logs each Float value before applying it as the view's alpha.
                androidx.camera.core.Logger.d("ScreenFlashView", "animateToFullOpacity: value = ${animation.animatedValue as Float}")
                val value = animation.animatedValue as Float
                target.alpha = value
            }
            4 -> {
                // Type 4 forwards the same animation unchanged to the wrapped listener.
                val target = target as ValueAnimator.AnimatorUpdateListener
                target.onAnimationUpdate(animation) // ke.m_2 (material-internal target): its own listener
            }
            // Kinds 5 (CaptureView) and 7 (ScanView) are in WidgetAnimListener.
            6 -> {
                // Only the text paint fades; invalidate is needed because changing the paint alone
                // does not redraw the view.
                val target = target as PasterAnimView
                val paint = target.textPaint
                val value = animation.animatedValue as Int
                paint.alpha = value
                target.invalidate()
            }
            9 -> {
                val target = target as androidx.media3.ui.DefaultTimeBar
                val value = animation.animatedValue as Float
                target.invalidate() // scrubber scale (private in media3 DefaultTimeBar) follows the value
            }
            10 -> {
                // Type 10 expects a Float alpha in the view's 0 to 1 range.
                val target = target as android.view.View // ue.i: material end-icon delegate's icon view
                val value = animation.animatedValue as Float
                target.alpha = value
            }
            11 -> {
                val target = target as com.airbnb.lottie.LottieDrawable
                // A null mode counts as AUTOMATIC; with ENABLED the method returns right after
                // invalidating.
                val mode = target.asyncUpdates
                val last = mode ?: com.airbnb.lottie.AsyncUpdates.AUTOMATIC
                if (last == com.airbnb.lottie.AsyncUpdates.ENABLED) {
                    target.invalidateSelf()
                    return
                }
                target.invalidateSelf() // compositionLayer.setProgress is internal to Lottie
            }
        }
    }
}
