package app.task

import `fun`.calrovel.app.ui.relation.NewApplicationFragment

/**
 * The friend application screen's back, split out of [UiCallback] (kind 25, same arguments).
 */
class NewApplicationCallbacks(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            25 -> {
                val fragment = payload as NewApplicationFragment
                fragment.dismiss()
                return Unit
            }
            else -> throw IllegalArgumentException("NewApplicationCallbacks kind $kind")
        }
    }
}
