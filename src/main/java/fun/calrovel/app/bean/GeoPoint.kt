/*
 * Holds a latitude and longitude pair read from the JSON keys lat and lng. It exposes them through
 * GeoPoint2's lng and lat methods and can be passed between Android components as a Parcelable.
 * writeToParcel writes latitude first and longitude second, so any reader of the parcel must take
 * the two doubles in that order.
 */
package `fun`.calrovel.app.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.b_2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import app.model2.GeoPoint2

@JsonClass(generateAdapter = true)
data class GeoPoint(
  @Json(name = "lat")
  val latitude: Double = 0.0,
  @Json(name = "lng")
  val longitude: Double = 0.0,
) : GeoPoint2, Parcelable {

  override fun lng(): Double = longitude
  override fun lat(): Double = latitude

  /**
   * Returns 0 because the parcel holds only two doubles and no file descriptors.
   */
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeDouble(latitude)
    parcel.writeDouble(longitude)
  }

  companion object {
    // Shared creator, selected by its type index.
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val CREATOR: Parcelable.Creator<GeoPoint> = b_2(22) as Parcelable.Creator<GeoPoint>
  }
}
