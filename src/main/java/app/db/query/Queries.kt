package app.db.query

import app.db.SqlDatabase

/*
 * The prepared writes of the work database's DAOs (delete, update, insert, select-and-discard,
 * replace), run by ViewActionHandler cases 9 to 12 and 15 on a connection with their row:
 * each query holds the statement that binds the row and steps it.
 */

/** Binds [params] to a prepared statement on [conn] and runs it. */
fun interface QueryStatement<P> {
    fun run(conn: SqlDatabase, params: P)
}

class DeleteParams(@JvmField val row: Any?)
class UpdateParams(@JvmField val row: Any?)
class InsertParams(@JvmField val row: Any?)
class SelectParams(@JvmField val row: Any?)
class ReplaceParams(@JvmField val row: Any?)

class DeleteQuery(@JvmField val statement: QueryStatement<DeleteParams>)
class UpdateQuery(@JvmField val statement: QueryStatement<UpdateParams>)
class InsertQuery(@JvmField val statement: QueryStatement<InsertParams>)
class SelectQuery(@JvmField val statement: QueryStatement<SelectParams>)
class ReplaceQuery(@JvmField val statement: QueryStatement<ReplaceParams>)
