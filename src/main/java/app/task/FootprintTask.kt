package app.task

import app.coroutine.FlowCollectorAdapter
import flows.MappedFlow
import `fun`.calrovel.app.ui.widget.FootprintMaskView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import widgets.FootprintCombiner

/**
 * Kind 8 of the merged SuspendTask, split into a class of its own: the footprint mask view's flows.
 */
class FootprintTask(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The Java callers' form, as SuspendTask's: (target, null, kind). */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (kind) {
            8 -> loadFootprint(target as FootprintMaskView)
            else -> throw IllegalStateException("FootprintTask kind $kind is not written")
        }
    }

    suspend fun loadFootprint(maskView: FootprintMaskView) {
        combine(
            MappedFlow(maskView.mergedPointsFlow, 5),
            maskView.mapStatusFlow,
            FootprintCombiner(maskView, null)
        ).flowOn(Dispatchers.Default).collect(FlowCollectorAdapter(14, maskView))
    }
}
