/*
 * Holds one friend search result decoded from JSON, with defaults for every property. The
 * labelStatus and friendMark keys map to star and remark, and point defaults to a GeoPoint at 0,0.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FriendSearchBean(
  @Json(name = "id") val id: Long = 0,
  @Json(name = "name") val name: String = "",
  @Json(name = "avatar") val avatar: String = "",
  @Json(name = "labelStatus") val star: Int = 0,
  @Json(name = "friendMark") val remark: String? = null,
  @Json(name = "stayGeoPoint") val point: GeoPoint = GeoPoint(0.0,0.0),
)
