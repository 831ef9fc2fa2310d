package `fun`.calrovel.app.bean

import androidx.core.math.MathUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 会话列表项数据。
 * @property id 对方用户 ID
 * @property nickname 昵称
 * @property avatar 头像
 * @property prompt 会话简介
 * @property unreadCount 未读数
 * @property whatsUp 近期动作状态
 * @property updatedAt 最后聊天时间
 */
@Suppress("PropertyName", "ConstructorParameterNaming")
@JsonClass(generateAdapter = true)
data class ConversationBean(
    @Json(name = "guestId")
    val id: Long = 0L,

    @Json(name = "name")
    val nickname: String = "",

    @Json(name = "avatar")
    val avatar: String = "",

    @Json(name = "prompt")
    val prompt: String = "",

    @Json(name = "unreadCount")
    val unreadCount: Int = 0,

    @Json(name = "beingDoneStatus")
    val whatsUp: Int = 0,

    @Json(name = "lastChatAt")
    val updatedAt: Long = 0L
) {
    /**
     * 安全未读数，限制在 0-100 范围内。
     */
    val clampedUnreadCount: Int = MathUtils.clamp(unreadCount, 0, 100)

    /**
     * 格式化未读数显示字符串，首次访问时计算。
     * 超过99条显示"99+"，其他显示实际数量。
     */
    @Json(ignore = true)
    val count: String by lazy {
        // The clamp caps the count at 100, so 100 stands for any count of 100 or more and shows
        // "99+"; e.g. 150 gives "99+", 42 gives "42", -3 gives "0".
        if (clampedUnreadCount > 99) "99+" else clampedUnreadCount.toString()
    }
}
