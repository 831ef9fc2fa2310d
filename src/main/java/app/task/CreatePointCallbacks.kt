package app.task

import androidx.navigation.fragment.findNavController
import `fun`.calrovel.app.bean.TempPointBean
import `fun`.calrovel.app.ui.point.CreatePointFragment
import listener.OnItemClickListener2

/**
 * The create-point screen's kind 15 of the point callbacks (PointCallbacks, from UiCallback), moved
 * to a class of its own: a place picked in the search list goes back to the screen that asked
 * (pick-only) or opens on the stay-points screen to be marked. The list's rows hand it their
 * place as an OnItemClickListener2.
 */
class CreatePointCallbacks(
    @JvmField val kind: Int,
    @JvmField val payload: Any?,
) : (Any?) -> Any?, OnItemClickListener2 {

    override fun onItemClick(bean: TempPointBean) {
        invoke(bean)
    }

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
            else -> throw IllegalArgumentException("CreatePointCallbacks kind $kind")
        }
    }
}
