/*
 * Concrete Room database built around the single table tb_message. It supplies Room with the table
 * to watch for changes and to clear, a single automatic migration from version 1 to 2, the open
 * delegate, and the DAO. The DAO is created lazily and reused for every call after the first.
 */
package fun.calrovel.app.db;

import app.chatdb.ChatDao;
import app.chatdb.ChatDbMigration;
import app.chatdb.ChatDbOpenDelegate;

import app.factory.OpenHelperDelegate;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Reflection;

import kotlin.Lazy;
import kotlin.LazyKt;

import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.sqlite.SQLiteConnection;

public final class ChatDb_Impl extends ChatDb {
    public final Lazy daoHolder;

    public ChatDb_Impl() {
        OpenHelperDelegate delegate = new OpenHelperDelegate(7, this);
        // Kotlin's lazy runs the delegate on the first chatDao() call and returns that same DAO
        // afterwards.
        daoHolder = LazyKt.lazy(delegate);
    }

    @Override
    public final List createAutoMigrations(Map linkedHashMap) {
        ArrayList arrayList = new ArrayList();
        // The incoming map is ignored; the list always holds exactly the 1-to-2 migration.
        arrayList.add(new ChatDbMigration(1, 2));
        return arrayList;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        LinkedHashMap linkedHashMap2 = new LinkedHashMap();
        // Both maps are empty, so no views or shadow tables are mapped, and tb_message is the only
        // table tracked.
        return new InvalidationTracker(this, linkedHashMap, linkedHashMap2, "tb_message");
    }

    @Override
    public final RoomOpenDelegate createOpenDelegate() {
        return new ChatDbOpenDelegate(this);
    }

    @Override
    public final Set getRequiredAutoMigrationSpecClasses() {
        return new LinkedHashSet();
    }

    @Override
    public final LinkedHashMap getRequiredTypeConverterClasses() {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // ChatDao is registered with an empty converter list, so it needs no type converters.
        linkedHashMap.put(Reflection.getOrCreateKotlinClass(ChatDao.class), EmptyList.INSTANCE);
        return linkedHashMap;
    }

    @Override
    public final void clearAllTables() {
        // Only tb_message is cleared, because it is the only table this database declares.
        performClear(false, "tb_message");
    }

    /**
     * Called by the open delegate when the database opens: starts tracking changes of tb_message.
     */
    public final void initInvalidationTracker(SQLiteConnection connection) {
        internalInitInvalidationTracker(connection);
    }

    @Override
    public final ChatDao chatDao() {
        return (ChatDao) daoHolder.getValue();
    }
}
