/*
 * Plain pair of double coordinates, both zero by default, mapped by Moshi.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Point(
    val x: Double = 0.0,
    val y: Double = 0.0
)
