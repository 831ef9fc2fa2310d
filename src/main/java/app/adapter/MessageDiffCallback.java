package app.adapter;

import app.model2.MessageEntity;
import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Type 8 of the merged ItemDiffCallback, moved to a class of its own: the chat's message list
 * (MessageEntity rows; time rows carry the type Integer.MIN_VALUE). The change payload is the
 * superclass's. Constructor as ItemDiffCallback's, so the caller only changes the class name.
 */
public final class MessageDiffCallback<T> extends DiffUtil.ItemCallback<T> {
    public final int type;

    public MessageDiffCallback(int type) {
        this.type = type;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (this.type) {
            case 8:
                MessageEntity oldMessage = (MessageEntity) oldItem;
                MessageEntity newMessage = (MessageEntity) newItem;
                Intrinsics.checkNotNullParameter(oldMessage, "old");
                Intrinsics.checkNotNullParameter(newMessage, "new");
                int newType = newMessage.type;
                // When the new message's type is Integer.MIN_VALUE, the content always counts as
                // unchanged. Other messages compare status and content.
                return newType == Integer.MIN_VALUE || (Intrinsics.areEqual(oldMessage.extra, newMessage.extra) && Intrinsics.areEqual(oldMessage.content, newMessage.content));
            default:
                throw new IllegalArgumentException("MessageDiffCallback type " + this.type);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (this.type) {
            case 8:
                MessageEntity oldMessage = (MessageEntity) oldItem;
                MessageEntity newMessage = (MessageEntity) newItem;
                Intrinsics.checkNotNullParameter(oldMessage, "old");
                Intrinsics.checkNotNullParameter(newMessage, "new");
                int oldType = oldMessage.type;
                int newType = newMessage.type;
                // Messages of different types never match, even when their ids are equal.
                if (oldType != newType) {
                    return false;
                }
                // For Integer.MIN_VALUE items the key is the time rather than the id, so two such
                // items with the same time match.
                if (newType == Integer.MIN_VALUE) {
                    return oldMessage.time == newMessage.time;
                }
                return oldMessage.id == newMessage.id;
            default:
                throw new IllegalArgumentException("MessageDiffCallback type " + this.type);
        }
    }
}
