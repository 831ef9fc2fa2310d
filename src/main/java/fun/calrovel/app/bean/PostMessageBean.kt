/*
 * Outgoing message payload whose Kotlin names differ from its JSON keys, for example uid is sent
 * as receiverId.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PostMessageBean(
    @Json(name = "receiverId")
    val uid: Long = 0,
    @Json(name = "msgType")
    val type: Int = 0,
    @Json(name = "msgContent")
    val content: String = "",
    @Json(name = "extra")
    val extra: String = "",
)
