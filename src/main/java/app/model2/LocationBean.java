/*
 * Stores one position sample as an immutable value: coordinates, a long time, three optional float
 * readings and two ints. It also acts as a GeoPoint2, so distanceTo and isEmpty work on it
 * directly. equals, hashCode and toString cover all eight fields. The parcel form writes the
 * fields in declaration order, putting a presence flag ahead of each nullable float.
 */
package app.model2;

import app.flow.StringUtils;

import android.os.Parcel;
import android.os.Parcelable;

import gl.egl.BitUtil;
import strings.Strings;
import kotlin.jvm.internal.Intrinsics;

public final class LocationBean implements GeoPoint2, Parcelable {

    /**
     * The creator is built with a fixed argument and must read back in the order writeToParcel
     * writes, including the presence flag of each float.
     */
    public static final Parcelable.Creator<LocationBean> CREATOR = new androidx.fragment.app.b_2(23);

    public final double latitude;

    public final double longitude;

    public final long time;

    /**
     * speed, direction and accuracy may each be null, meaning no reading. equals, hashCode and
     * writeToParcel all handle the null case explicitly.
     */
    public final Float speed;

    public final Float direction;

    public final Float accuracy;

    public final int type;

    public final int satellites;

    public LocationBean(double latitude, double longitude, long time,
                        Float speed, Float direction, Float accuracy, int type, int satellites) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.time = time;
        this.speed = speed;
        this.direction = direction;
        this.accuracy = accuracy;
        this.type = type;
        this.satellites = satellites;
    }

    /**
     * All numeric fields are zero and all readings are null. isEmpty() is true for this instance
     * because both coordinates are 0.
     */
    public LocationBean() {
        this(0, 0, 0, null, null, null, 0, 0);
    }

    /**
     * lat() and lng() return latitude and longitude, so the GeoPoint2 defaults measure this bean's
     * own coordinates.
     */
    @Override
    public double lat() {
        return this.latitude;
    }

    @Override
    public double lng() {
        return this.longitude;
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
        if (!(obj instanceof LocationBean)) {
            return false;
        }
        LocationBean other = (LocationBean) obj;
        // Double.compare makes NaN match NaN and separates 0.0 from -0.0, in line with
        // Double.hashCode.
        if (Double.compare(this.latitude, other.latitude) != 0) {
            return false;
        }
        if (Double.compare(this.longitude, other.longitude) != 0) {
            return false;
        }
        if (this.time != other.time) {
            return false;
        }
        // Intrinsics.areEqual is null-safe: two null speeds match, while null and 0f do not.
        if (!Intrinsics.areEqual(this.speed, other.speed)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.direction, other.direction)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accuracy, other.accuracy)) {
            return false;
        }
        if (this.type != other.type) {
            return false;
        }
        return this.satellites == other.satellites;
    }

    @Override
    public int hashCode() {
        int hashCode = Double.hashCode(this.latitude) * 31;
        int hashCode2 = StringUtils.combineHash((Double.hashCode(this.longitude) + hashCode) * 31, 31, this.time);
        Float f = this.speed;
        // A null reading adds 0, and so does Float 0f, whose bit pattern is 0. Equal hashes for
        // unequal objects are allowed, so this is consistent with equals.
        hashCode2 += f == null ? 0 : f.hashCode();
        hashCode2 *= 31;
        f = this.direction;
        hashCode2 += f == null ? 0 : f.hashCode();
        hashCode2 *= 31;
        f = this.accuracy;
        hashCode2 = (hashCode2 + (f == null ? 0 : f.hashCode())) * 31;
        hashCode2 = Strings.combineHash(this.type, hashCode2, 31);
        return Integer.hashCode(this.satellites) + hashCode2;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LocationBean(latitude=").append(this.latitude).append(", longitude=").append(this.longitude).append(", time=");
        sb.append(this.time);
        sb.append(", speed=");
        sb.append(this.speed);
        sb.append(", direction=");
        sb.append(this.direction);
        sb.append(", accuracy=");
        sb.append(this.accuracy);
        sb.append(", type=");
        sb.append(this.type);
        sb.append(", satellites=");
        return BitUtil.endToString(this.satellites, ")", sb);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
        parcel.writeLong(this.time);
        // Each nullable float is written as an int flag, 0 for null or 1 followed by the float, so
        // a reader must check the flag before reading. For example, speed 3.5 writes 1 then 3.5,
        // while null writes only 0.
        Float f = this.speed;
        if (f == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(f.floatValue());
        }

        f = this.direction;
        if (f == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(f.floatValue());
        }

        f = this.accuracy;
        if (f == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            parcel.writeFloat(f.floatValue());
        }

        // type and satellites come last, after the three flag-and-value groups.
        parcel.writeInt(this.type);
        parcel.writeInt(this.satellites);
    }
}
