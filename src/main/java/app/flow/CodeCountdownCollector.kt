package app.flow

import app.friend.binding.CodeInputBinding
import `fun`.calrovel.app.R
import `fun`.calrovel.app.ui.login.CodeInputFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * The code screen's collector while it is resumed, split out of the package's shared collector of
 * resumed screens (kind 1, same arguments):
 * 1 - the code screen's resend countdown (seconds left, -1 when a new code may be asked for)
 *     after its title.
 */
class CodeCountdownCollector(@JvmField val target: Any?, @JvmField val kind: Int, @JvmField val extra: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            1 -> {
                val binding = target as CodeInputBinding
                val fragment = extra as CodeInputFragment
                val left = (value as Number).toInt()
                val title = fragment.getString(R.string.login_code_title)
                binding.tvTips.text = if (left >= 0) "$title (${left}s)" else title
            }
            else -> throw IllegalArgumentException("CodeCountdownCollector kind $kind")
        }
    }
}
