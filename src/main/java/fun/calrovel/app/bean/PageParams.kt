/*
 * Page number and size, both defaulting to zero, sent as JSON keys page and size.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageParams(
    @param:Json(name = "page")
    val page: Int = 0,
    @param:Json(name = "size")
    val size: Int = 0,
)
