/*
 * Room database type whose only member is the chat DAO accessor, implemented by ChatDb_Impl.
 */
package fun.calrovel.app.db;

import app.chatdb.ChatDao;

import app.storage2.DataStore;

import androidx.room.RoomDatabase;

public abstract class ChatDb extends RoomDatabase {


    public static ChatDb instance;
    public static final DataStore Companion = new DataStore();

    public abstract ChatDao chatDao();
}
