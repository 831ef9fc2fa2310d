/*
 * Describes a user as the server sends it, including friend-related flags and an optional remark.
 * Instances are built either by the Moshi adapter or by CREATOR from a Parcel. displayName is
 * derived in the constructor from remark and name; it is not written to the Parcel or by the
 * adapter's toJson. writeToParcel and createFromParcel must agree on field order and on the
 * presence flag that comes before gender.
 */
package `fun`.calrovel.app.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserBean(
        @JvmField
        @param:Json(name = "id") val id: Long = 0,
        @JvmField
        @param:Json(name = "no") val no: String = "",
        @JvmField
        @param:Json(name = "name") val name: String = "",
        @JvmField
        @param:Json(name = "avatar") val avatar: String = "",
        @JvmField
        @param:Json(name = "gender") val gender: Int? = null,
        @JvmField
        @param:Json(name = "friendMark") val remark: String? = null,
        @JvmField
        @param:Json(name = "labelStatus") val starStatus: Int = 0,
        @JvmField
        @param:Json(name = "isMyFriend") val isMyFriend: Int = 0,
        @JvmField
        @param:Json(name = "isApplyFriend") var isApplyFriend: Int = 0,
        @JvmField
        @param:Json(name = "friendCounts") val friendCounts: Int = 0

) : Parcelable {
    /**
     * Uses remark when it is neither null nor empty, and name otherwise. For example, remark null
     * and name "A" give "A", remark "" also gives "A", and remark "B" gives "B".
     */
    @JvmField
    val displayName: String = if (remark.isNullOrEmpty()) name else remark!!


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(no)
        dest.writeString(name)
        dest.writeString(avatar)
        // 先写是否为空的标记，非空时再写值
        if (gender == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(gender)
        }
        // writeString accepts null, so remark needs no presence flag, and createFromParcel reads
        // it back without !!.
        dest.writeString(remark)
        dest.writeInt(starStatus)
        dest.writeInt(isMyFriend)
        dest.writeInt(isApplyFriend)
        dest.writeInt(friendCounts)
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserBean> = object : Parcelable.Creator<UserBean> {
            // Kotlin evaluates arguments left to right, so for gender the flag int is read first
            // and the value int is read only when the flag was non-zero, which mirrors
            // writeToParcel.
            override fun createFromParcel(parcel: Parcel): UserBean = UserBean(
                    parcel.readLong(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
            )

            override fun newArray(size: Int): Array<UserBean?> = arrayOfNulls(size)
        }
    }
}
