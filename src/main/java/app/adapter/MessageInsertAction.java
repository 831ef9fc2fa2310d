package app.adapter;

import java.util.ArrayList;

import kotlin.jdk7.AutoCloseableKt;
import app.db.MessageRepo;
import app.db.MessageInsertAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Kind 5 of the merged MarkerActionLambda, moved to a class of its own: the chat.db insert that
 * MessageSync runs in a write transaction (owner the MessageRepo, payload the batch of
 * MessageEntity rows; the argument the connection). Constructor as MarkerActionLambda's, so the
 * caller only changes the class name.
 */
public final class MessageInsertAction implements Function1 {
    public final int kind;
    public final Object owner;
    public final Object payload;

    public MessageInsertAction(Object obj, int i, Object obj2) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        int index = 0;
        Unit unit = Unit.INSTANCE;
        Object obj3 = this.payload;
        Object obj2 = this.owner;
        switch (i) {
            case 5:
                MessageRepo messageRepo = (MessageRepo) obj2;
                ArrayList entities = (ArrayList) obj3;
                SQLiteConnection connection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(connection, "_connection");
                MessageInsertAdapter insertAdapter = messageRepo.insertAdapter;
                // INSERT OR IGNORE skips rows whose key already exists instead of failing the
                // whole batch. One prepared statement serves every row.
                SQLiteStatement statement = connection.prepare("INSERT OR IGNORE INTO `tb_message` (`id`,`content`,`type`,`chatId`,`direction`,`ownerId`,`extra`,`time`) VALUES (?,?,?,?,?,?,?,?)");
                try {
                    int size = entities.size();
                    while (index < size) {
                        Object next = entities.get(index);
                        // The index advances before the null check, so null elements are skipped
                        // without stalling the loop.
                        index++;
                        if (next != null) {
                            insertAdapter.bind(statement, next);
                            statement.step();
                            // The statement is reset after each row so it can be bound again for
                            // the next one.
                            statement.reset();
                        }
                    }
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        AutoCloseableKt.closeFinally(statement, e);
                    }
                }
                AutoCloseableKt.closeFinally(statement, null);
                return unit;
            default:
                throw new IllegalStateException("MessageInsertAction has no kind " + i);
        }
    }
}
