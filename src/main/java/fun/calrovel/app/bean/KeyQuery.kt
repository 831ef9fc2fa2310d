/*
 * Request for one page of a list paged by key, with the page size and direction.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class KeyQuery<T>(
    @Json(name = "accuseId")
    val id: Long? = null,
    @Json(name = "key")
    val key: T? = null,
    @Json(name = "listSize")
    val size: Int = 10,
    @Json(name = "direction")
    val direction: Int = 0,
)
