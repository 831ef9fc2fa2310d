package app.geo.tasks

import com.google.android.material.bottomsheet.BottomSheetBehavior
import `fun`.calrovel.app.ui.point.CreatePointFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * The create-point screen's ui state collector (kind 7 of the merged flow collector, which
 * FragmentObserverJob collects PointSearchViewModel.uiState with; not in the tree, written from its
 * caller): the value is true while the user searches or names a place (either field has focus),
 * and the sheet then opens fully so the list and the keyboard both have room.
 */
class CreatePointUiCollector(@JvmField val kind: Int, @JvmField val target: Any?) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val fragment = target as CreatePointFragment
        if (value == true) {
            fragment.bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
