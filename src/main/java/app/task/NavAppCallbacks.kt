package app.task

import com.google.android.material.bottomsheet.BottomSheetBehavior
import `fun`.calrovel.app.ui.point.NavAppFragment

/**
 * NavAppFragment's cancel (kind 16 of [PointCallbacks], split out of [UiCallback]; same kind, same
 * arguments), in a class of its own so the navigation-app sheet does not reach the other point
 * screens.
 */
class NavAppCallbacks(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            16 -> {
                val fragment = payload as NavAppFragment
                val behavior = fragment.behavior
                // With a behavior, the sheet is hidden through it. Without one, the fragment is
                // dismissed directly.
                if (behavior != null) {
                    behavior.state = BottomSheetBehavior.STATE_HIDDEN
                } else {
                    fragment.dismiss()
                }
                return Unit
            }
            else -> throw IllegalArgumentException("NavAppCallbacks kind $kind")
        }
    }
}
