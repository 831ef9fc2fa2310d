package app.proto;

import kotlinx.serialization.KSerializer;

public final class UnreadChangeCompanion {
    public final KSerializer serializer() {
        return UnreadChangeSerializer.INSTANCE;
    }
}
