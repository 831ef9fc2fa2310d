package app.query

import androidx.sqlite.SQLiteConnection

/**
 * A statement block run on a Room connection (the block performSuspending takes), selected by kind;
 * sql is the statement or query it runs. Kinds are written by their callers' owners; an unwritten
 * kind throws.
 */
class QueryLambda(@JvmField val sql: Any?, @JvmField val kind: Int) : (SQLiteConnection) -> Any? {
    override fun invoke(connection: SQLiteConnection): Any? {
        throw IllegalStateException("QueryLambda kind $kind is not written yet")
    }
}
