package `fun`.calrovel.app.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 问题反馈实体。
 */
@Suppress("PropertyName", "ConstructorParameterNaming")
@JsonClass(generateAdapter = true)
data class FeedbackBean(
    /** 联系方式 */
    @Json(name = "contactWay")
    val contactWay: String? = null,

    /** 反馈内容 */
    @Json(name = "content")
    val content: String = "",

    /** 图片列表 */
    @Json(name = "photos")
    val photos: List<String> = emptyList(),

    /** 反馈类型 */
    @Json(name = "typeId")
    val typeId: Int = 0
)
