package adapter

import `fun`.calrovel.app.ui.message.ConversationFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import app.net3.SocketManager as WsManager

internal class ConversationPagingCoroutine(
    private val variant: Int,
    private val fragment: ConversationFragment,
) {
    /**
     * Any variant other than 0 hands the fragment's message pages to its adapter; collectLatest
     * drops a stale submission when newer data arrives.
     */
    suspend fun load() = when (variant) {
        // channel 20 passes through the library's flow wrappers before it is collected
        0 -> flow { emitAll(WsManager.channelFor(20)) }.collectLatest(UiSuspendTask(fragment, null, 2))
        else -> fragment.messageFlow.collectLatest(fragment.adapter::submitData)
    }
}
