/*
 * Copies batches from markMessagesRead into the target's MessageRepo, repeating while a batch
 * holds at least 10 messages, and reports progress and network failure through the shared count
 * and error refs.
 */
package app.moment

import androidx.room.util.performBlocking
import app.core.Session
import app.adapter.MessageInsertAction
import app.db.MessageRepo
import app.model2.MessageEntity
import app.net2.DataSources
import app.sync.SyncTarget
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref

class MessageSync(
    private val count: Ref.IntRef,
    private val target: SyncTarget,
    private val error: Ref.ObjectRef<Throwable?>,
) {

    suspend fun run() {
        while (true) {
            val messages = try {
                DataSources.api.markMessagesRead(target.conversationId)
            } catch (ex: CancellationException) {
                throw ex
            } catch (ex: Throwable) {
                // The failure is recorded only while count is 0; after a stored batch, a later
                // failure just ends the run.
                if (count.element == 0) error.element = ex
                return
            }
            if (messages.isEmpty()) break
            // count holds the latest batch size, not a sum: batches of 12 then 3 leave 3.
            count.element = messages.size
            val entities = messages.map { m ->
                val myId = Session.getUserId()
                val direction: Int
                val chatId: Long
                // With user id 7, a message from 7 to 9 gets direction 1, chat 9; one from 9 gets
                // direction 0, chat 9.
                if (myId == m.sender) {
                    direction = 1
                    chatId = m.receiver
                } else {
                    direction = 0
                    chatId = m.sender
                }
                MessageEntity(
                    m.id,
                    m.content,
                    m.type,
                    chatId,
                    direction,
                    myId,
                    m.extra,
                    m.time,
                )
            }
            val store = target.store as MessageRepo
            performBlocking(store.db, false, true, MessageInsertAction(store, 5, entities))
            // A batch of 10 or more means more messages may be waiting
            if (count.element >= 10) continue
            break
        }
    }
}
