/*
 * Immutable parcelable holder for five address strings (country, province, city, district,
 * street), set once by the constructor and written to a Parcel one string at a time.
 */
package app.location2;

import android.os.Parcel;
import android.os.Parcelable;

public final class AddressInfo implements Parcelable {
    public static final Parcelable.Creator<AddressInfo> CREATOR = new androidx.fragment.app.b_2(12);
    public final String city;
    public final String country;
    public final String district;
    public final String province;
    public final String street;

    public AddressInfo(String str, String str2, String str3, String str4, String str5) {
        this.country = str;
        this.province = str2;
        this.city = str3;
        this.district = str4;
        this.street = str5;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // Strings go out as province, country, city, district, street, which is not the
        // constructor's argument order. Any reader must take them back in this same order.
        parcel.writeString(this.province);
        parcel.writeString(this.country);
        parcel.writeString(this.city);
        parcel.writeString(this.district);
        parcel.writeString(this.street);
    }
}
