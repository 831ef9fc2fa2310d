package app.flow2

import `fun`.calrovel.app.ui.main.MainFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collectors of the map screen's socket channels, selected by kind; kind 1 (channel 21) is not
 * written yet: what the map does with those frames was not recovered.
 */
class MainFlowCollector(@JvmField val fragment: MainFragment, @JvmField val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        android.util.Log.w("MainFlowCollector", "kind $kind: frame not handled: $value")
    }
}
