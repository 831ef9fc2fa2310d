/*
 * Data holder for a place-search response that Moshi maps from and to JSON; every property falls
 * back to a default.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PoiSearchResult(
    @Json(name = "status")
    val status: Int = 0,
    @Json(name = "message")
    val message: String = "",
    @Json(name = "total")
    val total: Int = 0,
    @Json(name = "results")
    val results: List<PoiInfo>? = null
)
