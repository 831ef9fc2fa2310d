/*
 * Opens the SQLite file msvolcano.db at schema version 1 and, on first creation, runs the SQL held
 * by the given schema; upgrades do nothing.
 */
package app.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import app.errors.ErrorHolder;

public final class VolcanoDatabaseHelper extends SQLiteOpenHelper {
    public final DatabaseSchema schema;

    public VolcanoDatabaseHelper(DatabaseSchema schema, Context context) {
        // A null cursor factory selects the default cursors.
        super(context, "msvolcano.db", null, 1);
        this.schema = schema;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        try {
            String value = (String) schema.createSql;

            // execSQL runs only a single statement, so createSql must hold one.
            db.execSQL(value);
        } catch (Throwable e) {
            // Failures while creating the schema are passed on to the caller.
            int state = ErrorHolder.state;
            throw new RuntimeException(e);
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
