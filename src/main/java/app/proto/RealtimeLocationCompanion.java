package app.proto;

public final class RealtimeLocationCompanion {
    public final cm.a_2 serializer() {
        return RealtimeLocationSerializer.INSTANCE;
    }
}
