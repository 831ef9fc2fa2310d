package app.flow

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import app.friend.binding.FragConversationBinding
import `fun`.calrovel.app.ui.message.ConversationFragment

/**
 * Load-state listeners of the conversation list, selected by kind. Kinds written so far:
 * 7 - once a refresh has finished, the list of conversations is scrolled back to its top.
 */
class ChatListScroller(
    @JvmField val fragment: ConversationFragment,
    @JvmField val kind: Int,
    @JvmField val binding: FragConversationBinding
) : (CombinedLoadStates) -> Unit {
    private var wasRefreshing = false

    override fun invoke(states: CombinedLoadStates) {
        when (kind) {
            7 -> {
                if (wasRefreshing && states.refresh is LoadState.NotLoading) {
                    binding.messageList.scrollToPosition(0)
                }
                wasRefreshing = states.refresh is LoadState.Loading
            }
            else -> throw IllegalStateException("ChatListScroller kind $kind is not written yet")
        }
    }
}
