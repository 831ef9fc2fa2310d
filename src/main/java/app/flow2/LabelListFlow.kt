package app.flow2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The map area's label list (MapAreaViewModel.labelFlow, first value an empty list), rebuilt on
 * each event of [source] for [viewModel], selected by kind. Kind 0: which labels the map shows was
 * not recovered from the tree, so each event yields an empty list.
 */
class LabelListFlow(
    private val source: Flow<Any?>,
    private val kind: Int,
    private val viewModel: MapAreaViewModel
) : Flow<List<Any?>> {
    override suspend fun collect(collector: FlowCollector<List<Any?>>) {
        when (kind) {
            0 -> source.collect { collector.emit(emptyList()) }
            else -> throw IllegalStateException("LabelListFlow kind $kind is not written yet")
        }
    }
}
