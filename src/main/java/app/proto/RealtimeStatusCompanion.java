package app.proto;

import kotlinx.serialization.KSerializer;

public final class RealtimeStatusCompanion {
    public final KSerializer serializer() {
        return RealtimeStatusSerializer.INSTANCE;
    }
}
