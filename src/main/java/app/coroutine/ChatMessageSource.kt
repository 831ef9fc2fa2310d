package app.coroutine

import adapter.ChatViewModel
import androidx.room.RoomRawQuery
import app.core.Session
import `fun`.calrovel.app.db.ChatDb
import message.MessagePagingSource
import message.MessageQueryBinder

/**
 * The chat's kind 8 of the merged SwitchTask, moved to a class of its own: the paging-source
 * factory of the chat's Pager (target the chat's view model): its messages in chat.db. Kinds and
 * constructor are those of SwitchTask, so the caller only changes the class name.
 */
class ChatMessageSource(val taskId: Int, val target: Any) : () -> Any {

    override fun invoke(): Any {
        return when (this.taskId) {
            8 -> run08()
            else -> throw IllegalStateException("ChatMessageSource has no kind $taskId")
        }
    }

    private fun run08(): Any {
        val j0 = this.target as ChatViewModel
        val dao = ChatDb.Companion.getChatDb().chatDao()
        val ownerId = Session.getUserId()
        val chatId = j0.chatId
        val binder = MessageQueryBinder(ownerId, 0, chatId)
        // Pages this owner's messages in this chat, newest first.
        val query = RoomRawQuery("SELECT * FROM tb_message WHERE ownerId = ? AND chatId = ? ORDER BY id DESC", binder)
        return MessagePagingSource(query, dao, dao.database, arrayOf("tb_message"))
    }
}
