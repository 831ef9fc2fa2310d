package app.flow2

import home.MapSelection
import `fun`.calrovel.app.ui.main.MainFragment
import kotlinx.coroutines.CoroutineScope

/**
 * Shows a picked map selection on the map screen, selected by kind; no kind is written yet.
 */
class MapSelectionTask(
    @JvmField val fragment: MainFragment,
    @JvmField val selection: MapSelection,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        throw IllegalStateException("MapSelectionTask kind $kind is not written yet")
    }
}
