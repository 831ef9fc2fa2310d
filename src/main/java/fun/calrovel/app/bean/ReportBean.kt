/*
 * Plain data holder for five JSON fields, each with a default. @JsonClass makes Moshi use
 * ReportBeanJsonAdapter, which applies those defaults for absent keys.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReportBean(
    @Json(name = "accuseId")
    val accuseId: Long = 0,
    @Json(name = "accuseType")
    val accuseType: Int = 0,
    @Json(name = "content")
    val content: String = "",
    @Json(name = "photos")
    val photos: List<String> = listOf(),
    @Json(name = "type")
    val type: Int = 0
)
