package app.coroutine

import android.graphics.Path
import app.friend.binding.CodeInputBinding
import `fun`.calrovel.app.ui.widget.FootprintMaskView
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collectors of several screens, selected by kind; target is what the kind updates. Kinds written
 * so far:
 * 1 - the code screen's submit button, opaque while six digits are typed;
 * 14 - the footprint mask: each combined value is the Path of the visited circles, which the
 *      mask view leaves clear and tints around (FootprintTask).
 */
class FlowCollectorAdapter(@JvmField val kind: Int, @JvmField val target: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                val binding = target as CodeInputBinding
                val complete = value as Boolean
                binding.submitButton.alpha = if (complete) 1f else 0.5f
            }
            14 -> {
                val view = target as FootprintMaskView
                view.maskPath = value as Path
                view.invalidate()
            }
            else -> throw IllegalStateException("FlowCollectorAdapter kind $kind is not written yet")
        }
    }
}
