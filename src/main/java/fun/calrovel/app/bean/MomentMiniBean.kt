/*
 * Holds the four moment fields that MomentMiniBeanJsonAdapter reads and writes, each with a
 * default, plus pointF, which starts as null and which that adapter never touches.
 */
package `fun`.calrovel.app.bean

import android.graphics.PointF
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MomentMiniBean constructor(
    @Json(name = "id")
    @JvmField
    val id: Long = 0,
    @Json(name = "userName")
    val username: String = "",
    @Json(name = "recordPoint")
    @JvmField
    val point: GeoPoint = GeoPoint(),
    @Json(name = "coverUrl")
    @JvmField
    val cover: String = ""
) {
    @Transient
    @JvmField
    var pointF: PointF? = null
}
