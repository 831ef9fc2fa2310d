/*
 * Block that a conversation list fragment launches. Variant 0 forwards events from socket channel
 * 20 to a ConversationRefreshTask, and any other variant submits each emitted value to the adapter
 * as PagingData. Both paths use collectLatest, so a handler that is still running is cancelled
 * when a newer value arrives.
 */
package adapter

import `fun`.calrovel.app.ui.message.ConversationFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.CoroutineScope
import androidx.paging.PagingData
import kotlin.coroutines.Continuation
import app.net3.SocketManager

internal class ConversationPagingCoroutine(
    private val variant: Int,
    private val fragment: ConversationFragment,
) : suspend (CoroutineScope) -> Unit {
    /** The form Java callers launch: (fragment, continuation, variant). */
    constructor(fragment: ConversationFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, variant: Int) : this(variant, fragment)

    override suspend fun invoke(scope: CoroutineScope) { load() }

    /**
     * The unchecked casts fit the task to a value handler and fit each emission to the adapter's
     * element type.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun load() = when (variant) {
        // channel 20 passes through the library's flow wrappers before it is collected
        0 -> flow { emitAll(SocketManager.channelFor(20)) }.collectLatest(ConversationRefreshTask(fragment, null, 2) as suspend (Any?) -> Unit)
        else -> fragment.messageFlow.collectLatest { fragment.adapter.submitData(it as PagingData<Any>) }
    }
}
