package points

import app.friend.binding.FragStayPointsBinding
import `fun`.calrovel.app.ui.point.StayPointsFragment

/**
 * Collects StayPointsFragment.location (the point the sheet is about) into its binding; not
 * written yet: the stay-point sheet's own collectors live with StayPointsFragment.
 */
class StayPointsUpdater(@JvmField val fragment: StayPointsFragment, @JvmField val binding: FragStayPointsBinding) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        throw IllegalStateException("StayPointsUpdater is not written yet")
    }
}
