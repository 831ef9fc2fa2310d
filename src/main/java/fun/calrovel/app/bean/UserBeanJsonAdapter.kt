/*
 * Converts UserBean to and from a JSON object with Moshi. fromJson reads each known key into a
 * local, clears that key's bit in mask0 and skips unknown keys. If all ten keys appeared it calls
 * the constructor directly; otherwise it calls the Kotlin default-argument constructor, looked up
 * once by reflection and kept in constructorRef, with mask0 so absent properties take their
 * defaults. Non-null properties reject a JSON null, while gender and remark accept it.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UserBeanJsonAdapter(moshi: Moshi) : JsonAdapter<UserBean>() {

    /**
     * A key's position here is both the index selectName returns and the mask0 bit it clears, from
     * 0 for id to 9 for friendCounts. Some keys differ from the property names: friendMark feeds
     * remark and labelStatus feeds starStatus.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id",
            "no",
            "name",
            "avatar",
            "gender",
            "friendMark",
            "labelStatus",
            "isMyFriend",
            "isApplyFriend",
            "friendCounts")


    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!, emptySet(),
            "id")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "no")
    /**
     * This adapter is requested for the boxed Integer type, unlike intAdapter's primitive int.
     * Together with nullableStringAdapter, it gives gender and remark adapters typed nullable, so
     * a null result is stored rather than rejected.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
            "gender")
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "remark")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(),
            "starStatus")

    @Volatile
    private var constructorRef: Constructor<UserBean>? = null

    override fun fromJson(reader: JsonReader): UserBean {
        var id: Long? = 0L
        var no: String? = null
        var name: String? = null
        var avatar: String? = null
        var gender: Int? = null
        var remark: String? = null
        // These four locals are non-null placeholders. They are passed to the reflective
        // constructor even when their keys were absent, and the set mask bit makes it ignore them.
        var starStatus= 0
        var isFriend = 0
        var addState=0
        var friendCounts =0
        // All bits are set at the start, and bits 0 to 9 are cleared as their keys are read. A
        // repeated key overwrites the earlier value and clears the same bit again.
        var mask0 = -1
        reader.beginObject()
        loop@ while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    id = longAdapter.fromJson(reader)
                    if (id == null) {
                        throw Util.unexpectedNull("id",
                                "id", reader)
                    } else {
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                }
                1 -> {
                    no = stringAdapter.fromJson(reader)
                    if (no == null) {
                        throw Util.unexpectedNull("no",
                                "no", reader)
                    } else {
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                    if (name == null) {
                        throw Util.unexpectedNull("name",
                                "name", reader)
                    } else {
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                }
                3 -> {
                    avatar = stringAdapter.fromJson(reader)
                    if (avatar == null) {
                        throw Util.unexpectedNull("avatar",
                                "avatar", reader)
                    } else {
                        mask0 = mask0 and 0xfffffff7.toInt()
                    }
                }
                // A JSON null is accepted here and still clears the bit, so an explicit null and a
                // missing key both leave gender null.
                4 -> {
                    gender = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffef.toInt()
                }
                5 -> {
                    remark = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffdf.toInt()
                }
                6 -> {
                    // The elvis throw gives a null here the same unexpectedNull failure as the
                    // earlier required properties, naming both the property and its JSON key.
                    starStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("starStatus",
                            "labelStatus", reader)
                    mask0 = mask0 and 0xffffffbf.toInt()
                }
                7 -> {
                    isFriend = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isMyFriend",
                            "isMyFriend", reader)
                    mask0 = mask0 and 0xffffff7f.toInt()
                }
                8 -> {
                    addState = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isApplyFriend",
                            "isApplyFriend", reader)
                    mask0 = mask0 and 0xfffffeff.toInt()
                }
                9 -> {
                    friendCounts = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("friendCounts",
                            "friendCounts", reader)
                    mask0 = mask0 and 0xfffffdff.toInt()
                }
                else -> {
                    continue@loop
                }
            }
        }
        reader.endObject()
        // 0xfffffc00 is -1 with its low ten bits cleared, so every key was present. For example, a
        // body with only id and name clears bits 0 and 2 and leaves mask0 at 0xfffffffa, so the
        // reflective path fills the rest with defaults such as "" and 0.
        if (mask0 == 0xfffffc00.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return UserBean(
                    id = id!!,
                    no = no as String,
                    name = name as String,
                    avatar = avatar as String,
                    gender = gender,
                    remark = remark,
                    starStatus = starStatus,
                    isMyFriend = isFriend,
                    isApplyFriend = addState,
                    friendCounts = friendCounts
            )
        } else {
            // The parameter list is the ten property types, then one more int for the mask, then
            // the default-constructor marker. gender uses the boxed Integer type to match its Int?
            // property.
            var constructor = this.constructorRef
            if (constructor == null) {
                constructor = UserBean::class.java
                        .getDeclaredConstructor(Long::class.javaPrimitiveType,
                                String::class.java,
                                String::class.java,
                                String::class.java,
                                Int::class.javaObjectType,
                                String::class.java,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                                Util.DEFAULT_CONSTRUCTOR_MARKER)
                this.constructorRef = constructor
            }
            // mask0 goes in as the extra int and null as the marker. The property initialiser runs
            // on this path too, so displayName is set here as well.
            return constructor.newInstance( id,
                    no,
                    name,
                    avatar,
                    gender,
                    remark,
                    starStatus,
                    isFriend,
                    addState,
                    friendCounts,

                    mask0,
                    null)
        }
    }


    override fun toJson(writer: JsonWriter, value_: UserBean?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        // displayName is never written. A later fromJson recomputes it from friendMark and name.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("no")
        stringAdapter.toJson(writer, value_.no)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("avatar")
        stringAdapter.toJson(writer, value_.avatar)
        writer.name("gender")
        nullableIntAdapter.toJson(writer, value_.gender)
        writer.name("friendMark")
        nullableStringAdapter.toJson(writer, value_.remark)
        writer.name("labelStatus")
        intAdapter.toJson(writer, value_.starStatus)
        writer.name("isMyFriend")
        intAdapter.toJson(writer, value_.isMyFriend)
        writer.name("isApplyFriend")
        intAdapter.toJson(writer, value_.isApplyFriend)
        writer.name("friendCounts")
        intAdapter.toJson(writer, value_.friendCounts)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(UserBean)") }
}
