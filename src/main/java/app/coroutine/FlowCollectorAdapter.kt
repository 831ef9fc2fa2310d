package app.coroutine

import app.friend.binding.CodeInputBinding
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collectors of several screens, selected by kind; target is what the kind updates. Kinds written
 * so far:
 * 1 - the code screen's submit button, opaque while six digits are typed.
 */
class FlowCollectorAdapter(@JvmField val kind: Int, @JvmField val target: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                val binding = target as CodeInputBinding
                val complete = value as Boolean
                binding.submitButton.alpha = if (complete) 1f else 0.5f
            }
            else -> throw IllegalStateException("FlowCollectorAdapter kind $kind is not written yet")
        }
    }
}
