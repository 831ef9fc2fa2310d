package app.proto;

/**
 * A change of one chat's unread badge: the chat partner's user id and the new unread count. The
 * main screen's chat pager (app/flow2/StatusUpdater) finds the page of that user and rebinds only
 * its badge with the count.
 */
public final class ChatBadgeEvent {
    public final long id;
    public final int count;

    public ChatBadgeEvent(long id, int count) {
        this.id = id;
        this.count = count;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatBadgeEvent)) {
            return false;
        }
        ChatBadgeEvent event = (ChatBadgeEvent) other;
        return id == event.id && count == event.count;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id) * 31 + count;
    }

    @Override
    public String toString() {
        return "ChatBadgeEvent(id=" + id + ", count=" + count + ")";
    }
}
