package app.flow2

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flows derived from a source flow, selected by kind. Kinds written so far:
 * 8 - a screen's paging flow kept in the screen's lifecycle scope (cachedIn), so the list keeps its
 *     pages across collector restarts (FriendAppliesFragment, owner = the fragment).
 * 7 - MapViewModel's enlarge id: combine of the source array through the selector (owner).
 * Other kinds are added by their owners.
 */
class RetryingFlow(
    @JvmField val source: Any?,
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
) : Flow<Any?> {
    private val flow: Flow<Any?> by lazy {
        when (kind) {
            8 -> {
                @Suppress("UNCHECKED_CAST")
                (source as Flow<PagingData<Any>>).cachedIn((owner as Fragment).lifecycleScope) as Flow<Any?>
            }
            7 -> {
                // MapViewModel's enlarge id: the latest values of all source flows, handed to the
                // selector (owner) as one array each time any of them emits.
                @Suppress("UNCHECKED_CAST")
                val sources = (source as Array<Flow<Any?>>).toList()
                @Suppress("UNCHECKED_CAST")
                val selector = owner as suspend (Array<Any?>) -> Any?
                combine(sources) { values -> selector(values) }
            }
            else -> throw IllegalStateException("RetryingFlow kind $kind is not written yet")
        }
    }

    override suspend fun collect(collector: FlowCollector<Any?>) = flow.collect(collector)
}
