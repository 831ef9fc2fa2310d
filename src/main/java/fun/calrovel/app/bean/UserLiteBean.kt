/*
 * Carries a user's id, number, name and avatar, and is filled by Moshi from JSON or rebuilt from a
 * Parcel. The four values are parceled in declaration order, and CREATOR reads them back in that
 * same order, asserting that each string is non-null.
 */
package `fun`.calrovel.app.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserLiteBean(
    @JvmField
    @param:Json(name = "id") val id: Long = 0,
    @JvmField
    @param:Json(name = "no") val no: String = "",
    @JvmField
    @param:Json(name = "name") val name: String = "",
    @JvmField
    @param:Json(name = "avatar") val avatar: String = ""
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(id)
        dest.writeString(no)
        dest.writeString(name)
        dest.writeString(avatar)
    }

    /** The fields are public for the blacklist's Java readers; the other Java readers call getters. */
    fun getId(): Long = id

    fun getName(): String = name

    fun getAvatar(): String = avatar

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserLiteBean> = object : Parcelable.Creator<UserLiteBean> {
            override fun createFromParcel(parcel: Parcel): UserLiteBean = UserLiteBean(
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<UserLiteBean?> = arrayOfNulls(size)
        }
    }
}
