package app.proto;

public final class FriendRealtimeStatusCompanion {
    public final cm.a_2 serializer() {
        return FriendRealtimeStatusSerializer.INSTANCE;
    }
}
