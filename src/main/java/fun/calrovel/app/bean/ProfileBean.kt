/*
 * Holds a user profile that Moshi reads from JSON and that Android can pass between components as
 * a Parcelable. writeToParcel writes eleven fields in a fixed order, and CREATOR reads them back
 * by position in that same order. Adding, removing or reordering a property therefore needs both
 * sides changed together.
 */
package `fun`.calrovel.app.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ProfileBean(
    @Json(name = "no")
    @JvmField val no: String = "",
    @Json(name = "name")
    @JvmField val name: String? = null,
    @Json(name = "avatar")
    @JvmField val avatar: String? = null,
    @Json(name = "gender")
    @JvmField val gender: Int = 0,
    @Json(name = "phone")
    @JvmField val phone: String? = null,
    @Json(name = "hasBindPhone")
    @JvmField val hasBindPhone: Boolean = false,
    @Json(name = "hasBindWechat")
    @JvmField val hasBindWechat: Boolean = false,
    @Json(name = "hasBindQQ")
    @JvmField val hasBindQQ: Boolean = false,
    @Json(name = "createdAt")
    @JvmField val createdAt: Int = 0,

    @Json(name = "friendCounts")
    @JvmField val friendCount: Int = 0,

    @Json(name = "friendApplyCounts")
    @JvmField val applyCount: Int = 0


) : Parcelable {
    /**
     * Zero flags no special contents, such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeString(no)
            it.writeString(name)
            it.writeString(avatar)
            it.writeInt(gender)
            it.writeString(phone)
            // Booleans are written as 1 or 0 and read back as true for any non-zero int.
            it.writeInt(if(hasBindPhone) 1 else 0)
            it.writeInt(if(hasBindWechat) 1 else 0)
            it.writeInt(if(hasBindQQ) 1 else 0)
            it.writeInt(createdAt)
            it.writeInt(friendCount)
            it.writeInt(applyCount)
        }

    }

    companion object {
        // Reads the fields back in the order writeToParcel wrote them
        @JvmField
        val CREATOR: Parcelable.Creator<ProfileBean> = object : Parcelable.Creator<ProfileBean> {
            override fun createFromParcel(parcel: Parcel): ProfileBean {
                // Arguments follow the constructor order. The first string uses orEmpty, so a null
                // read still gives a non-null no, while name, avatar and phone stay nullable.
                return ProfileBean(
                    parcel.readString().orEmpty(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            // Used by the framework to allocate arrays of this type.
            override fun newArray(size: Int): Array<ProfileBean?> = arrayOfNulls(size)
        }
    }
}
