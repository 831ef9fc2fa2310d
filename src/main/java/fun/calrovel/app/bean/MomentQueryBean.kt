/*
 * Carries four coordinates, a momentId and page and size values, serialized by Moshi and
 * Parcelable; geo is never read from or written to JSON, and page and size default to 1 and 4.
 */
package `fun`.calrovel.app.bean

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class MomentQueryBean(
    @param:Json(name = "neLat") val neLat: Double,
    @param:Json(name = "neLng") val neLng: Double,
    @param:Json(name = "swLat") val swLat: Double,
    @param:Json(name = "swLng") val swLng: Double,
    @param:Json(name = "momentId") val momentId: Long,

    @param:Json(ignore = true) val geo: GeoPoint? = null,

    @IgnoredOnParcel @param:Json(name = "page") val page: Int = 1,
    @IgnoredOnParcel @param:Json(name = "size") val size: Int = 4
) : Parcelable
