/*
 * Carries one user's status (position, heading, speed, online state, battery and timing), decoded
 * from JSON through Moshi and passed between Android components as a Parcelable. The parcel form
 * writes the constructor fields in a fixed order, with a 0/1 int flag before each nullable value.
 * CREATOR reads them back in that same order, so both sides must change together. endTime and
 * distance sit outside the constructor and are not parcelled.
 */
package `fun`.calrovel.app.bean

import android.os.Parcel
import android.os.Parcelable
import com.baidu.mapapi.model.LatLng
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserStatusBean(
    @Json(name = "id")
    val id: Long = 0,

    @Json(name = "name")
    val name: String = "",

    @Json(name = "avatar")
    val avatar: String = "",

    @Json(name = "locType")
    val type: Int = 0,

    @Json(name = "stayGeoPoint")
    val point: GeoPoint = GeoPoint(),

    @Json(name = "direction")
    val direction: Float? = null,

    @Json(name = "speed")
    val speed: Float? = null,

    @Json(name = "onlineStatus")
    val online: Int = 0,

    @Json(name = "batteryCapacity")
    val battery: Int = 0,

    @Json(name = "batteryStatus")
    val charging: Int = 0,

    @Json(name = "startTime")
    val startTime: Long? = null,

    @Json(name = "switchLineTime")
    val offlineTime: Long = 0,//用户下线时间

) : Parcelable {
    /**
     * Set after construction and read neither from JSON nor from a parcel, so it starts null on
     * every new or unparcelled instance.
     */
    @Json(ignore = true)
    var endTime: Long? = null

    /**
     * Built once at construction from point, whereas geo below builds the same coordinates lazily
     * on first access.
     */
    @Json(ignore = true)
    val location: LatLng = LatLng(point.latitude, point.longitude)

    @Json(ignore = true)
    val geo by lazy {
        LatLng(point.latitude, point.longitude)
    }

    /**
     * Starts at Double.MAX_VALUE until assigned; the JSON adapter fills it when a distance key is
     * present, but it is not parcelled.
     */
    var distance: Double = Double.MAX_VALUE

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(name)
        dest.writeString(avatar)
        dest.writeInt(type)
        // Relies on GeoPoint.CREATOR reading back exactly what this call writes, since the fields
        // after it follow directly.
        point.writeToParcel(dest, flags)

        // Flag 1 means a float follows and 0 means null; createFromParcel checks the same flag
        // before reading the value.
        if (direction == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1)
            dest.writeFloat(direction)
        }
        if (speed == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1)
            dest.writeFloat(speed)
        }
        dest.writeInt(online)
        dest.writeInt(battery)
        dest.writeInt(charging)

        if (startTime == null) {
            dest.writeInt(0);
        } else {
            dest.writeInt(1)
            dest.writeLong(startTime)
        }


        dest.writeLong(offlineTime)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserStatusBean> = object : Parcelable.Creator<UserStatusBean> {
            override fun createFromParcel(parcel: Parcel): UserStatusBean {
                val id: Long = parcel.readLong()

                // Arguments are read in writeToParcel order, and a null string read back falls
                // back to empty.
                return UserStatusBean(
                    id,
                    parcel.readString() ?: "",
                    parcel.readString() ?: "",
                    parcel.readInt(),
                    GeoPoint.CREATOR.createFromParcel(parcel),
                    if (parcel.readInt() != 0) {
                        parcel.readFloat()
                    } else null, if (parcel.readInt() != 0) {
                        parcel.readFloat()
                    } else null,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() != 0) {
                        parcel.readLong()
                    } else null,
                    parcel.readLong()
                )
            }

            override fun newArray(size: Int): Array<UserStatusBean?> = arrayOfNulls(size)
        }
    }
}
