/*
 * An immutable id paired with a coordinate pair, compared and hashed by all three fields and
 * parcelled as a long followed by two doubles.
 */
package app.model2;

import android.os.Parcel;
import android.os.Parcelable;

import strings.Strings;
import kotlin.jvm.internal.Intrinsics;

public final class MapChatBean implements Parcelable {

    /**
     * The creator is built with a fixed argument and must read a long, then two doubles, in that
     * order.
     */
    public static final Parcelable.Creator<MapChatBean> CREATOR = new androidx.fragment.app.b_2(24);

    public final long id;

    public final double lat;

    public final double lng;

    public MapChatBean(long id, double lat, double lng) {
        this.id = id;
        this.lat = lat;
        this.lng = lng;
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
        if (!(obj instanceof MapChatBean)) {
            return false;
        }
        MapChatBean other = (MapChatBean) obj;
        if (this.id != other.id) {
            return false;
        }
        // Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, matching
        // Double.hashCode.
        if (Double.compare(this.lat, other.lat) != 0) {
            return false;
        }
        return Double.compare(this.lng, other.lng) == 0;
    }

    @Override
    public int hashCode() {
        int hashCode = Long.hashCode(this.id) * 31;
        // This evaluates to (hash(id) * 31 + hash(lat)) * 31 + hash(lng), covering exactly the
        // fields equals checks.
        return Double.hashCode(this.lng) + ((Double.hashCode(this.lat) + hashCode) * 31);
    }

    @Override
    public String toString() {
        StringBuilder sb = Strings.j(this.id, "MapChatBean(id=", ", lat=");
        sb.append(this.lat);
        sb.append(", lng=");
        sb.append(this.lng);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // The write order is id, lat, lng. The read side has to follow the same order.
        parcel.writeLong(this.id);
        parcel.writeDouble(this.lat);
        parcel.writeDouble(this.lng);
    }
}
