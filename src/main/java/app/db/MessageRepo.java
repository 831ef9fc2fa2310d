package app.db;

import androidx.room.RoomDatabase;

import app.chatdb.ChatDao;

/**
 * The implementation of ChatDao for one ChatDb: the database it runs on and the insert adapter of
 * tb_message.
 */
public final class MessageRepo implements ChatDao {
    public final RoomDatabase db;
    public final MessageInsertAdapter insertAdapter;

    public MessageRepo(RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new MessageInsertAdapter();
    }

    @Override
    public RoomDatabase getDatabase() {
        return db;
    }
}
