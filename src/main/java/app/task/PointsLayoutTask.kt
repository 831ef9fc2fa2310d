package app.task

import flows.PointsCombiner
import flows.PointsTransform
import `fun`.calrovel.app.ui.widget.PointsLayout
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import widgets.PointsCollector

/**
 * Kind 10 of the merged SuspendTask, split into a class of its own: the points layout's flows.
 */
class PointsLayoutTask(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The Java callers' form, as SuspendTask's: (target, null, kind). */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (kind) {
            10 -> loadPoints(target as PointsLayout)
            else -> throw IllegalStateException("PointsLayoutTask kind $kind is not written")
        }
    }

    suspend fun loadPoints(view: PointsLayout) {
        val combined = combine(view.pointsFlow, view.eventBuffer, PointsCombiner(3, null, 1))
        combined.mapLatest(PointsTransform(2, null, 1))
            .flowOn(Dispatchers.IO)
            .collectLatest(PointsCollector(view, null, 2))
    }
}
