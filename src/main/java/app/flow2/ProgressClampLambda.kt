package app.flow2

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation

/**
 * Per-value blocks handed to flow operators, selected by kind. Kinds written so far:
 * 2 - passes the value on to the downstream collector (the emit step of a flowOn hop).
 */
class ProgressClampLambda(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int
) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?) {
        when (kind) {
            2 -> (target as FlowCollector<Any?>).emit(value)
            else -> throw IllegalStateException("ProgressClampLambda kind $kind is not written yet")
        }
    }
}
