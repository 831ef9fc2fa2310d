/*
 * A Parcelable carrying a MapStatusInfo with a map type, seven gesture and control flags, and
 * anchor and logo points. writeToParcel and ParcelReader must use the same field order, since a
 * Parcel is read back strictly in sequence. The no-argument constructor supplies defaults, while
 * the int constructor leaves fields unset for the reader to fill.
 */
package app.map.marker2;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import android.os.Parcelable.Creator;

import com.baidu.mapapi.model.LatLng;

public final class MapStatusParcelable implements Parcelable
{
    /**
     * Android rebuilds instances from a Parcel through this static CREATOR field.
     */
    public static final Parcelable.Creator<MapStatusParcelable> CREATOR = new ParcelReader();
    public Point anchorPoint;
    public Point logoPoint;
    public MapStatusInfo mapStatus;
    public boolean compassEnabled;
    public int mapType;
    public boolean rotateEnabled;
    public boolean scrollEnabled;
    public boolean afterOverlook;
    public boolean zoomControlsEnabled;
    public boolean zoomEnabled;
    public boolean scaleEnabled;

    public MapStatusParcelable() {
        // Defaults are rotation 0, overlook 0, zoom 12 and no anchor, with map type 1.
        this.mapStatus = new MapStatusInfo(0.0f, new LatLng(39.914935d, 116.403119d), 0.0f, 12.0f, null);
        this.compassEnabled = false; this.mapType = 1;
        // Every gesture and control flag starts true except compassEnabled.
        this.rotateEnabled = true; this.scrollEnabled = true; this.afterOverlook = true;
        this.zoomControlsEnabled = true; this.zoomEnabled = true; this.scaleEnabled = true;
    }

    @Override
    public final int describeContents() { return 0; }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(this.mapStatus, flags);
        // Each boolean takes one byte, 1 or 0; reordering these writes would misalign every read
        // after it.
        parcel.writeByte((byte) (this.compassEnabled ? 1 : 0));
        parcel.writeInt(this.mapType);
        parcel.writeByte((byte) (this.rotateEnabled ? 1 : 0));
        parcel.writeByte((byte) (this.scrollEnabled ? 1 : 0));
        parcel.writeByte((byte) (this.afterOverlook ? 1 : 0));
        parcel.writeByte((byte) (this.zoomControlsEnabled ? 1 : 0));
        parcel.writeByte((byte) (this.zoomEnabled ? 1 : 0));
        parcel.writeByte((byte) (this.scaleEnabled ? 1 : 0));
        // Either point may be null; Parcel writes a null marker for it and readParcelable then
        // returns null.
        parcel.writeParcelable(this.anchorPoint, flags);
        parcel.writeParcelable(this.logoPoint, flags);
    }

    /**
     * Leaves every field at its Java default, unlike the no-argument constructor; createFromParcel
     * then overwrites each one.
     */
    public MapStatusParcelable(int i) {}

    /** Reads what writeToParcel wrote, in the same order. */
    static final class ParcelReader implements Creator<MapStatusParcelable> {
        @Override
        public MapStatusParcelable createFromParcel(Parcel parcel) {
            MapStatusParcelable options = new MapStatusParcelable(0);
            options.mapStatus = parcel.readParcelable(MapStatusInfo.class.getClassLoader());
            // Any nonzero byte reads as true.
            options.compassEnabled = parcel.readByte() != 0;
            options.mapType = parcel.readInt();
            options.rotateEnabled = parcel.readByte() != 0;
            options.scrollEnabled = parcel.readByte() != 0;
            options.afterOverlook = parcel.readByte() != 0;
            options.zoomControlsEnabled = parcel.readByte() != 0;
            options.zoomEnabled = parcel.readByte() != 0;
            options.scaleEnabled = parcel.readByte() != 0;
            options.anchorPoint = parcel.readParcelable(Point.class.getClassLoader());
            options.logoPoint = parcel.readParcelable(Point.class.getClassLoader());
            return options;
        }

        @Override
        public MapStatusParcelable[] newArray(int size) {
            return new MapStatusParcelable[size];
        }
    }
}
