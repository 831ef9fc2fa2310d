package app.flow2

import `fun`.calrovel.app.ui.main.MainFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import repository.EventBus

class MainFragmentTask(private val fragment: MainFragment) {

    /**
     * Clears the field even when the popup was already null.
     */
    suspend fun dismissPopupAfterDelay() {
        delay(2000L)
        val popup = fragment.popupWindow
        if (popup != null) {
            popup.dismiss()
        }
        fragment.popupWindow = null
    }

    suspend fun collectMainFlows() {
        // distinctUntilChanged keeps repeated map states from calling onMapStateChanged again;
        // combine waits until both flows have emitted.
        val mapFlow = MappedStateFlow(fragment.getMainViewModel().mapState, 0).distinctUntilChanged()
        val statusFlow = fragment.statusViewModel.statusFlow

        combine(mapFlow, statusFlow) { mapValue, statusValue ->
            fragment.onMapStateChanged(mapValue, statusValue)
        }.collect()
    }

    suspend fun collectClosestResult() {
        val viewModel = fragment.getMainViewModel()

        viewModel.closestResult.collect()
    }

    suspend fun collectPoints() {
        EventBus.events(21).collect(MainFlowCollector(fragment, 1))
    }
}
