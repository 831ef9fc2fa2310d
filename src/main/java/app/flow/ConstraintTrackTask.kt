package app.flow

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import androidx.work.Logger
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.controllers.BaseConstraintController

/**
 * Kinds 0 and 5 of the merged CoroutineTask, split into a class of their own: WorkManager's
 * network constraint controller blocks (the timeout that reports ConstraintsNotMet, and the tracked
 * flow forwarded into a producer). No caller in the tree launches them.
 */
class ConstraintTrackTask(
    private var capturedValue: Any?,
    private val target: Any?,
    private val kind: Int
) : suspend (Any?) -> Unit {

    /**
     * capturedValue starts as null and is filled by create for the kinds that use the argument.
     */
    constructor(target: Any?, kind: Int) : this(null, target, kind)

    /** The form Java callers launch: (capturedValue, target, continuation, kind). */
    constructor(capturedValue: Any?, target: Any?, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?, kind: Int) :
        this(capturedValue, target, kind)

    override suspend fun invoke(value: Any?) { create(value).invokeSuspend() }

    fun create(value: Any?): ConstraintTrackTask = when (kind) {
        5 -> ConstraintTrackTask(target, kind).also { it.capturedValue = value }
        else -> ConstraintTrackTask(capturedValue, target, kind)
    }

    suspend fun invokeSuspend(): Any? {
        when (kind) {
            0 -> {
                // trySend does not suspend, and it reports failure instead of throwing if the
                // channel is already closed.
                delay(1000L)
                Logger.get().debug(
                    WorkConstraintsTrackerKt.TAG,
                    "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
                )
                (target as ProducerScope<Any?>).trySend(ConstraintsState.ConstraintsNotMet(7))
                return Unit
            }
            5 -> {
                val scope = capturedValue as ProducerScope<Any?>
                val controller = target as BaseConstraintController<Any?>
                // The controller's own tracked flow (WorkManager's track(): the tracker's first
                // listener reads the initial state and starts tracking; the tracking stops when
                // the channel closes), forwarded into this producer.
                controller.track(androidx.work.Constraints.NONE).collect { scope.send(it) }
                return Unit
            }
            else -> throw IllegalStateException("ConstraintTrackTask kind $kind is not written")
        }
    }
}
