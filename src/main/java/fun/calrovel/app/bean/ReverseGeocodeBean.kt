/*
 * Holds a reverse-geocode reply: an integer status and an optional result.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReverseGeocodeBean(
    val status: Int = 0,
    val result: Result? = null
)
