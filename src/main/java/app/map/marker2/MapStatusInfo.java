package app.map.marker2;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * The app's name for the Baidu map's status (the SDK's MapStatus, renamed by R8), over the MapStatus
 * stand-in in stubs/. Values below -2e9 (the SDK's "unset" marker) fall back to 0.
 */
public class MapStatusInfo extends MapStatus implements android.os.Parcelable {
    /** The visible box (MapStatus.bound), null while the map has no size. */
    public final LatLngBounds bounds;

    public MapStatusInfo(float rotate, LatLng target, float overlook, float zoom, Object winRound) {
        super(target, zoom, rotate < -2.0E9F ? 0F : rotate, overlook < -2.0E9F ? 0F : overlook, null);
        this.bounds = null;
    }

    /** The status a map reported, under the app's name. */
    public MapStatusInfo(MapStatus status) {
        super(status.target, status.zoom, status.rotate, status.overlook, status.bound);
        this.bounds = status.bound;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(android.os.Parcel dest, int flags) {
        dest.writeFloat(rotate);
        dest.writeParcelable(target, flags);
        dest.writeFloat(overlook);
        dest.writeFloat(zoom);
    }

    public static final Creator<MapStatusInfo> CREATOR = new Creator<MapStatusInfo>() {
        @Override
        public MapStatusInfo createFromParcel(android.os.Parcel in) {
            float rotate = in.readFloat();
            LatLng target = in.readParcelable(LatLng.class.getClassLoader());
            float overlook = in.readFloat();
            float zoom = in.readFloat();
            return new MapStatusInfo(rotate, target, overlook, zoom, null);
        }

        @Override
        public MapStatusInfo[] newArray(int size) {
            return new MapStatusInfo[size];
        }
    };
}
