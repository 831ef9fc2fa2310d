package database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.model.RecordEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for an R8-merged SDK class the tree names database.DbHelper (not served). Its main part
 * is the Baidu mshield report engine's database: table "r" of queued report rows (app.model.RecordEvent)
 * and table "m" of device-info digests already reported (obtain/getInstance, insertRecord/insert,
 * queryAll/queryList/queryByType/queryRecords, deleteRecords/deleteById, hasEntry/removeEntry,
 * cleanup; database is the open SQLiteDatabase). The other constructors ((int), (Object), ()) are
 * the merged holders' (a kind or a wrapped source, an optional key resolver and a plain item list).
 */
public class DbHelper {
    private static DbHelper instance;

    public Object database;
    public Object resolver;
    public Object source;
    public int kind;
    public final ArrayList items = new ArrayList();

    public DbHelper() {
    }

    public DbHelper(int kind) {
        this.kind = kind;
    }

    public DbHelper(Object source) {
        this.source = source;
    }

    private DbHelper(Context context) {
        this.database = new OpenHelper(context.getApplicationContext()).getWritableDatabase();
    }

    public static synchronized DbHelper obtain(Context context) {
        if (instance == null) {
            instance = new DbHelper(context);
        }
        return instance;
    }

    public static DbHelper getInstance(Context context) {
        return obtain(context);
    }

    private SQLiteDatabase db() {
        return (SQLiteDatabase) database;
    }

    public void storeItem(Object item) {
        items.add(item);
    }

    public long insertRecord(RecordEvent record) {
        ContentValues values = new ContentValues();
        values.put("target", record.target);
        values.put("state", record.state);
        values.put("kind", record.kind);
        values.put("timestamp", record.timestamp);
        values.put("priority", record.priority);
        values.put("retries", record.retries);
        values.put("json", record.json);
        values.put("groupKey", record.groupKey);
        long id = db().insert("r", null, values);
        record.id = id;
        return id;
    }

    public long insert(RecordEvent record) {
        return insertRecord(record);
    }

    public ArrayList queryAll() {
        return query(null, null);
    }

    /** Rows of the report type (kind); with onlyUrgent only those of priority 1. */
    public ArrayList queryList(int type, boolean onlyUrgent) {
        if (onlyUrgent) {
            return query("kind = ? AND priority = 1", new String[]{String.valueOf(type)});
        }
        return query("kind = ?", new String[]{String.valueOf(type)});
    }

    /** Rows of the report type (kind) not yet sent (state 0). */
    public ArrayList queryByType(int type) {
        return query("kind = ? AND state = 0", new String[]{String.valueOf(type)});
    }

    public ArrayList queryRecords(int type, boolean onlyUrgent) {
        return queryList(type, onlyUrgent);
    }

    private ArrayList query(String where, String[] args) {
        ArrayList result = new ArrayList();
        Cursor cursor = db().query("r", null, where, args, null, null, "id ASC");
        try {
            while (cursor.moveToNext()) {
                RecordEvent record = new RecordEvent();
                record.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                record.target = cursor.getString(cursor.getColumnIndexOrThrow("target"));
                record.state = cursor.getInt(cursor.getColumnIndexOrThrow("state"));
                record.kind = cursor.getInt(cursor.getColumnIndexOrThrow("kind"));
                record.timestamp = cursor.getLong(cursor.getColumnIndexOrThrow("timestamp"));
                record.priority = cursor.getInt(cursor.getColumnIndexOrThrow("priority"));
                record.retries = cursor.getInt(cursor.getColumnIndexOrThrow("retries"));
                record.json = cursor.getString(cursor.getColumnIndexOrThrow("json"));
                record.groupKey = cursor.getString(cursor.getColumnIndexOrThrow("groupKey"));
                result.add(record);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    /** Deletes the rows whose ids (numbers or their text) are listed. */
    public void deleteRecords(List ids) {
        if (ids == null) {
            return;
        }
        for (Object id : ids) {
            db().delete("r", "id = ?", new String[]{String.valueOf(id)});
        }
    }

    /** Deletes the rows of the group (the hash of the classes they were recorded for). */
    public void deleteById(String groupKey) {
        db().delete("r", "groupKey = ?", new String[]{groupKey});
    }

    public boolean hasEntry(String digest) {
        Cursor cursor = db().query("m", null, "digest = ?", new String[]{digest}, null, null, null);
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public void addEntry(String digest) {
        ContentValues values = new ContentValues();
        values.put("digest", digest);
        db().insert("m", null, values);
    }

    public void removeEntry(String digest) {
        db().delete("m", "digest = ?", new String[]{digest});
    }

    /** Drops rows older than seven days. */
    public void cleanup() {
        long limit = System.currentTimeMillis() - 7L * 24 * 3600 * 1000;
        db().delete("r", "timestamp < ?", new String[]{String.valueOf(limit)});
    }

    private static final class OpenHelper extends SQLiteOpenHelper {
        OpenHelper(Context context) {
            super(context, "mshield_report.db", null, 1);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE IF NOT EXISTS r (id INTEGER PRIMARY KEY AUTOINCREMENT, target TEXT, state INTEGER, kind INTEGER, timestamp INTEGER, priority INTEGER, retries INTEGER, json TEXT, groupKey TEXT)");
            db.execSQL("CREATE TABLE IF NOT EXISTS m (digest TEXT PRIMARY KEY)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
