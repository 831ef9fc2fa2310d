/*
 * A temporary point whose JSON and parcel forms share the id, location, start and end times and
 * regular id. distance and address are parceled and compared but are never read from or written to
 * JSON. isNow and spannable are body properties, so parcels and equality leave them out, and they
 * are recomputed from endTime and name each time an instance is constructed.
 */
package `fun`.calrovel.app.bean

import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class TempPointBean(
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "userId") val userId: Long = 0L,
    @Json(name = "name") val name: String? = null,
    @Json(name = "locType") val locType: Int = 0,
    @Json(name = "stayGeoPoint") val geo: GeoPoint = GeoPoint(),
    @Json(name = "startTime") val startTime: Long = 0L,
    @Json(name = "endTime") val endTime: Long? = null,
    @Json(name = "regularId") val regularId: Long? = null,
    // 距离
    @Json(ignore = true)
    var distance: Int = 0,
    // 地址
    @Json(ignore = true)
    val address: String = ""
) : Parcelable {

    @IgnoredOnParcel
    @Json(ignore = true)
    val isNow = endTime == null

    @IgnoredOnParcel
    @Json(ignore = true)
    var spannable: CharSequence? = name

    /**
     * Sets spannable to a copy of name with the span over the first case-sensitive match of
     * keyword. With no match, the copy carries no span, and a null name makes spannable null. Each
     * call starts again from name, so an earlier highlight is dropped.
     */
    fun highlight(keyword: String, span: ForegroundColorSpan) {
        spannable = name?.let {
            SpannableString.valueOf(it).apply {
                indexOf(keyword).let {
                    if (it >= 0) {
                        setSpan(span, it, it + keyword.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
            }
        }
    }
}
