package app.chatdb;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/**
 * The automatic migration of chat.db between two versions. From 1 to 2 tb_message gains the
 * extra column (the JSON of a message's attachment: media for types 2 and 3, a place for type 4);
 * rows stored before it get an empty extra, i.e. no attachment.
 */
public final class ChatDbMigration extends Migration {

    public ChatDbMigration(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public void migrate(SQLiteConnection connection) {
        if (startVersion == 1 && endVersion == 2) {
            SQLite.execSQL(connection, "ALTER TABLE `tb_message` ADD COLUMN `extra` TEXT NOT NULL DEFAULT ''");
            return;
        }
        throw new IllegalStateException("no migration from " + startVersion + " to " + endVersion);
    }
}
