package app.feedback

import app.map.marker.MapBounds
import app.report.ReportTypesLoader
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * The map bounds' mapLatest step (MapViewModel; the (kind 2, completion) form of
 * MultiSuspendLambda, moved out of it): after a 300 ms settle, so only bounds the map rests on
 * are loaded (a newer bounds value cancels the wait), the friends' statuses within them; null when
 * the load failed (dropped downstream). The list goes on to clustering (ReportTypesLoader kind 11).
 */
class BoundsSettleStep(@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? {
        delay(300L)
        return ReportTypesLoader(null, null, 11).loadFriendStatuses(value as MapBounds)
    }
}
