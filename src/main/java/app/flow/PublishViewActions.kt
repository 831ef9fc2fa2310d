package app.flow

import androidx.navigation.fragment.findNavController
import androidx.core.view.SoftwareKeyboardControllerCompat
import `fun`.calrovel.app.ui.publish.PublishFragment

/**
 * The publish screen's visibility button, split out of [ViewActionHandler] (kind 22, same
 * arguments).
 */
class PublishViewActions(
    val target: Any?,
    val caseId: Int,
    val arg: Any?
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (caseId) {
            22 -> {
                val keyboard = target as SoftwareKeyboardControllerCompat
                val fragment = arg as PublishFragment
                // The keyboard is hidden before navigating up.
                keyboard.hide()
                fragment.findNavController().navigateUp()
                return Unit
            }
            else -> throw IllegalArgumentException("PublishViewActions kind $caseId")
        }
    }
}
