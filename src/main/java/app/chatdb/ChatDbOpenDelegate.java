/*
 * Room's open delegate for chat.db: it creates tb_message and Room's master table holding the
 * identity hash, drops the table, starts invalidation tracking on each open, clears FTS sync
 * triggers before a migration, and after opening or migrating compares the stored tb_message with
 * the entity's expected shape.
 */
package app.chatdb;

import androidx.room.RoomOpenDelegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import fun.calrovel.app.db.ChatDb_Impl;

/**
 * Schema of chat.db, version 2: the table tb_message, one row per message of one owner (the signed
 * in user), keyed by the message id and the owner.
 */
public final class ChatDbOpenDelegate extends RoomOpenDelegate {
    public static final String IDENTITY_HASH = "4f0c2a7e9b31d85c6e2a1f7b0d93c4e8";

    public final ChatDb_Impl database;

    public ChatDbOpenDelegate(ChatDb_Impl database) {
        // Version 2 is the end version of ChatDbMigration's 1 to 2 step; the same hash is passed
        // as both the identity hash and the legacy hash.
        super(2, IDENTITY_HASH, IDENTITY_HASH);
        this.database = database;
    }

    @Override
    public void createAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `tb_message` (`id` INTEGER NOT NULL, `content` TEXT NOT NULL, `type` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `direction` INTEGER NOT NULL, `ownerId` INTEGER NOT NULL, `extra` TEXT NOT NULL, `time` INTEGER NOT NULL, PRIMARY KEY(`id`, `ownerId`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is the fixed row Room reads the identity hash from; INSERT OR REPLACE keeps it a
        // single row, so the stored hash equals IDENTITY_HASH.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
    }

    @Override
    public void dropAllTables(SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `tb_message`");
    }

    @Override
    public void onCreate(SQLiteConnection connection) {
    }

    @Override
    public void onOpen(SQLiteConnection connection) {
        // Runs on every open, so Room's invalidation tracker is set up on this connection before
        // queries on tb_message are observed.
        database.initInvalidationTracker(connection);
    }

    @Override
    public void onPreMigrate(SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
    }

    @Override
    public void onPostMigrate(SQLiteConnection connection) {
    }

    /** The stored tb_message must have the columns, types and key of the entity. */
    @Override
    public ValidationResult onValidateSchema(SQLiteConnection connection) {
        Map<String, TableInfo.Column> columns = new LinkedHashMap<>();
        // The fourth argument is the column's position in the primary key: id is 1 and ownerId 2,
        // matching PRIMARY KEY(`id`, `ownerId`); every other column is 0, so changing the key
        // order in the CREATE means changing these too.
        columns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("chatId", new TableInfo.Column("chatId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("direction", new TableInfo.Column("direction", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("ownerId", new TableInfo.Column("ownerId", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("extra", new TableInfo.Column("extra", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        columns.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The two empty sets are the foreign keys and indices, so a stored table with an index no
        // longer equals the expected one.
        TableInfo expected = new TableInfo("tb_message", columns, new HashSet<>(), new HashSet<>());
        TableInfo found = TableInfo.read(connection, "tb_message");
        // A mismatch is returned as a failed result whose message prints both shapes, expected
        // first.
        if (!expected.equals(found)) {
            return new ValidationResult(false, "tb_message(app.model2.MessageEntity).\n Expected:\n" + expected + "\n Found:\n" + found);
        }
        return new ValidationResult(true, null);
    }
}
