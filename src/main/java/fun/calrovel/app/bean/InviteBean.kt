/*
 * Data holder for an invite, with a link and its text, both defaulting to empty.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InviteBean(
    @Json(name = "url")
    val url: String = "",
    @Json(name = "text")
    val text: String = "",
)
