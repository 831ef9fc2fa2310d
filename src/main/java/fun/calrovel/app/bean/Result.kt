/*
 * Data holder for a formatted address string plus an optional Address and an optional list of Poi,
 * all defaulted for absent keys.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Result(
    @Json(name = "formatted_address")
    val formattedAddress: String = "",
    @Json(name = "addressComponent")
    val address: Address? = null,
    @Json(name = "pois")
    val pois: List<Poi>? = null
)
