/*
 * Carries the fields for publishing a moment, mapped to JSON names such as content, fileType and
 * lookStatus, and makes them Parcelable so they can travel inside an Android Parcel. writeToParcel
 * and the Parcel constructor must write and read the same nine values in the same order, or every
 * later field is read from the wrong slot.
 */
package `fun`.calrovel.app.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MomentPublishBean(
    @Json(name= "content")
    val title: String ="",
    @Json(name= "fileType")
    val type: Int =0,
    @Json(name= "mediaUrl")
    val videoUrl: String? =null,
    @Json(name= "mediaRatio")
    val ratio: String ="1:1",
    @Json(name= "coverUrl")
    val cover: String ="",
    @Json(name= "lat")
    val lat: Double =0.0,
    @Json(name= "lng")
    val lng: Double =0.0,
    @Json(name= "locationName")
    val locationName: String ="",
    @Json(name= "lookStatus")
    val visibility:Int=0
):Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeInt(type)
        dest.writeString(videoUrl)
        dest.writeString(ratio)
        dest.writeString(cover)
        dest.writeDouble(lat)
        dest.writeDouble(lng)
        dest.writeString(locationName)
        dest.writeInt(visibility)
    }

    /**
     * Reads the values in writeToParcel's exact order. A null string for a non-null property
     * becomes an empty string, which applies to ratio too, so its 1:1 default is not restored
     * here; videoUrl alone stays nullable.
     */
    constructor(parcel: Parcel):this(parcel.readString()?:"", parcel.readInt(), parcel.readString(), parcel.readString()?:"",
        parcel.readString()?:"", parcel.readDouble(), parcel.readDouble(), parcel.readString()?:"", parcel.readInt() ){

    }

    companion object CREATOR : Parcelable.Creator<MomentPublishBean> {
        override fun createFromParcel(parcel: Parcel): MomentPublishBean? {
            return MomentPublishBean(parcel)
        }

        override fun newArray(size: Int): Array<MomentPublishBean?> {
            return arrayOfNulls(size)
        }
    }

}
