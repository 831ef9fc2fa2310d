package app.proto;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class FriendRealtimeStatusProto {
    public final long userId;
    public final int battery;
    public final int charging;
    public final int online;
    public final Long offlineTime;
    public static final FriendRealtimeStatusCompanion Companion = new FriendRealtimeStatusCompanion();

    // Deserialization constructor: bit n of seen marks field n as present; all five are required.
    public FriendRealtimeStatusProto(int seen, long userId, int battery, int charging, int online, Long offlineTime) {
        if ((seen & 31) != 31) {
            PluginExceptionsKt.throwMissingFieldException(seen, 31, FriendRealtimeStatusSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.userId = userId;
        this.battery = battery;
        this.charging = charging;
        this.online = online;
        this.offlineTime = offlineTime;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FriendRealtimeStatusProto)) {
            return false;
        }
        FriendRealtimeStatusProto friendRealtimeStatusProto = (FriendRealtimeStatusProto) other;
        if (this.userId != friendRealtimeStatusProto.userId) {
            return false;
        }
        if (this.battery != friendRealtimeStatusProto.battery) {
            return false;
        }
        if (this.charging != friendRealtimeStatusProto.charging) {
            return false;
        }
        if (this.online != friendRealtimeStatusProto.online) {
            return false;
        }
        if (!Intrinsics.areEqual(this.offlineTime, friendRealtimeStatusProto.offlineTime)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return (((((((Long.hashCode(this.userId) * 31) + this.battery) * 31) + this.charging) * 31) + this.online) * 31) + (this.offlineTime == null ? 0 : this.offlineTime.hashCode());
    }

    @Override
    public final String toString() {
        return "FriendRealtimeStatusProto(userId=" + this.userId + ", battery=" + this.battery + ", charging=" + this.charging
                + ", online=" + this.online + ", offlineTime=" + this.offlineTime + ")";
    }
}
