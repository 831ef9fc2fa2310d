package message;

import androidx.sqlite.SQLiteStatement;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds the arguments of a chat.db query to its statement, chosen by kind. Kind 0: the owner id
 * to the first parameter and the chat id to the second (tb_message rows of one chat of one
 * owner).
 */
public final class MessageQueryBinder implements Function1<SQLiteStatement, Unit> {
    public final long first;
    public final int kind;
    public final long second;

    public MessageQueryBinder(long first, int kind, long second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public Unit invoke(SQLiteStatement statement) {
        switch (kind) {
            case 0:
                statement.bindLong(1, first);
                statement.bindLong(2, second);
                break;
            default:
                throw new IllegalStateException("no binding of kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
