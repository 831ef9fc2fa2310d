package app.proto;

import kotlinx.serialization.KSerializer;

public final class FriendRealtimeStatusCompanion {
    public final KSerializer serializer() {
        return FriendRealtimeStatusSerializer.INSTANCE;
    }
}
