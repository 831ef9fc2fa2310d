/*
 * Holds four strings read from the PascalCase JSON keys SecurityToken, Expiration, AccessKeySecret
 * and AccessKeyId, each an empty string when absent.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OssStsBean(
    @param:Json(name = "SecurityToken")
    val securityToken: String = "",
    @param:Json(name = "Expiration")
    val expiration: String = "",
    @param:Json(name = "AccessKeySecret")
    val accessKeySecret: String = "",
    @param:Json(name = "AccessKeyId")
    val accessKeyId: String = ""
)
