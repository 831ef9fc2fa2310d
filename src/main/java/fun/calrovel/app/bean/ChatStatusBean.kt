/*
 * Maps countUnreadMsg and isSendBeingDone through Moshi; uid is ignored there and keeps its
 * default 0.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChatStatusBean(
    @Json(name = "countUnreadMsg") val unreadCount: Int = 0,
    @Json(name = "isSendBeingDone") val isSentWhatsUp: Boolean = false,
    @Json(ignore = true) val uid: Long = 0
)
