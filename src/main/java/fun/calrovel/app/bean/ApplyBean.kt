package `fun`.calrovel.app.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Defaults let absent JSON keys parse; the "userId" key is stored in uid.
 */
@JsonClass(generateAdapter = true)
data class ApplyBean(
    @JvmField
    @Json(name = "id") val id: Long = 0,
    @JvmField
    @Json(name = "userId") val uid: Long = 0,
    @JvmField
    @Json(name = "no") val no: String = "",
    @JvmField
    @Json(name = "name") val name: String = "",
    @JvmField
    @Json(name = "avatar") val avatar: String = "",
    @JvmField
    @Json(name = "applyType") val applyType: Int = 0,
    @JvmField
    @Json(name = "handleStatus") val handleStatus: Int = 0
)
{
    // Java callers read the fields; the getters stay for those that call them (the list's row click,
    // the requests' section titles).
    fun getId(): Long = id
    fun getUid(): Long = uid
    fun getNo(): String = no
    fun getName(): String = name
    fun getAvatar(): String = avatar
    fun getApplyType(): Int = applyType
    fun getHandleStatus(): Int = handleStatus
}
