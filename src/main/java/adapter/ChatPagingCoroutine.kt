/*
 * Suspending block that a chat fragment launches to keep its messages current. Variant 0 submits
 * each paging emission to the adapter, and any other variant resyncs messages on every event from
 * socket channel 21. Because collectLatest is used, an unfinished submit or sync is cancelled when
 * a newer value arrives.
 */
package adapter

import `fun`.calrovel.app.ui.message.ChatFragment
import kotlinx.coroutines.flow.collectLatest
import app.net3.SocketManager
import app.task.UiActionContinuation
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

internal class ChatPagingCoroutine(
    private val variant: Int,
    private val fragment: ChatFragment,
) : suspend (CoroutineScope) -> Unit {
    /** The form Java callers launch: (fragment, continuation, variant). */
    constructor(fragment: ChatFragment, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?, variant: Int) : this(variant, fragment)

    override suspend fun invoke(scope: CoroutineScope) { load() }

    /**
     * Suspends for as long as the chosen flow keeps emitting.
     */
    suspend fun load() = when (variant) {
        0 -> fragment.chatViewModel.messageFlow.collectLatest(fragment.chatViewModel.adapter::submitData)
        else -> SocketManager.channelFor(21).collectLatest { fragment.syncMessages() }
    }
}
