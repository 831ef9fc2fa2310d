package errors

import android.database.sqlite.SQLiteDatabase
import android.util.Log

/**
 * Corruption handler of an open helper, selected by kind; kind 4 logs the corruption and leaves
 * the file to the framework's default handling.
 */
class DatabaseErrorHandler(@JvmField val kind: Int, @JvmField val flag: Boolean) : android.database.DatabaseErrorHandler {
    private val fallback = android.database.DefaultDatabaseErrorHandler()

    override fun onCorruption(db: SQLiteDatabase) {
        Log.e("DatabaseErrorHandler", "corrupted database " + db.path)
        fallback.onCorruption(db)
    }
}
