package app.flow

import app.friend.binding.CodeInputBinding
import `fun`.calrovel.app.R
import `fun`.calrovel.app.ui.login.CodeInputFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collectors that run while a screen is resumed, selected by kind. Kinds written so far:
 * 1 - the code screen's resend countdown (seconds left, -1 when a new code may be asked for)
 *     after its title.
 */
class ResumableTask(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val extra: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                val binding = target as CodeInputBinding
                val fragment = extra as CodeInputFragment
                val left = (value as Number).toInt()
                val title = fragment.getString(R.string.login_code_title)
                binding.tvTips.text = if (left >= 0) "$title (${left}s)" else title
            }
            else -> throw IllegalStateException("ResumableTask kind $kind is not written yet")
        }
    }
}
