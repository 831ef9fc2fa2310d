package database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import errors.DatabaseErrorHandler

/**
 * The settings an open helper is made from (SwitchTask kind 21, a copy of the framework SQLite
 * open helper's lazy delegate): name null = in-memory, no-backup directory, callback, data loss.
 */
class DatabaseConfig(
    @JvmField val context: Context,
    @JvmField val name: String?,
    @JvmField val callback: DatabaseHelper.Callback,
    @JvmField val useNoBackupDirectory: Boolean,
    @JvmField val allowDataLoss: Boolean,
    @JvmField val writeAheadLoggingEnabled: Boolean
)

/** A SQLite open helper that hands create/upgrade/open to its callback. */
class DatabaseHelper(
    context: Context,
    name: String?,
    errorHandler: DatabaseErrorHandler,
    private val callback: Callback,
    @JvmField val allowDataLoss: Boolean
) : SQLiteOpenHelper(context, name, null, callback.version, errorHandler) {
    interface Callback {
        val version: Int

        fun onCreate(db: SQLiteDatabase)

        fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int)
    }

    override fun onCreate(db: SQLiteDatabase) = callback.onCreate(db)

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = callback.onUpgrade(db, oldVersion, newVersion)
}
