/*
 * Holds the access and refresh tokens, their expire values, the token type and two Int flags;
 * every property has a default, so missing keys still decode.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthBean(
    @Json(name = "accessToken") val accessToken: String = "",
    @Json(name = "refreshExpire") val refreshExpire: Int = 0,
    @Json(name = "refreshToken") val refreshToken: String = "",
    @Json(name = "tokenExpire") val tokenExpire: Int = 0,
    @Json(name = "type") val type: String = "",
    @Json(name = "isBindPhone") val bindPhone: Int = 0,
    @Json(name = "isUpdateAvatar") val updateAvatar: Int = 0
)
