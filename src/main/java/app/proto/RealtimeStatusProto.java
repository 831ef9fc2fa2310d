package app.proto;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class RealtimeStatusProto {
    public final int battery;
    public final int charging;
    public final int online;
    public static final RealtimeStatusCompanion Companion = new RealtimeStatusCompanion();

    // Deserialization constructor: bit n of seen marks field n as present; all three are required.
    public RealtimeStatusProto(int seen, int battery, int charging, int online) {
        if ((seen & 7) != 7) {
            PluginExceptionsKt.throwMissingFieldException(seen, 7, RealtimeStatusSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.battery = battery;
        this.charging = charging;
        this.online = online;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RealtimeStatusProto)) {
            return false;
        }
        RealtimeStatusProto realtimeStatusProto = (RealtimeStatusProto) other;
        if (this.battery != realtimeStatusProto.battery) {
            return false;
        }
        if (this.charging != realtimeStatusProto.charging) {
            return false;
        }
        return this.online == realtimeStatusProto.online;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.online) + ((Integer.hashCode(this.charging) + (Integer.hashCode(this.battery) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "RealtimeStatusProto(battery=" + this.battery + ", charging=" + this.charging + ", online=" + this.online + ")";
    }

    public RealtimeStatusProto(int battery, int charging, int online) {
        this.battery = battery;
        this.charging = charging;
        this.online = online;
    }
}
