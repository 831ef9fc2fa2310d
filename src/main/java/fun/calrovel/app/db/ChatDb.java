package fun.calrovel.app.db;

import app.chatdb.ChatDao;

import app.database.ChatDbCompanion;

import androidx.room.RoomDatabase;

public abstract class ChatDb extends RoomDatabase {


    public static ChatDb instance;
    public static final ChatDbCompanion Companion = new ChatDbCompanion();

    /**
     * ChatDb_Impl supplies this from its daoHolder field.
     */
    public abstract ChatDao chatDao();
}
