package app.task

import app.adapter.StatusCollector
import app.adapter.MapChatAdapter
import kotlinx.coroutines.flow.collectLatest

/**
 * Kind 7 of the merged SuspendTask, split into a class of its own: the map chat list's status
 * collector (launched by StatusCollector).
 */
class ChatStatusTask(
    private val target: Any?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val kind: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The Java callers' form, as SuspendTask's: (target, null, kind). */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        when (kind) {
            7 -> loadAppliesList(target as MapChatAdapter)
            else -> throw IllegalStateException("ChatStatusTask kind $kind is not written")
        }
    }

    suspend fun loadAppliesList(list: MapChatAdapter) {
        list.viewModel.statusFlow.collectLatest(StatusCollector(list, null, 0) as suspend (Any?) -> Unit)
    }
}
