package app.flow

import androidx.navigation.fragment.findNavController
import androidx.core.view.SoftwareKeyboardControllerCompat as CustomMapListener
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
                val listener = target as CustomMapListener
                val fragment = arg as PublishFragment
                // The listener is dismissed before navigating up.
                listener.hide()
                fragment.findNavController().navigateUp()
                return Unit
            }
            else -> throw IllegalArgumentException("PublishViewActions kind $caseId")
        }
    }
}
