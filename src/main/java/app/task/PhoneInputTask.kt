package app.task

import app.friend.binding.PhoneInputBinding
import `fun`.calrovel.app.R
import `fun`.calrovel.app.ui.login.PhoneInputFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlin.coroutines.Continuation

/**
 * The phone screen's state on its views (kind 1): the send button waits out the resend countdown
 * ("Ns" left) and is dimmed while the number cannot be one of the chosen region.
 */
class PhoneInputTask(
    private val fragment: PhoneInputFragment,
    private val binding: PhoneInputBinding,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        combine(fragment.loading, fragment.countdown) { valid, left -> (valid as Boolean) to (left as Int) }
            .collect { (valid, left) ->
                val button = binding.nextButton as android.widget.TextView
                button.isEnabled = left < 0
                button.alpha = if (valid && left < 0) 1f else 0.5f
                if (left >= 0) {
                    button.text = fragment.getString(R.string.btn_resend_code, left)
                } else {
                    button.setText(R.string.btn_get_code)
                }
            }
    }
}
