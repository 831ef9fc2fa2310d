package app.flow2

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * source gated by a flag shared with its consumer, chosen by kind. Kinds written so far:
 * 1 - a false value (a load started) raises the flag; a true value (the load ended) is passed on
 *     as the flag's state, so the consumer acts once per finished load and lowers the flag itself.
 */
class FlaggedCaseFlow(private val source: Flow<Boolean>, private val kind: Int, private val flag: AtomicBoolean) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        when (kind) {
            1 -> source.collect { done ->
                if (!done) {
                    flag.set(true)
                    collector.emit(false)
                } else {
                    collector.emit(flag.get())
                }
            }
            else -> throw IllegalStateException("FlaggedCaseFlow kind $kind is not written yet")
        }
    }
}
