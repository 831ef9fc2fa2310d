package app.flow

import `fun`.calrovel.app.bean.TempPointBean
import `fun`.calrovel.app.ui.point.CreatePointFragment
import kotlinx.coroutines.delay

/**
 * Kind 19 of the merged CoroutineTask, split into a class of its own: the create-point screen
 * opening the stay points with the new point. No caller in the tree launches it yet.
 */
class CreatePointTask(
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

    fun create(value: Any?): CreatePointTask = CreatePointTask(capturedValue, target, kind)

    suspend fun invokeSuspend(): Any? {
        when (kind) {
            19 -> {
                delay(350L)
                val fragment = capturedValue as CreatePointFragment
                fragment.openStayPoints(
                    TempPointBean(
                        name = target as String,
                        locType = fragment.pointType,
                        geo = fragment.location,
                        startTime = fragment.startTime
                    )
                )
                return Unit
            }
            else -> throw IllegalStateException("CreatePointTask kind $kind is not written")
        }
    }
}
