/*
 * Runs a raw tb_message query as a PagingSource whose keys are row offsets. Each load counts the
 * query's rows and then reads one LIMIT/OFFSET window, both inside a single performSuspending
 * block, and maps each row to a MessageEntity by column name. Because itemsBefore and itemsAfter
 * come from that count, the list can show placeholders and jump. An invalidation observer is added
 * on the first load.
 */
package message

import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.chatdb.ChatDao
import app.model2.MessageEntity
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Pages the rows of a tb_message query by position (LIMIT/OFFSET over the query, which keeps its
 * own order). A change to any of [tables] invalidates the source, so the pager builds a new one
 * and reloads around the position shown.
 */
class MessagePagingSource(
    val sourceQuery: RoomRawQuery,
    val dao: ChatDao,
    val db: RoomDatabase,
    val tables: Array<String>,
) : PagingSource<Int, MessageEntity>() {

    /**
     * The compareAndSet lets only the first of several concurrent loads register the observer.
     */
    private val observing = AtomicBoolean(false)

    private val observer = object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) {
            invalidate()
        }
    }

    /**
     * This lets the pager refresh at getRefreshKey when scrolled far past the loaded pages,
     * instead of loading every page in between.
     */
    override val jumpingSupported: Boolean
        get() = true

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MessageEntity> {
        // The observer is registered on the first load (off the main thread), and removed once
        // this source is invalidated.
        if (observing.compareAndSet(false, true)) {
            // The tracker holds this observer only weakly, so the field on this source is what
            // keeps it alive.
            db.invalidationTracker.addWeakObserver(observer)
            registerInvalidatedCallback { db.invalidationTracker.removeObserver(observer) }
        }
        val page = performSuspending(db, true, true) { connection ->
            val itemCount = count(connection)
            val key = params.key ?: 0
            // For Prepend the key is the exclusive end of the window. With key 10 and loadSize 30
            // the load reads 10 rows from offset 0; with key 50 it reads 30 rows from offset 20.
            val limit = when (params) {
                is LoadParams.Prepend -> if (key < params.loadSize) key else params.loadSize
                else -> params.loadSize
            }
            // A refresh key at or past the end, for example key 120 with 100 rows and loadSize 30,
            // loads the last window (offset 70). With only 10 rows it loads from offset 0.
            val offset = when (params) {
                is LoadParams.Prepend -> if (key < params.loadSize) 0 else key - params.loadSize
                is LoadParams.Append -> key
                is LoadParams.Refresh -> if (key >= itemCount) maxOf(0, itemCount - params.loadSize) else key
            }
            val rows = rows(connection, limit, offset)
            // With offset 70, 30 rows and 100 in all, prevKey is 70, nextKey is null and
            // itemsAfter is 0.
            LoadResult.Page(
                data = rows,
                prevKey = if (offset <= 0 || rows.isEmpty()) null else offset,
                nextKey = if (offset + rows.size >= itemCount) null else offset + rows.size,
                itemsBefore = offset,
                itemsAfter = maxOf(0, itemCount - offset - rows.size),
            )
        }
        // If the tables changed while the rows were read, Invalid makes the pager drop this page
        // and build a new source.
        return if (invalid) LoadResult.Invalid() else page
    }

    /**
     * Centres the refresh on the anchor: anchor 100 with initialLoadSize 60 gives key 70, and an
     * anchor near the top clamps to 0.
     */
    override fun getRefreshKey(state: PagingState<Int, MessageEntity>): Int? =
        state.anchorPosition?.let { maxOf(0, it - state.config.initialLoadSize / 2) }

    /** Number of '?' in the source query: its own arguments come first, the page's after them. */
    private val argumentCount = sourceQuery.sql.count { it == '?' }

    /**
     * Wrapping the query as a subquery keeps its own WHERE, ORDER BY and arguments. A count that
     * returns no row counts as 0.
     */
    private fun count(connection: SQLiteConnection): Int =
        connection.prepare("SELECT COUNT(*) FROM ( ${sourceQuery.sql} )").use { statement ->
            sourceQuery.getBindingFunction().invoke(statement)
            if (statement.step()) statement.getLong(0).toInt() else 0
        }

    private fun rows(connection: SQLiteConnection, limit: Int, offset: Int): List<MessageEntity> =
        connection.prepare("SELECT * FROM ( ${sourceQuery.sql} ) LIMIT ? OFFSET ?").use { statement ->
            sourceQuery.getBindingFunction().invoke(statement)
            // The page parameters come after the source's own: with two source arguments, LIMIT
            // binds to index 3 and OFFSET to index 4.
            statement.bindLong(argumentCount + 1, limit.toLong())
            statement.bindLong(argumentCount + 2, offset.toLong())
            val result = ArrayList<MessageEntity>()
            while (statement.step()) result += entity(statement)
            result
        }

    private fun entity(statement: SQLiteStatement): MessageEntity {
        val names = statement.getColumnNames()
        // Columns are found by name, so the order of SELECT * does not matter; a missing column
        // fails the check with IllegalStateException.
        fun column(name: String): Int = names.indexOf(name).also { check(it >= 0) { "no column $name in tb_message" } }
        return MessageEntity(
            statement.getLong(column("id")),
            statement.getText(column("content")),
            statement.getLong(column("type")).toInt(),
            statement.getLong(column("chatId")),
            statement.getLong(column("direction")).toInt(),
            statement.getLong(column("ownerId")),
            statement.getText(column("extra")),
            statement.getLong(column("time")),
        )
    }
}
