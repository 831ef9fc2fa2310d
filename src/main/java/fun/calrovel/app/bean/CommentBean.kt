package `fun`.calrovel.app.bean

import app.core.DateFormats
import app.time.secondToLocalDateTime
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 评论条目数据结构。
 * 包含发送者、回复目标与创建时间。
 */
@Suppress("PropertyName", "ConstructorParameterNaming")
@JsonClass(generateAdapter = true)
data class CommentBean(
    /** 评论 ID */
    @Json(name = "id")
    @JvmField
    val id: Long = 0L,

    @Json(name = "momentId")
    val momentId: Long = 0L,

    /** 父评论 ID */
    @Json(name = "pid")
    val pid: Long = 0L,

    /** 评论内容 */
    @Json(name = "content")
    @JvmField
    val content: String = "",

    /** 被回复用户 ID */
    @Json(name = "replyUserId")
    val replyUid: Long = 0L,

    /** 被回复用户昵称 */
    @Json(name = "replyUserName")
    val replyUsername: String = "",

    /** 被回复用户角色 */
    @Json(name = "replyUserRole")
    val replyRole: Int = 0,

    /** 发送者头像 URL */
    @Json(name = "sendUserAvatar")
    val avatar: String = "",

    /** 发送者 ID */
    @Json(name = "sendUserId")
    val uid: Long = 0L,

    /** 发送者昵称 */
    @Json(name = "sendUserName")
    val username: String = "",

    /** 发送者角色 */
    @Json(name = "sendUserRole")
    val role: Int = 0,

    /** 创建时间戳（秒） */
    @Json(name = "createdAt")
    val createdAt: Long = 0L,
) {
    /** 创建时间的格式化文本 */
    @Transient
    @JvmField
    val createdAtText: String = DateFormats.formatRelative(createdAt.secondToLocalDateTime())
}
