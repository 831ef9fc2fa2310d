package app.dialog

import android.animation.ValueAnimator
import `fun`.calrovel.app.ui.widget.CaptureView
import `fun`.calrovel.app.ui.widget.ScanView

/**
 * Kinds 5 and 7 of the merged ViewAnimListener, moved to a class of its own: the capture button's
 * sweep (CaptureView) and the scan line (ScanView) follow the animated value. Constructor as
 * ViewAnimListener's, so callers only change the class name; other types do nothing.
 */
class WidgetAnimListener(
    private val type: Int,
    private val target: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(type) {
            5 -> {
                val target = target as CaptureView
                val kt = CaptureView.STATE_IDLE
                val value = animation.animatedValue as Float
                target.sweepAngle = value
                target.invalidate()
            }
            7 -> {
                val target = target as ScanView
                // Offset is progress times height minus stroke width, floored at 0: 0.5 × 400 − 4
                // = 196, and 0 × 400 − 4 = −4 becomes 0.
                val value = animation.animatedValue as Float * target.height - target.strokeWidth
                target.scanOffset = if (value < 0) 0f else value
                target.invalidate()
            }
        }
    }
}
