package app.proto;

public final class UnreadChangeProto {
    public final int unreadCount;
    public static final UnreadChangeCompanion Companion = new UnreadChangeCompanion();

    // Deserialization constructor: unreadCount defaults to 0 when bit 0 of seen is clear.
    public UnreadChangeProto(int seen, int unreadCount) {
        if ((seen & 1) == 0) {
            this.unreadCount = 0;
        } else {
            this.unreadCount = unreadCount;
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof UnreadChangeProto) {
            return this.unreadCount == ((UnreadChangeProto) other).unreadCount;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.unreadCount);
    }

    @Override
    public final String toString() {
        int count = this.unreadCount;
        StringBuilder builder = new StringBuilder("UnreadChangeProto(unreadCount=");
        builder.append(count);
        builder.append(")");
        return builder.toString();
    }
}
