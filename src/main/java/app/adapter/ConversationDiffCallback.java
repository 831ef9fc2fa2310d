package app.adapter;

import fun.calrovel.app.bean.ConversationBean;

import kotlin.jvm.internal.Intrinsics;
import androidx.recyclerview.widget.DiffUtil;

/**
 * Type 3 of the merged ItemDiffCallback, moved to a class of its own: the conversation list's
 * diff. Rows are the same conversation when the ids match; the change payload marks which parts
 * of the row changed. Constructor as ItemDiffCallback's, so the caller only changes the class name.
 */
public final class ConversationDiffCallback<T> extends DiffUtil.ItemCallback<T> {
    public final int type;

    public ConversationDiffCallback(int type) {
        this.type = type;
    }

    @Override
    public Object getChangePayload(Object oldItem, Object newItem) {
        ConversationBean oldConversation = (ConversationBean) oldItem;
        ConversationBean newConversation = (ConversationBean) newItem;
        Intrinsics.checkNotNullParameter(oldConversation, "old");
        Intrinsics.checkNotNullParameter(newConversation, "new");
        // Each bit marks one changed field of the conversation
        int changedFlags = 0;
        // Bits are name 1, avatar 2, unread count 4, last message 8 and display time 16.
        // For example, a new unread count plus a new last message gives 4 | 8 = 12.
        if (!Intrinsics.areEqual(oldConversation.name, newConversation.name)) {
            changedFlags = 1;
        }
        if (!Intrinsics.areEqual(oldConversation.avatar, newConversation.avatar)) {
            changedFlags |= 2;
        }
        if (oldConversation.unreadCount != newConversation.unreadCount) {
            changedFlags |= 4;
        }
        if (!Intrinsics.areEqual(oldConversation.lastMessage, newConversation.lastMessage)) {
            changedFlags |= 8;
        }
        if (!Intrinsics.areEqual(oldConversation.getDisplayTime(), newConversation.getDisplayTime())) {
            changedFlags |= 16;
        }
        // These five fields are the ones b checks for type 3, so a field added to one
        // check belongs in the other. With no bit set, control falls through to return 0,
        // never null.
        if (changedFlags != 0) {
            return Integer.valueOf(changedFlags);
        }
        return 0;
    }

    @Override
    public final boolean areContentsTheSame(Object oldItem, Object newItem) {
        switch (this.type) {
            case 3:
                ConversationBean oldConversation = (ConversationBean) oldItem;
                ConversationBean newConversation = (ConversationBean) newItem;
                Intrinsics.checkNotNullParameter(oldConversation, "old");
                Intrinsics.checkNotNullParameter(newConversation, "new");
                if (Intrinsics.areEqual(oldConversation.name, newConversation.name) && Intrinsics.areEqual(oldConversation.avatar, newConversation.avatar) && oldConversation.unreadCount == newConversation.unreadCount && Intrinsics.areEqual(oldConversation.lastMessage, newConversation.lastMessage) && Intrinsics.areEqual(oldConversation.getDisplayTime(), newConversation.getDisplayTime())) {
                    return true;
                }
                return false;
            default:
                throw new IllegalArgumentException("ConversationDiffCallback type " + this.type);
        }
    }

    @Override
    public final boolean areItemsTheSame(Object oldItem, Object newItem) {
        switch (this.type) {
            case 3:
                ConversationBean oldConversation = (ConversationBean) oldItem;
                ConversationBean newConversation = (ConversationBean) newItem;
                Intrinsics.checkNotNullParameter(oldConversation, "old");
                Intrinsics.checkNotNullParameter(newConversation, "new");
                return oldConversation.id == newConversation.id;
            default:
                throw new IllegalArgumentException("ConversationDiffCallback type " + this.type);
        }
    }
}
