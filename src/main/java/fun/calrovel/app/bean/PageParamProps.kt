package `fun`.calrovel.app.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *
 * @property page Int 页码
 * @property size Int 每页数量
 * @property extProps Map<String, String>?
 */
@JsonClass(generateAdapter = true)
data class PageParamProps(
    @param:Json(name = "page") val page: Int = 0,
    @param:Json(name = "size") val size: Int = 0,
    @param:Json(name = "extProps") val extProps: Map<String, String>? = null
)
