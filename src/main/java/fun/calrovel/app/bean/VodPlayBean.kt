/*
 * Holds one playback entry read from JSON by Moshi: definition, URL, format, bitrate and duration
 * as strings, and width, height and size as ints, each defaulting to empty or zero when absent.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VodPlayBean(
    @Json(name = "definition")
    val definition: String = "",

    @Json(name = "playURL")
    val playURL: String = "",

    @Json(name = "format")
    val format: String = "",

    @Json(name = "bitrate")
    val bitrate: String = "",

    @Json(name = "duration")
    val duration: String = "",

    @Json(name = "width")
    val width: Int = 0,

    @Json(name = "height")
    val height: Int = 0,

    @Json(name = "size")
    val size: Int = 0,
)
