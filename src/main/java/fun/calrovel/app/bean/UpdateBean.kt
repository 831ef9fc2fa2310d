/*
 * Holds one upgrade-check result: the latest build number and version label, a change description,
 * whether the upgrade is forced, the download address and whether an upgrade exists. Moshi fills
 * it from JSON through the JSON names on each parameter. It also travels in Android Parcels, so
 * writeToParcel and CREATOR must handle the six values in one shared order.
 */
package `fun`.calrovel.app.bean

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateBean(
        @param:Json(name = "latestBuild")val latestBuild: Int=0	,//Int	最新版本对应的Build
        @param:Json(name = "latestVersion")val latestVersion: String="",// String	最新版本号
        @param:Json(name = "description")val description: String="",//String	最新版本更新内容描述
        @param:Json(name = "upgradeForce")val force: Boolean=false,// Boolean	升级是否强制
        @param:Json(name = "upgradeUrl")val url: String="",// String	升级包下载地址
        @param:Json(name = "upgradeable")val upgradeable: Boolean=false // Boolean	是否有升级

) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Booleans are stored as ints, 1 for true and 0 for false, because createFromParcel reads them
     * back with != 0. Any change to this order must be made in createFromParcel as well, or values
     * land in the wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(latestBuild)
        dest.writeString(latestVersion)
        dest.writeString(description)
        dest.writeInt(if(force) 1 else 0)
        dest.writeString(url)
        dest.writeInt(if(upgradeable) 1 else 0)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateBean> = object : Parcelable.Creator<UpdateBean> {
            override fun createFromParcel(parcel: Parcel): UpdateBean = UpdateBean(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0,
                    parcel.readString()!!,
                    parcel.readInt() != 0
            )

            override fun newArray(size: Int): Array<UpdateBean?> = arrayOfNulls(size)
        }
    }
}
