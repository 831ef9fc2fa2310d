package `fun`.calrovel.app.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 单条消息 Bean
 */
@JsonClass(generateAdapter = true)
data class MessageBean(
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "msgContent") val content: String = "",
    @Json(name = "msgType") val type: Int = 0,
    @Json(name = "receiverId") val receiver: Long = 0L,
    @Json(name = "senderId") val sender: Long = 0L,
    @Json(name = "extra") val extra: String = "",
    @Json(name = "createdAt") val time: Long = 0L
)
