/*
 * Holds one moment read from JSON, with server keys mapped to shorter property names, and lets it
 * pass between Android components as a Parcelable. writeToParcel flattens every constructor
 * property in declaration order, and geo writes itself inline. copyWith builds an updated copy in
 * which a bit mask chooses, field by field, between the bean's own value and the caller's.
 */
package `fun`.calrovel.app.bean

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.b_2
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 动态 Bean
 */
@JsonClass(generateAdapter = true)
data class MomentBean(
    @JvmField
    @Json(name = "id") val id: Long = 0L,
    @Json(name = "userId") val uid: Long = 0L,
    @Json(name = "userName") val username: String = "",
    @Json(name = "userAvatar") val avatar: String = "",
    @Json(name = "gender") val gender: Int = 0,
    @Json(name = "locationName") val locationName: String = "",
    @Json(name = "recordPoint") val geo: GeoPoint = GeoPoint(),
    @Json(name = "fileType") val type: Int = 0,
    @Json(name = "mediaUrl") val videoUrl: String = "",
    @Json(name = "mediaRatio") val ratio: String = "",
    @Json(name = "coverUrl") val cover: String = "",
    @Json(name = "content") val title: String = "",
    @Json(name = "animationType") val animation: Int = -1,
    @Json(name = "commentCounts") val commentCount: Int = 0,
    @Json(name = "likeCounts") var likeCount: Int = 0,
    @Json(name = "likeStatus") var likeStatus: Int = 0,
    @Json(name = "lookCounts") val viewCount: Int = 0,
    @Json(name = "lookStatus") var visibility: Int = 0,
    @Json(name = "createdAt") val createdAt: Long = 0L
) : Parcelable {
    /**
     * Whether the moment is in the user's collection: the moments list's diff compares it (the
     * server sends no such field, so it stays false).
     */
    @JvmField
    @Transient
    val collected: Boolean = false

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    override fun describeContents(): Int = 0
    /**
     * Whatever reads the parcel back must take the values in exactly this order; collected is not
     * written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id); dest.writeLong(uid); dest.writeString(username)
        dest.writeString(avatar); dest.writeInt(gender); dest.writeString(locationName)
        // geo's own fields sit inline between locationName and type.
        geo.writeToParcel(dest, flags)
        dest.writeInt(type); dest.writeString(videoUrl); dest.writeString(ratio)
        dest.writeString(cover); dest.writeString(title); dest.writeInt(animation)
        dest.writeInt(commentCount); dest.writeInt(likeCount); dest.writeInt(likeStatus)
        dest.writeInt(viewCount); dest.writeInt(visibility); dest.writeLong(createdAt)
    }

    /**
     * In copyWith, id and every field outside the mask always come from bean. With mask 14 (bits
     * 2, 4 and 8 set), uid, username and avatar are kept; likeCount and visibility come from the
     * arguments, and likeStatus becomes 1. If bit 4 or 8 is clear and the matching username or
     * avatar is null, the !! throws NullPointerException.
     */
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MomentBean> = b_2(25) as Parcelable.Creator<MomentBean>

        /**
         * mask 中对应位为 1 时保留 bean 的原值，否则使用传入值；likeStatus 在未保留时置为 1
         */
        @JvmStatic
        fun copyWith(
            bean: MomentBean, uid: Long, username: String?, avatar: String?, likeCount: Int,
            visibility: Int, mask: Int
        ): MomentBean = bean.copy(
            id = bean.id,
            uid = if ((mask and 2) != 0) bean.uid else uid,
            username = if ((mask and 4) != 0) bean.username else username!!,
            avatar = if ((mask and 8) != 0) bean.avatar else avatar!!,
            gender = bean.gender,
            locationName = bean.locationName,
            geo = bean.geo,
            type = bean.type,
            videoUrl = bean.videoUrl,
            ratio = bean.ratio,
            cover = bean.cover,
            title = bean.title,
            animation = bean.animation,
            commentCount = bean.commentCount,
            likeCount = if ((mask and 16384) != 0) bean.likeCount else likeCount,
            likeStatus = if ((mask and 32768) != 0) bean.likeStatus else 1,
            viewCount = bean.viewCount,
            visibility = if ((mask and 131072) != 0) bean.visibility else visibility,
            createdAt = bean.createdAt,
        )
    }
}
