package map;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the map status the Baidu map SDK's MapView saves under "mapstatus" (not served):
 * centre and zoom, as a Parcelable.
 */
public class MapState implements Parcelable {
    public double latitude;
    public double longitude;
    public float zoom;

    public MapState() {
    }

    protected MapState(Parcel in) {
        latitude = in.readDouble();
        longitude = in.readDouble();
        zoom = in.readFloat();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeFloat(zoom);
    }

    public static final Creator<MapState> CREATOR = new Creator<MapState>() {
        @Override
        public MapState createFromParcel(Parcel in) {
            return new MapState(in);
        }

        @Override
        public MapState[] newArray(int size) {
            return new MapState[size];
        }
    };
}
