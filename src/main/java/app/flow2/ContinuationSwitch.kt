package app.flow2

import kotlinx.coroutines.flow.FlowCollector

/**
 * The collector that the flow adapters of the map and chat screens (FlowCaseCollector,
 * FlowStarter, SourceAdapter, SourceFlow) put in front of their downstream, selected by kind.
 * Kind 13, which FlowCaseCollector case 5 uses on every nullable state it wraps (points, chat
 * status, settings, addresses, bounds), drops nulls (filterNotNull). The other kinds' transforms
 * were not recovered from the tree: they hand each value on unchanged.
 */
class ContinuationSwitch(@JvmField val downstream: FlowCollector<Any?>, @JvmField val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            13 -> if (value != null) downstream.emit(value)
            else -> downstream.emit(value)
        }
    }
}
