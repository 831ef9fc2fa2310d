package app.task

import `fun`.calrovel.app.ui.other.UpdateActivity

/**
 * The update dialog's cancel button, shown for an optional update (kind 10 of the task package's
 * shared UI callback, split out): it closes the dialog.
 */
class UpdateCancelCallback(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            10 -> {
                val activity = payload as UpdateActivity
                activity.finish()
                return Unit
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
