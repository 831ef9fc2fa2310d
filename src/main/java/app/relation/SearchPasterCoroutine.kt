package app.relation

import `fun`.calrovel.app.ui.widget.PasterAnimView
import app.flow2.ChatStatusViewModel
import app.map.marker.RetryingLoadFlow
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

/**
 * Launch/collect blocks named SearchPasterCoroutine, told apart by their arguments:
 * - (ChatStatusViewModel, sticker frames (socket channel 22), PasterAnimView): collectLatest body of
 *   the chat status; while a status is current the stickers the followed friend sent are loaded
 *   once and again on every sticker frame;
 * - (uid, NavController, SearchFragment): the search screen's block, written by its owner.
 */
class SearchPasterCoroutine(
    private val a: Any?,
    private val b: Any?,
    private val c: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?) {
        if (c is PasterAnimView) {
            // The friend the card follows (0: none). Each sticker frame asks the server for the
            // stickers that friend sent (readAnimation); RetryingLoadFlow queues them on the view
            // and signals stopChannel, whose collector shows them.
            val viewModel = a as ChatStatusViewModel
            val friendId = (viewModel.durationState.value as Number?)?.toLong() ?: 0L
            if (friendId < 1L) return
            val load = RetryingLoadFlow(c, friendId, viewModel)
            load.emit(Unit)
            (b as Flow<Any?>).collect { load.emit(Unit) }
            return
        }
        throw IllegalStateException("SearchPasterCoroutine (search screen) is not written yet")
    }
}
