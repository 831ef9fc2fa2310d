package app.chatdb;

import androidx.room.RoomDatabase;

/**
 * The DAO of chat.db (table tb_message). Its implementation is app.db.MessageRepo, built lazily by
 * ChatDb_Impl. Callers run its statements on the database it belongs to: the batch insert (an
 * INSERT OR IGNORE through MessageRepo.insertAdapter) and the paging query over one chat.
 */
public interface ChatDao {

    /** The ChatDb this DAO reads and writes. */
    RoomDatabase getDatabase();
}
