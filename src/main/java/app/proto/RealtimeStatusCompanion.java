package app.proto;

public final class RealtimeStatusCompanion {
    public final cm.a_2 serializer() {
        return RealtimeStatusSerializer.INSTANCE;
    }
}
