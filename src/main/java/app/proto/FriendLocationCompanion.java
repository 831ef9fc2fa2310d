package app.proto;

import kotlinx.serialization.KSerializer;

public final class FriendLocationCompanion {
    public final KSerializer serializer() {
        return FriendLocationSerializer.INSTANCE;
    }
}
