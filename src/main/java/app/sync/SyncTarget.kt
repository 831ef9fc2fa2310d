package app.sync

/**
 * What MessageSync pulls for: the friend (conversationId, the server's friendId) and the chat.db
 * store (app.db.MessageRepo) the batches go into.
 */
class SyncTarget(val conversationId: Long, val store: Any)
