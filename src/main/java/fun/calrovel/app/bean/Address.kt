/*
 * Address value read from and written to JSON by Moshi; each field defaults to "", so missing keys
 * give empty strings, and streetNumber and countryCode use snake_case JSON names.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Address(
    @JvmField
    val country: String = "",
    @JvmField
    val province: String = "",
    @JvmField
    val city: String = "",
    @JvmField
    val district: String = "",
    val town: String = "",
    val street: String = "",
    @Json(name = "street_number")
    val streetNumber: String = "",
    @Json(name = "country_code_iso")
    val countryCode: String = "",
    val adcode: String = ""
)
