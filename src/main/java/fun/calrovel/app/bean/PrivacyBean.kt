/*
 * Four integer privacy status flags that keep their JSON names; any field missing from the input
 * defaults to 0.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PrivacyBean(
    @Json(name = "worldStatus")
    val worldStatus: Int = 0,
    @Json(name = "recommendStatus")
    val recommendStatus: Int = 0,
    @Json(name = "relationMeStatus")
    val relationMeStatus: Int = 0,
    @Json(name = "friendRelationStatus")
    val friendRelationStatus: Int = 0,
)
