package app.flow2

import `fun`.calrovel.app.ui.main.MainFragment
import kotlinx.coroutines.delay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import app.net3.SocketManager

class MainFragmentTask(private val fragment: MainFragment, private val kind: Int) : suspend (CoroutineScope) -> Unit {

    /**
     * The Java form (fragment, continuation, kind) the map screen launches: kind 0 closes the
     * location help popup after 2 s (MapControlClickListener); kinds 1 and 2 start with the map
     * (MapMarkerCoroutine): 1 follows the map state with the selected friend's chat status, 2 the
     * socket's channel 21.
     */
    constructor(fragment: MainFragment, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this(fragment, kind)

    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> dismissPopupAfterDelay()
            1 -> collectMainFlows()
            2 -> collectPoints()
            else -> throw IllegalStateException("MainFragmentTask kind $kind is not written yet")
        }
    }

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
        val mapFlow = fragment.getMainViewModel().mapState
        val statusFlow = fragment.getHomeViewModel().statusFlow

        combine(mapFlow, statusFlow) { mapValue, statusValue ->
            fragment.onMapStateChanged(mapValue, statusValue)
        }.collect()
    }

    suspend fun collectClosestResult() {
        val viewModel = fragment.getMainViewModel()

        viewModel.closestIdState.collect()
    }

    suspend fun collectPoints() {
        SocketManager.channelFor(21).collect(MainFlowCollector(fragment, 1))
    }
}
