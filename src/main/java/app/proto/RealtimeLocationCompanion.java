package app.proto;

import kotlinx.serialization.KSerializer;

public final class RealtimeLocationCompanion {
    public final KSerializer serializer() {
        return RealtimeLocationSerializer.INSTANCE;
    }
}
