package `fun`.calrovel.app.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defaults let absent JSON keys parse; the "userId" key is stored in uid.
 */
@JsonClass(generateAdapter = true)
data class ApplyBean(
    @Json(name = "id") val id: Long = 0,
    @Json(name = "userId") val uid: Long = 0,
    @Json(name = "no") val no: String = "",
    @Json(name = "name") val name: String = "",
    @Json(name = "avatar") val avatar: String = "",
    @Json(name = "applyType") val applyType: Int = 0,
    @Json(name = "handleStatus") val handleStatus: Int = 0
)
