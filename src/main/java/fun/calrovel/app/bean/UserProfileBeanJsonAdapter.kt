/*
 * Reads and writes UserProfileBean as a JSON object of fourteen keys, in which the property remark
 * travels as friendMark and starStatus travels as labelStatus. fromJson fills one local per key,
 * clears a bit in mask0 for each key it meets, and skips keys it does not know. With every key
 * present, it calls the primary constructor. Otherwise it passes the locals and the mask to a
 * constructor found by reflection and cached in constructorRef. toJson writes all fourteen keys in
 * a fixed order.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class UserProfileBeanJsonAdapter(moshi: Moshi) : JsonAdapter<UserProfileBean>() {
    /**
     * The index of each key here is what selectName returns, so the branch numbers 0 to 13, and
     * the bit each branch clears, follow this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "no", "name",
            "avatar", "gender", "friendMark", "labelStatus", "isMyFriend", "isSendApply", "friendCounts",
            "commonFriendCounts", "privacyFriendCounts", "isPrivacyFriendList", "blacklistStatus")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "no")

    /**
     * This boxed Integer adapter serves gender and isSendApply, and those two branches store
     * whatever it returns without a null check.
     */
    private val integerAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "gender")

    /**
     * This nullable String adapter is used for remark only; no, name and avatar go through
     * stringAdapter and reject null.
     */
    private val remarkAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "remark")

    /**
     * This primitive int adapter is shared by the six non-null Int properties, and a JSON null for
     * any of them reaches the unexpectedNull throw.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
            "starStatus")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(),
            "isPrivacyFriendList")

    @Volatile
    private var constructorRef: Constructor<UserProfileBean>? = null

    /**
     * Capacity 37 is the exact length of the result: 21 characters for the prefix, 15 for the
     * class name and 1 for the closing parenthesis.
     */
    @OptIn(ExperimentalStdlibApi::class)
    override fun toString(): String = buildString(37) { append("GeneratedJsonAdapter(")
            .append("UserProfileBean").append(')') }

    override fun fromJson(reader: JsonReader): UserProfileBean {
        // Locals bound for primitive parameters start at 0 or false instead of null, because
        // newInstance cannot pass null into a primitive parameter when a key is absent. The String
        // and nullable Int locals start null.
        var id_: Long? = 0L
        var no_: String? = null
        var name_: String? = null
        var avatar_: String? = null
        var gender_: Int? = null
        var remark_: String? = null
        var starStatus_: Int? = 0
        var isMyFriend_: Int? = 0
        var isSendApply_: Int? = null
        var friendCounts_: Int? = 0
        var commonFriendCounts_: Int? = 0
        var privacyFriendCounts_: Int? = 0
        var isPrivacyFriendList_: Boolean? = false
        var blacklistStatus_: Int? = 0
        // Bit i stands for the i-th key in options. Starting from all ones, a cleared bit means
        // that key was read; a key repeated in the body simply overwrites its local.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // id
                    id_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // no
                    no_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("no", "no", reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // name
                    name_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    // avatar
                    avatar_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                // An explicit JSON null is stored as is and still counts as present, because bit 4
                // is cleared either way; isSendApply behaves the same on bit 8.
                4 -> {
                    // gender
                    gender_ = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    // remark
                    remark_ = remarkAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                // Here unexpectedNull receives the property name first and the JSON key second,
                // and the two differ.
                6 -> {
                    // starStatus
                    starStatus_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("starStatus", "labelStatus", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    // isMyFriend
                    isMyFriend_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMyFriend", "isMyFriend", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    // isSendApply
                    isSendApply_ = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    // friendCounts
                    friendCounts_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("friendCounts", "friendCounts", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                10 -> {
                    // commonFriendCounts
                    commonFriendCounts_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("commonFriendCounts", "commonFriendCounts", reader)
                    mask0 = mask0 and 0xfffffbff.toInt()
                }
                11 -> {
                    // privacyFriendCounts
                    privacyFriendCounts_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("privacyFriendCounts", "privacyFriendCounts", reader)
                    mask0 = mask0 and 0xfffff7ff.toInt()
                }
                12 -> {
                    // isPrivacyFriendList
                    isPrivacyFriendList_ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isPrivacyFriendList", "isPrivacyFriendList", reader)
                    mask0 = mask0 and 0xffffefff.toInt()
                }
                13 -> {
                    // blacklistStatus
                    blacklistStatus_ = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("blacklistStatus", "blacklistStatus", reader)
                    mask0 = mask0 and 0xffffdfff.toInt()
                }
                -1 -> {
                    // Unknown name, skip.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // -0x4000 is 0xFFFFC000, all ones with bits 0 to 13 cleared. That happens only when all
        // fourteen keys were read, and since every non-null branch throws on null, each !! below
        // finds a value.
        if (mask0 == -0x4000) {
            return UserProfileBean(
                id = id_!!,
                no = no_!!,
                name = name_!!,
                avatar = avatar_!!,
                gender = gender_,
                remark = remark_,
                starStatus = starStatus_!!,
                isMyFriend = isMyFriend_!!,
                isSendApply = isSendApply_,
                friendCounts = friendCounts_!!,
                commonFriendCounts = commonFriendCounts_!!,
                privacyFriendCounts = privacyFriendCounts_!!,
                isPrivacyFriendList = isPrivacyFriendList_!!,
                blacklistStatus = blacklistStatus_!!
            )
        } else {
            // Worked case: a body with only id and name clears bits 0 and 2, leaving mask0 at
            // 0xFFFFFFFA, which is -6, so execution lands here. The sixteen parameter types are
            // the fourteen properties, then an int for the mask, then the marker.
            val localConstructor: Constructor<UserProfileBean> = this.constructorRef ?:
                UserProfileBean::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
                    String::class.java, String::class.java, String::class.java,
                    Int::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaObjectType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
                    .also { this.constructorRef = it }
            // The arguments must line up one-to-one with the parameter types above. Absent String
            // and nullable values go in as null, and absent primitives go in as their initial 0 or
            // false.
            return localConstructor.newInstance(
                id_,
                no_,
                name_,
                avatar_,
                gender_,
                remark_,
                starStatus_,
                isMyFriend_,
                isSendApply_,
                friendCounts_,
                commonFriendCounts_,
                privacyFriendCounts_,
                isPrivacyFriendList_,
                blacklistStatus_,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: UserProfileBean?) {
        // A null value is rejected before beginObject, so the writer is never left inside an
        // unfinished object.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("no")
        stringAdapter.toJson(writer, value_.no)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        // The nullable properties gender, remark and isSendApply are handed to their adapters as
        // they are, null included.
        writer.name("gender")
        integerAdapter.toJson(writer, value_.gender)
        writer.name("friendMark")
        remarkAdapter.toJson(writer, value_.remark)
        writer.name("labelStatus")
        intAdapter.toJson(writer, value_.starStatus)
        writer.name("isMyFriend")
        intAdapter.toJson(writer, value_.isMyFriend)
        writer.name("isSendApply")
        integerAdapter.toJson(writer, value_.isSendApply)
        writer.name("friendCounts")
        intAdapter.toJson(writer, value_.friendCounts)
        writer.name("commonFriendCounts")
        intAdapter.toJson(writer, value_.commonFriendCounts)
        writer.name("privacyFriendCounts")
        intAdapter.toJson(writer, value_.privacyFriendCounts)
        writer.name("isPrivacyFriendList")
        booleanAdapter.toJson(writer, value_.isPrivacyFriendList)
        writer.name("blacklistStatus")
        intAdapter.toJson(writer, value_.blacklistStatus)
        writer.endObject()
    }
}
