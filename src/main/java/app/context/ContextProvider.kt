package app.context

import android.content.Context
import app.db.SqlDatabase
import base.AppContextProvider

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

    /** The application context (the share SDK's context holder), or null before App.onCreate. */
    @JvmStatic
    fun getContext(): Context? = AppContextProvider.getContext()
}
