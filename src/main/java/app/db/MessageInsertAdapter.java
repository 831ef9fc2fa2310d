package app.db;

import androidx.room.EntityInsertAdapter;
import androidx.sqlite.SQLiteStatement;

import app.model2.MessageEntity;

/**
 * Insert adapter of tb_message: one row per MessageEntity, its columns bound in table order. A
 * row whose key is already stored is skipped (INSERT OR IGNORE), so a batch fetched twice leaves
 * the table as it was.
 */
public final class MessageInsertAdapter extends EntityInsertAdapter<Object> {

    @Override
    protected String createQuery() {
        return "INSERT OR IGNORE INTO `tb_message` (`id`,`content`,`type`,`chatId`,`direction`,`ownerId`,`extra`,`time`) VALUES (?,?,?,?,?,?,?,?)";
    }

    /**
     * Public, so that code preparing the statement itself (a batch insert on one connection) can
     * bind each row. A row must be a MessageEntity.
     */
    @Override
    public void bind(SQLiteStatement statement, Object row) {
        MessageEntity entity = (MessageEntity) row;
        statement.bindLong(1, entity.id);
        statement.bindText(2, entity.content);
        statement.bindLong(3, entity.type);
        statement.bindLong(4, entity.chatId);
        statement.bindLong(5, entity.direction);
        statement.bindLong(6, entity.ownerId);
        statement.bindText(7, entity.extra);
        statement.bindLong(8, entity.time);
    }
}
