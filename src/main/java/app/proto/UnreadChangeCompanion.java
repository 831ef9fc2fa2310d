package app.proto;

public final class UnreadChangeCompanion {
    public final cm.a_2 serializer() {
        return UnreadChangeSerializer.INSTANCE;
    }
}
