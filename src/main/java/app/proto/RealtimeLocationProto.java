package app.proto;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class RealtimeLocationProto {
    public final double longitude;
    public final double latitude;
    public final Float speed;
    public final Float direction;
    public final Long timestamp;
    public static final RealtimeLocationCompanion Companion = new RealtimeLocationCompanion();

    // Deserialization constructor: bit n of seen marks field n as present; all five are required.
    public RealtimeLocationProto(int seen, double longitude, double latitude, Float speed, Float direction, Long timestamp) {
        if ((seen & 31) != 31) {
            PluginExceptionsKt.throwMissingFieldException(seen, 31, RealtimeLocationSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.longitude = longitude;
        this.latitude = latitude;
        this.speed = speed;
        this.direction = direction;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RealtimeLocationProto)) {
            return false;
        }
        RealtimeLocationProto realtimeLocationProto = (RealtimeLocationProto) other;
        if (Double.compare(this.longitude, realtimeLocationProto.longitude) != 0) {
            return false;
        }
        if (Double.compare(this.latitude, realtimeLocationProto.latitude) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.speed, realtimeLocationProto.speed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.direction, realtimeLocationProto.direction)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timestamp, realtimeLocationProto.timestamp)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = ((((Double.hashCode(this.longitude) * 31) + Double.hashCode(this.latitude)) * 31) + (this.speed == null ? 0 : this.speed.hashCode())) * 31;
        Float dir = this.direction;
        return ((result + (dir == null ? 0 : dir.hashCode())) * 31) + (this.timestamp != null ? this.timestamp.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "RealtimeLocationProto(longitude=" + this.longitude + ", latitude=" + this.latitude + ", speed=" + this.speed
                + ", direction=" + this.direction + ", timestamp=" + this.timestamp + ")";
    }

    public RealtimeLocationProto(double longitude, double latitude, Float speed, Float direction, Long timestamp) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.speed = speed;
        this.direction = direction;
        this.timestamp = timestamp;
    }
}
