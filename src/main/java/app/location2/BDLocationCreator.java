/*
 * Parcelable creator that rebuilds Baidu BDLocation objects through BDLocation's parcel
 * constructor, with null as its second argument, and allocates typed BDLocation arrays.
 */
package app.location2;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.location.BDLocation;

public final class BDLocationCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        return new BDLocation(parcel, null);
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new BDLocation[i];
    }
}
