package app.invite.share

import app.transition.Transition

/**
 * Runs a share through the channel a share option stands for (ViewActionHandler case 19, the
 * click on an option); [action] does the sharing.
 */
class ShareController(private val action: (Transition) -> Unit) {
    companion object {
        @JvmStatic
        fun share(controller: ShareController, transition: Transition) = controller.action(transition)
    }
}
