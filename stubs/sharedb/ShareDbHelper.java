// Stand-in for the UMeng share SDK's database helper (obfuscated in the tree as k3.a_2, a class R8
// merged with other SQLiteOpenHelper subclasses; the SDK is not served). It opens share.db, whose
// tables keep queued records as JSON text under an autoincrement Id: "stats" is the one the tree
// writes (app/storage2/DataStore insertStats / queryStats / deleteByIds).
package sharedb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ShareDbHelper extends SQLiteOpenHelper {
    /** Which database this helper opens; 3 is share.db. */
    public final int kind;

    public ShareDbHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, int kind) {
        super(context, name, factory, version);
        this.kind = kind;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS stats (Id INTEGER PRIMARY KEY AUTOINCREMENT, _json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS stats");
        onCreate(db);
    }
}
