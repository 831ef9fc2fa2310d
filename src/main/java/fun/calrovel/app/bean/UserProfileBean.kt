/*
 * Holds a user profile, with a default for every property, and flattens it into an Android Parcel.
 * displayName is fixed at construction: it is remark when that is non-empty and name otherwise, so
 * a remark of "" yields name. Because displayName is declared in the body, it stays out of the
 * data-class equals, copy and toString, and it is never written to the parcel. The secondary
 * constructor lets a caller pass a bit mask choosing which arguments are replaced by their
 * defaults.
 */
package `fun`.calrovel.app.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.fragment.app.b_2

/**
 * Worked mask example for the secondary constructor: mask 10 has bits 1 and 3 set, so no and
 * avatar become "" and every other argument passes through. A null no, name or avatar passed with
 * its bit clear also becomes "" through the elvis, so those three properties are never null.
 */
@JsonClass(generateAdapter = true)
data class UserProfileBean(
        @Json(name = "id") @JvmField val id: Long = 0,
        @Json(name = "no") @JvmField val no: String = "",               //用户号码
        @Json(name = "name") @JvmField val name: String = "",           //昵称
        @Json(name = "avatar") @JvmField val avatar: String = "",       //头像
        @Json(name = "gender") @JvmField val gender: Int? = null,          //性别
        @Json(name = "friendMark") @JvmField val remark: String? = null,    //好友备注
        @Json(name = "labelStatus") @JvmField val starStatus: Int = 0,      //是否星标好友
        @Json(name = "isMyFriend") @JvmField val isMyFriend: Int = 0,       //是否好友
        @Json(name = "isSendApply") @JvmField val isSendApply: Int? = null,      //是否发出好友申请
        @Json(name = "friendCounts") @JvmField val friendCounts: Int = 0,       //好友数量
        @Json(name = "commonFriendCounts") @JvmField val commonFriendCounts: Int = 0, //共同好友数量
        @Json(name = "privacyFriendCounts") @JvmField val privacyFriendCounts: Int = 0,
        @Json(name = "isPrivacyFriendList") @JvmField val isPrivacyFriendList: Boolean = false,
        @Json(name = "blacklistStatus") @JvmField val blacklistStatus: Int = 0   //黑名单状态
) : Parcelable {
    /**
     * The Java callers' form of the defaults: the constructor with the mask of defaulted arguments
     * (bit i set: argument i takes its default) and a trailing marker, as Kotlin compiles it.
     */
    constructor(id: Long, no: String?, name: String?, avatar: String?, gender: Int?, remark: String?, starStatus: Int, isMyFriend: Int,
                isSendApply: Int?, friendCounts: Int, commonFriendCounts: Int, privacyFriendCounts: Int, isPrivacyFriendList: Boolean,
                blacklistStatus: Int, mask: Int, @Suppress("UNUSED_PARAMETER") marker: Any?) : this(
        if (mask and 1 != 0) 0 else id,
        if (mask and 2 != 0) "" else no ?: "",
        if (mask and 4 != 0) "" else name ?: "",
        if (mask and 8 != 0) "" else avatar ?: "",
        if (mask and 16 != 0) null else gender,
        if (mask and 32 != 0) null else remark,
        if (mask and 64 != 0) 0 else starStatus,
        if (mask and 128 != 0) 0 else isMyFriend,
        if (mask and 256 != 0) null else isSendApply,
        if (mask and 512 != 0) 0 else friendCounts,
        if (mask and 1024 != 0) 0 else commonFriendCounts,
        if (mask and 2048 != 0) 0 else privacyFriendCounts,
        if (mask and 4096 != 0) false else isPrivacyFriendList,
        if (mask and 8192 != 0) 0 else blacklistStatus,
    )

    //显示名称,备注名优先
    val displayName: String = if (!remark.isNullOrEmpty()) remark else name

    override fun describeContents(): Int = 0
    /**
     * Fields are written in a fixed order with no names, so any reader of the parcel must consume
     * them in exactly this order and width. The Boolean goes out as an int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(no)
        parcel.writeString(name)
        parcel.writeString(avatar)
        // A nullable Int is written as a presence flag followed by the value: gender 2 writes 1
        // then 2, and null writes just 0. The elvis runs only for null, because the let block
        // evaluates to Unit, not null.
        gender?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeString(remark)
        parcel.writeInt(starStatus)
        parcel.writeInt(isMyFriend)
        isSendApply?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        } ?: parcel.writeInt(0)
        parcel.writeInt(friendCounts)
        parcel.writeInt(commonFriendCounts)
        parcel.writeInt(privacyFriendCounts)
        parcel.writeInt(if (isPrivacyFriendList) 1 else 0)
        parcel.writeInt(blacklistStatus)
    }

    companion object {
        @JvmField
        @Suppress("UNCHECKED_CAST")
        val CREATOR: Parcelable.Creator<UserProfileBean> =
            b_2(4) as Parcelable.Creator<UserProfileBean>
    }
}
