package app.task

import androidx.navigation.fragment.findNavController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import `fun`.calrovel.app.bean.TempPointBean
import `fun`.calrovel.app.ui.point.CreatePointFragment
import `fun`.calrovel.app.ui.point.NavAppFragment
import `fun`.calrovel.app.ui.point.ShareToChatFragment

/**
 * The point screens' callbacks, split out of [UiCallback] (same kinds, same arguments): the
 * picked point of CreatePointFragment (15), NavAppFragment's cancel (16) and ShareToChatFragment's
 * close (17).
 */
class PointCallbacks(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : (Any?) -> Any? {

    override fun invoke(result: Any?): Any? {
        when (kind) {
            15 -> {
                val fragment = payload as CreatePointFragment
                val point = result as TempPointBean
                if (fragment.pickOnly) {
                    val navController = fragment.findNavController()
                    // The picked point goes back to the previous entry under "location". If there
                    // is no previous entry, it is dropped, but navigation still goes up.
                    navController.previousBackStackEntry?.savedStateHandle?.set("location", point)
                    navController.navigateUp()
                } else {
                    val startTime = fragment.startTime
                    // The point is shown with the fragment's own location and start time in place
                    // of the point's values.
                    fragment.showPoint(point.copy(geo = fragment.location, startTime = startTime))
                }
                return Unit
            }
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
            17 -> {
                val fragment = payload as ShareToChatFragment
                fragment.dismiss()
                return Unit
            }
            else -> throw IllegalArgumentException("PointCallbacks kind $kind")
        }
    }
}
