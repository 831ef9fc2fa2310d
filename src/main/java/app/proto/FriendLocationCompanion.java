package app.proto;

public final class FriendLocationCompanion {
    public final cm.a_2 serializer() {
        return FriendLocationSerializer.INSTANCE;
    }
}
