package app.context

import app.db.SqlDatabase

object ContextProvider {
    /** The number of rows the last write on [conn] changed (SQLite changes()). */
    @JvmStatic
    fun changes(conn: SqlDatabase): Int {
        val stmt = conn.prepare("SELECT changes()")
        try {
            stmt.step()
            return stmt.getLong(0).toInt()
        } finally {
            stmt.close()
        }
    }
}
