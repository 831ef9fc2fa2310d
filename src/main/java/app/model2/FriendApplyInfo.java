/*
 * An immutable value holding two ids, a name, an avatar string, a coordinate pair and a count,
 * usable as a hash key and passable through an Android Parcel. equals, hashCode, toString and
 * writeToParcel each walk the same seven fields in declaration order, so a new field has to be
 * added to all four to keep them consistent.
 */
package app.model2;

import app.flow.StringUtils;

import android.os.Parcel;
import android.os.Parcelable;

import gl.egl.BitUtil;
import strings.Strings;
import kotlin.jvm.internal.Intrinsics;

public final class FriendApplyInfo implements Parcelable {

    /**
     * The creator is built with a fixed argument. Whatever it reads back must consume values in
     * exactly the order and types writeToParcel writes them.
     */
    public static final Parcelable.Creator<FriendApplyInfo> CREATOR = new androidx.fragment.app.b_2(21);

    public final long id;

    public final long uid;

    public final String name;

    public final String avatar;

    public final double lat;

    public final double lng;

    public final int mutualFriendCount;

    /**
     * Only name and avatar are checked: a null for either throws before any field is assigned.
     * Coordinates and the count are stored as given, so NaN or negative values pass through
     * unchanged.
     */
    public FriendApplyInfo(long id, long uid, String name, String avatar, double lat, double lng, int mutualFriendCount) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(avatar, "avatar");
        this.id = id;
        this.uid = uid;
        this.name = name;
        this.avatar = avatar;
        this.lat = lat;
        this.lng = lng;
        this.mutualFriendCount = mutualFriendCount;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FriendApplyInfo)) {
            return false;
        }
        FriendApplyInfo other = (FriendApplyInfo) obj;
        if (this.id != other.id) {
            return false;
        }
        if (this.uid != other.uid) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, other.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.avatar, other.avatar)) {
            return false;
        }
        // Double.compare rather than == makes NaN equal to NaN and treats 0.0 and -0.0 as
        // different. This keeps equals in step with Double.hashCode below.
        if (Double.compare(this.lat, other.lat) != 0) {
            return false;
        }
        if (Double.compare(this.lng, other.lng) != 0) {
            return false;
        }
        return this.mutualFriendCount == other.mutualFriendCount;
    }

    @Override
    public int hashCode() {
        // The chain covers the same seven fields equals compares, multiplying by 31 between steps,
        // so equal records give equal hashes. For example, id 1 starts the chain at
        // Long.hashCode(1) * 31 = 31.
        int hashCode = Long.hashCode(this.id) * 31;
        hashCode = StringUtils.combineHash(hashCode, 31, this.uid);
        hashCode = StringUtils.hashString(hashCode, 31, this.name);
        hashCode = StringUtils.hashString(hashCode, 31, this.avatar);
        hashCode = (Double.hashCode(this.lat) + hashCode) * 31;
        hashCode = (Double.hashCode(this.lng) + hashCode) * 31;
        return Integer.hashCode(this.mutualFriendCount) + hashCode;
    }

    @Override
    public String toString() {
        StringBuilder sb = Strings.j(this.id, "FriendApplyInfo(id=", ", uid=");
        sb.append(this.uid);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", avatar=");
        sb.append(this.avatar);
        sb.append(", lat=");
        sb.append(this.lat);
        sb.append(", lng=");
        sb.append(this.lng);
        sb.append(", mutualFriendCount=");
        return BitUtil.endToString(this.mutualFriendCount, ")", sb);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Fields go out as long, long, string, string, double, double, int. Reordering them or
        // changing a type breaks the matching read on the other side.
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeLong(this.id);
        parcel.writeLong(this.uid);
        parcel.writeString(this.name);
        parcel.writeString(this.avatar);
        parcel.writeDouble(this.lat);
        parcel.writeDouble(this.lng);
        parcel.writeInt(this.mutualFriendCount);
    }
}
