/*
 * An immutable stay-point value that Moshi reads and writes and Android parcels. The JSON key
 * stayGeoPoint maps to geo, and every property has a default, so absent keys can be filled in.
 */
package `fun`.calrovel.app.bean

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class StayPointBean(
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "userId") val userId: Long = 0L,
    @Json(name = "name") val name: String? = null,
    @Json(name = "locType") val locType: Int = 0,
    @Json(name = "stayGeoPoint") val geo: GeoPoint = GeoPoint(),
    @Json(name = "lastStayTime") val lastStayTime: Long = 0L,
    @Json(name = "durationDay") val durationDay: Int = 0
) : Parcelable
