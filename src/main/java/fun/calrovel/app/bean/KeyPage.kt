/*
 * Data holder for one page of a list paged by keys of type K, with the total count and
 * neighbouring keys.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeyPage<K, T>(
    @Json(name = "total")
    val total: Int = 0,

    @Json(name = "data")
    val list: List<T> = emptyList(),
    @Json(name = "nextKey")
    val nextKey: K? = null,
    @Json(name = "prevKey")
    val prevKey: K? = null,
)
