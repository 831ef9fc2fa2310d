package home

import `fun`.calrovel.app.ui.main.MainFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collectors of the map screen's state flows, selected by kind; no kind is written yet (the map
 * screen's own collectors live with MainFragment).
 */
class MainCollector(@JvmField val fragment: MainFragment, @JvmField val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        throw IllegalStateException("MainCollector kind $kind is not written yet")
    }
}
