package app.feedback

import `fun`.calrovel.app.ui.widget.MarkerLayerLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlin.coroutines.Continuation

/**
 * A marker-layer routine run while the layer is visible (MarkerLayerLayout's launch blocks; the
 * (layout, routine, completion) form of MultiSuspendLambda, moved out of it): each time the
 * layer's visibleFlow turns true the routine starts in a scope of its own, and it is cancelled
 * whenever the layer is hidden again.
 */
class MarkerLayerVisibleBlock(
    private val layout: Any?,
    private val routine: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val layout = layout as MarkerLayerLayout
        val routine = routine as suspend (Any?) -> Any?
        (layout.visibleFlow as Flow<Any?>).collectLatest { visible ->
            if (visible == true) coroutineScope { routine(this) }
        }
    }
}
