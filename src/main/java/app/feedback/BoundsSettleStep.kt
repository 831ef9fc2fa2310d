package app.feedback

import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/**
 * The map bounds' mapLatest step (MapViewModel; the (kind 2, completion) form of
 * MultiSuspendLambda, moved out of it): a 300 ms settle, so only bounds the map rests on go on to
 * loading; a newer bounds value cancels the wait.
 */
class BoundsSettleStep(@Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(value: Any?): Any? {
        delay(300L)
        return value
    }
}
