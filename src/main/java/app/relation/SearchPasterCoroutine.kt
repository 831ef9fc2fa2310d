package app.relation

import `fun`.calrovel.app.ui.widget.PasterAnimView
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation

/**
 * Launch/collect blocks named SearchPasterCoroutine, told apart by their arguments:
 * - (ChatStatusViewModel, sticker frames (socket channel 22), PasterAnimView): collectLatest body of
 *   the chat status; while a status is current every sticker frame plays the sticker animation;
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
            (b as Flow<Any?>).collect { PasterAnimView.startPagAnimation(c) }
            return
        }
        throw IllegalStateException("SearchPasterCoroutine (search screen) is not written yet")
    }
}
