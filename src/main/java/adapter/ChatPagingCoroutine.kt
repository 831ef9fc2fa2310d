package adapter

import `fun`.calrovel.app.ui.message.ChatFragment
import kotlinx.coroutines.flow.collectLatest
import app.net3.SocketManager as WsManager
import app.task.UiActionContinuation

internal class ChatPagingCoroutine(
    private val variant: Int,
    private val fragment: ChatFragment,
) {
    suspend fun load() = when (variant) {
        // collectLatest cancels an unfinished submitData once newer paging data arrives; other
        // variants collect channel 21.
        0 -> fragment.chatViewModel.messageFlow.collectLatest(fragment.chatViewModel.adapter::submitData)
        else -> WsManager.channelFor(21).collectLatest(UiActionContinuation(fragment, null, 4))
    }
}
