/*
 * Data holder for a suggested contact. isSendApply stays mutable after parsing. displayName is
 * ignored by JSON, so after parsing it always equals name.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MayKnowBean(
    @Json(name = "id")
    @JvmField
    val id: Long = 0L,
    @Json(name = "no")
    val no: String = "",
    @Json(name = "name")
    @JvmField
    val name: String = "",
    @Json(name = "avatar")
    @JvmField
    val avatar: String = "",
    @Json(name = "gender")
    val gender: Int = 0,
    @Json(name = "friendCount")
    @JvmField
    val friendCount: Int = 0,
    @Json(name = "isSendApply")
    @JvmField
    var isSendApply: Int = 0,
    @Json(ignore = true)
    @JvmField
    val displayName: CharSequence = name,
)
