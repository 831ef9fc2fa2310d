/*
 * Runs one database query's prepared statement when invoked with a connection. The query object is
 * in target and its params in arg, both fixed at construction; invoke takes the SqlDatabase as its
 * argument. Each case casts target, arg and value to the types its kind expects, so a mismatch
 * throws ClassCastException before the statement runs. Any other caseId throws
 * IllegalArgumentException.
 */
package app.flow

import app.db.SqlDatabase
import app.db.query.DeleteParams
import app.db.query.DeleteQuery
import app.db.query.InsertParams
import app.db.query.InsertQuery
import app.db.query.ReplaceParams
import app.db.query.ReplaceQuery
import app.db.query.SelectParams
import app.db.query.SelectQuery
import app.db.query.UpdateParams
import app.db.query.UpdateQuery

/**
 * The database queries' statement runs, split out of [ViewActionHandler] (kinds 9 to 12 and 15,
 * same arguments).
 */
class QueryStatementActions(
    val target: Any?,
    val caseId: Int,
    val arg: Any?
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        // caseId picks the query type: 9 delete, 10 update, 11 insert, 12 select, 15 replace.
        // Kinds 13 and 14 reach the error branch.
        when (caseId) {
            9 -> {
                // Cases 9 to 12 and 15 run the query's prepared statement on the given connection
                // with its params and return no result.
                val tmp = target as DeleteQuery
                val p = tmp.statement
                val p1 = arg as DeleteParams
                val conn = value as SqlDatabase
                // Nothing is caught here, so anything run throws reaches the caller.
                p.run(conn, p1)
                return Unit
            }
            10 -> {
                val tmp = target as UpdateQuery
                val p = tmp.statement
                val p1 = arg as UpdateParams
                val conn = value as SqlDatabase
                p.run(conn, p1)
                return Unit
            }
            11 -> {
                val tmp = target as InsertQuery
                val p = tmp.statement
                val p1 = arg as InsertParams
                val conn = value as SqlDatabase
                p.run(conn, p1)
                return Unit
            }
            12 -> {
                val tmp = target as SelectQuery
                val p = tmp.statement
                val p1 = arg as SelectParams
                val conn = value as SqlDatabase
                // Whatever run returns is not used, even for a select, and invoke returns Unit.
                p.run(conn, p1)
                return Unit
            }
            15 -> {
                val tmp = target as ReplaceQuery
                val p = tmp.statement
                val p1 = arg as ReplaceParams
                val conn = value as SqlDatabase
                p.run(conn, p1)
                return Unit
            }
            else -> throw IllegalArgumentException("QueryStatementActions kind $caseId")
        }
    }
}
