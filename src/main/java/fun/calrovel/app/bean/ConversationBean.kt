package `fun`.calrovel.app.bean

import androidx.core.math.MathUtils
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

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
    @JvmField
    val id: Long = 0L,

    @Json(name = "name")
    @JvmField
    val nickname: String = "",

    @Json(name = "avatar")
    @JvmField
    val avatar: String = "",

    @Json(name = "prompt")
    @JvmField
    val prompt: String = "",

    @Json(name = "unreadCount")
    @JvmField
    val unreadCount: Int = 0,

    @Json(name = "beingDoneStatus")
    val whatsUp: Int = 0,

    @Json(name = "lastChatAt")
    val updatedAt: Long = 0L
) {
    /**
     * 安全未读数，限制在 0-100 范围内。
     */
    @JvmField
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

    /** The near-action status under the name Java rows read it by (the JSON name). */
    @Json(ignore = true)
    @JvmField
    val beingDoneStatus: Int = whatsUp

    /** The nickname under the name the list diff reads it by. */
    @Json(ignore = true)
    @JvmField
    val name: String = nickname

    /** The conversation summary (last message) under the name the list diff reads it by. */
    @Json(ignore = true)
    @JvmField
    val lastMessage: String = prompt

    /**
     * The last chat time as the row shows it: "HH:mm" on the same day, "MM-dd" in the same year,
     * otherwise "yyyy-MM-dd"; empty when the server sent no time.
     */
    @Json(ignore = true)
    val displayTime: String by lazy {
        if (updatedAt <= 0L) return@lazy ""
        // lastChatAt comes in seconds, as all the server's times.
        val millis = updatedAt * 1000L
        val then = Calendar.getInstance().apply { timeInMillis = millis }
        val now = Calendar.getInstance()
        val pattern = when {
            then.get(Calendar.YEAR) != now.get(Calendar.YEAR) -> "yyyy-MM-dd"
            then.get(Calendar.DAY_OF_YEAR) != now.get(Calendar.DAY_OF_YEAR) -> "MM-dd"
            else -> "HH:mm"
        }
        SimpleDateFormat(pattern, Locale.getDefault()).format(Date(millis))
    }
}
