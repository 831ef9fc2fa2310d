/*
 * An immutable place value passed between screens as a Parcelable. The constructor rejects a null
 * name or headPic, so the other members use them without null checks. writeToParcel sets the field
 * order that the creator reads back. equals, hashCode and toString all cover the same five fields.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * A place shared in a chat (a type-4 message's attachment) or opened from the map: its name, the
 * cover picture, the coordinates and the kind of place (0 when not given).
 */
public final class ContactInfo implements Parcelable {

    /**
     * Android finds a Parcelable's creator through a public static field that must be named
     * CREATOR.
     */
    public static final Parcelable.Creator<ContactInfo> CREATOR = new androidx.fragment.app.b_2(6);

    public final String name;

    public final String headPic;

    public final double latitude;

    public final double longitude;

    public final int type;

    public ContactInfo(String name, String headPic, double latitude, double longitude, int type) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(headPic, "headPic");
        this.name = name;
        this.headPic = headPic;
        this.latitude = latitude;
        this.longitude = longitude;
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** The creator reads the same order: name, headPic, latitude, longitude, type. */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(headPic);
        parcel.writeDouble(latitude);
        parcel.writeDouble(longitude);
        parcel.writeInt(type);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ContactInfo)) {
            return false;
        }
        ContactInfo other = (ContactInfo) obj;
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which matches
        // Double.hashCode, unlike ==.
        return name.equals(other.name) && headPic.equals(other.headPic)
                && Double.compare(latitude, other.latitude) == 0
                && Double.compare(longitude, other.longitude) == 0 && type == other.type;
    }

    @Override
    public int hashCode() {
        // Each step multiplies by 31 and adds the next of the fields equals compares, so equal
        // objects always hash alike.
        int hash = name.hashCode();
        hash = hash * 31 + headPic.hashCode();
        hash = hash * 31 + Double.hashCode(latitude);
        hash = hash * 31 + Double.hashCode(longitude);
        return hash * 31 + type;
    }

    @Override
    public String toString() {
        return "ContactInfo(name=" + name + ", headPic=" + headPic + ", latitude=" + latitude
                + ", longitude=" + longitude + ", type=" + type + ")";
    }
}
