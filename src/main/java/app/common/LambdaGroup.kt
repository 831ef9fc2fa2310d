package app.common

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow transform steps (collector, value) of several screens, selected by kind. Kinds written so
 * far:
 * 11 - passes the value on unchanged (the point-search ui state: searching or picking).
 * Other kinds are written by their callers' owners; an unwritten kind throws.
 */
class LambdaGroup(private val kind: Int) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        when (kind) {
            11 -> collector.emit(value)
            else -> throw IllegalStateException("LambdaGroup kind $kind is not written yet")
        }
    }
}
