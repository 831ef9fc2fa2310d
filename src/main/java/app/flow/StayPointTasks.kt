package app.flow

import app.friend.binding.FragStayPointsBinding as StayPointsBinding
import `fun`.calrovel.app.ui.point.StayPointsFragment
import points.StayPointsUpdater
import kotlinx.coroutines.flow.collectLatest

/**
 * Kind 20 of the merged CoroutineTask, split into a class of its own: the stay points screen's
 * location collector. No caller in the tree launches it yet.
 */
class StayPointTasks(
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

    fun create(value: Any?): StayPointTasks = StayPointTasks(capturedValue, target, kind)

    suspend fun invokeSuspend(): Any? {
        when (kind) {
            20 -> {
                val fragment = capturedValue as StayPointsFragment
                fragment.location.collectLatest(StayPointsUpdater(fragment, target as StayPointsBinding))
                return Unit
            }
            else -> throw IllegalStateException("StayPointTasks kind $kind is not written")
        }
    }
}
