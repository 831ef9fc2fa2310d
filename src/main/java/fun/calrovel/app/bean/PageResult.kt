/*
 * Generic page of results: JSON key data fills list, missing counts default to zero and missing
 * data to an empty list.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PageResult<T>(
    @param:Json(name = "currentPage") val currentPage: Int = 0,
    @param:Json(name = "pageSize") val pageSize: Int = 0,
    @param:Json(name = "total") val total: Int = 0,
    @param:Json(name = "data") val list: List<T> = emptyList(),
)
