package fun.calrovel.app.db;

import app.chatdb.ChatDao;

import app.database.ChatDbCompanion;

import app.core2.t_2;

public abstract class ChatDb extends t_2 {


    public static ChatDb instance;
    public static final ChatDbCompanion Companion = new ChatDbCompanion();

    /**
     * ChatDb_Impl supplies this from its daoHolder field.
     */
    public abstract ChatDao chatDao();
}
