/*
 * Holds one friend's chat status decoded from JSON: identity, name, avatar, gender, online state,
 * location type and an optional stay point. Every property has a default, and three Kotlin names
 * differ from their JSON keys.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FriendChatStatusBean(
  @Json(name = "id") val id: Long = 0,
  @Json(name = "no") val no: String = "",
  @Json(name = "name") val name: String = "",
  @Json(name = "avatar") val avatar: String = "",
  @Json(name = "gender") val gender: Int = 0,
  @Json(name = "onlineStatus") val online: Int = 0,
  @Json(name = "locType") val type: Int = 0,
  @Json(name = "stayGeoPoint") val point: GeoPoint? = null
)
