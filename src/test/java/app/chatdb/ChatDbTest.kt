package app.chatdb

import android.app.Application
import androidx.paging.PagingSource
import androidx.room.RoomRawQuery
import androidx.room.util.performBlocking
import app.db.MessageRepo
import app.model.MediaContent
import app.model2.MessageEntity
import base.AppContextProvider
import `fun`.calrovel.app.db.ChatDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import message.MessagePagingSource
import message.MessageQueryBinder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * chat.db as the app opens it (DataStore.getChatDb through ChatDb.Companion): message rows written
 * the way the message sync writes them (one INSERT OR IGNORE batch through the DAO's insert
 * adapter, in a transaction on the DAO's database) are read back by the chat screen's paging query
 * (SwitchTask#8: one owner's rows of one chat, newest first), and a later insert invalidates the
 * page source so the list reloads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatDbTest {

    private val pagingSql = "SELECT * FROM tb_message WHERE ownerId = ? AND chatId = ? ORDER BY id DESC"

    /** Room refuses the main thread, which is the test's thread under Robolectric. */
    private fun <T> offMain(block: suspend () -> T): T = runBlocking(Dispatchers.IO) { block() }

    private fun insert(store: MessageRepo, entities: List<MessageEntity>) = offMain {
        performBlocking(store.db, false, true) { connection -> store.insertAdapter.insert(connection, entities) }
    }

    /**
     * A source invalidated by an insert that Room reports only after the load began answers Invalid;
     * the Pager then asks for a new source, and so does this.
     */
    private fun loadPage(dao: ChatDao, owner: Long, chat: Long): Pair<MessagePagingSource, PagingSource.LoadResult.Page<Int, MessageEntity>> {
        repeat(20) {
            val source = MessagePagingSource(RoomRawQuery(pagingSql, MessageQueryBinder(owner, 0, chat)), dao, dao.database, arrayOf("tb_message"))
            val result = offMain { source.load(PagingSource.LoadParams.Refresh(null, 20, false)) }
            if (result is PagingSource.LoadResult.Page) return source to result
            Thread.sleep(20)
        }
        throw AssertionError("the paging query stays invalid")
    }

    @Test
    fun insertedMessagesAreReadBackByTheChatPagingQuery() {
        AppContextProvider.application = RuntimeEnvironment.getApplication()
        val dao = ChatDb.Companion.getChatDb().chatDao()
        val store = dao as MessageRepo
        val owner = 42L
        val chat = 7L
        insert(store, listOf(
            MessageEntity(11, "hello", 1, chat, 0, owner, "", 1000),
            MessageEntity(12, "a photo", 2, chat, 1, owner, """{"cover":"https://media.example/c.jpg","width":3,"height":4}""", 1001),
            MessageEntity(13, "another chat", 1, 8, 0, owner, "", 1002),
            MessageEntity(14, "another owner", 1, chat, 0, 43, "", 1003),
        ))
        // the same message fetched again is ignored, not doubled and not overwritten
        insert(store, listOf(MessageEntity(11, "changed", 1, chat, 0, owner, "", 1000)))

        val (source, page) = loadPage(dao, owner, chat)

        assertEquals(listOf(12L, 11L), page.data.map { it.id })
        assertEquals("hello", page.data[1].content)
        assertEquals(MediaContent(3, 4, "https://media.example/c.jpg", ""), page.data[0].attachment)
        assertEquals(null, page.nextKey)

        // a new message of the chat invalidates the shown page source
        insert(store, listOf(MessageEntity(15, "new", 1, chat, 0, owner, "", 1004)))
        val deadline = System.currentTimeMillis() + 5000
        while (!source.invalid && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue("the paging source is invalidated by the insert", source.invalid)
        val second = loadPage(dao, owner, chat).second
        assertEquals(listOf(15L, 12L, 11L), second.data.map { it.id })
    }
}
