package app.task

import `fun`.calrovel.app.ui.other.TeenagerActivity

/**
 * The teenager screen's cancel button (kind 9 of the task package's shared UI callback, split
 * out): it closes the screen.
 */
class TeenagerCancelCallback(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            9 -> {
                val activity = payload as TeenagerActivity
                activity.finish()
                return Unit
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
