package app.task

import androidx.navigation.fragment.findNavController
import `fun`.calrovel.app.ui.moment.LocationFragment
import `fun`.calrovel.app.ui.moment.MomentsFragment

/**
 * The moment screens' callbacks, split out of [UiCallback] (same kinds, same arguments): the
 * location picker's close (5) and the moments list's header refresh (6).
 */
class MomentCallbacks(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            5 -> {
                val fragment = payload as LocationFragment
                fragment.findNavController().navigateUp()
                return Unit
            }
            6 -> {
                val fragment = payload as MomentsFragment
                fragment.headerAdapter.refresh()
                return Unit
            }
            else -> throw IllegalArgumentException("MomentCallbacks kind $kind")
        }
    }
}
