package app.flow2

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A Boolean view of source, chosen by kind. Kinds written so far:
 * 1 - paging load states (CombinedLoadStates): true once the refresh is no longer loading.
 */
class CaseFlow(private val source: Flow<*>, private val kind: Int) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        when (kind) {
            1 -> source.collect { collector.emit((it as CombinedLoadStates).refresh is LoadState.NotLoading) }
            else -> throw IllegalStateException("CaseFlow kind $kind is not written yet")
        }
    }
}
