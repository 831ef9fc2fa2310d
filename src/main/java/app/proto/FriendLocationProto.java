package app.proto;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class FriendLocationProto {
    public final long userId;
    public final int type;
    public final double longitude;
    public final double latitude;
    public final Long startTime;
    public final Long locateTime;
    public final Float speed;
    public final Float direction;
    public static final FriendLocationCompanion Companion = new FriendLocationCompanion();

    // Deserialization constructor: bit n of seen marks field n as present; only type may be missing.
    public FriendLocationProto(int seen, long userId, int type, double longitude, double latitude, Long startTime, Long locateTime, Float speed, Float direction) {
        if (253 != (seen & 0xfd)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 253, FriendLocationSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.userId = userId;
        if ((seen & 2) == 0) {
            this.type = 0;
        } else {
            this.type = type;
        }
        this.longitude = longitude;
        this.latitude = latitude;
        this.startTime = startTime;
        this.locateTime = locateTime;
        this.speed = speed;
        this.direction = direction;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FriendLocationProto)) {
            return false;
        }
        FriendLocationProto friendLocationProto = (FriendLocationProto) other;
        if (this.userId != friendLocationProto.userId) {
            return false;
        }
        if (this.type != friendLocationProto.type) {
            return false;
        }
        if (Double.compare(this.longitude, friendLocationProto.longitude) != 0) {
            return false;
        }
        if (Double.compare(this.latitude, friendLocationProto.latitude) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.startTime, friendLocationProto.startTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.locateTime, friendLocationProto.locateTime)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.speed, friendLocationProto.speed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.direction, friendLocationProto.direction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = ((((((((((((Long.hashCode(this.userId) * 31) + this.type) * 31) + Double.hashCode(this.longitude)) * 31) + Double.hashCode(this.latitude)) * 31) + (this.startTime == null ? 0 : this.startTime.hashCode())) * 31) + (this.locateTime == null ? 0 : this.locateTime.hashCode())) * 31) + (this.speed == null ? 0 : this.speed.hashCode())) * 31;
        Float dir = this.direction;
        return result + (dir != null ? dir.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "FriendLocationProto(userId=" + this.userId + ", type=" + this.type + ", longitude=" + this.longitude
                + ", latitude=" + this.latitude + ", startTime=" + this.startTime + ", locateTime=" + this.locateTime
                + ", speed=" + this.speed + ", direction=" + this.direction + ")";
    }
}
