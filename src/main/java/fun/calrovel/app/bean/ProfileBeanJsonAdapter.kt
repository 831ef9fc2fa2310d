/*
 * Converts ProfileBean to and from JSON objects with eleven keys, reusing Moshi adapters for
 * strings, ints and booleans. fromJson reads keys in any order and clears one bit of a local mask
 * for each key it sees. When all eleven keys appear, it builds the bean directly. Otherwise it
 * passes the mask to the bean's default-argument constructor, found by reflection and cached in
 * constructorRef, so absent keys take their declared defaults. toJson writes every property back
 * under the same key names in a fixed order.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [ProfileBean].
 */
class ProfileBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ProfileBean>() {
    /**
     * Key order fixes the index that selectName returns and the mask bit that each case clears:
     * index n maps to bit n, so inserting a key here means renumbering the cases and bit constants
     * in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("no", "name", "avatar",
        "gender", "phone", "hasBindPhone", "hasBindWechat", "hasBindQQ", "createdAt",
        "friendCounts", "friendApplyCounts")

    private val noAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "no")

    /**
     * Shared by name, avatar and phone, which are nullable, so a JSON null is stored as null
     * rather than rejected.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    /**
     * Shared by gender, createdAt, friendCounts and friendApplyCounts; at each use, the ?: throw
     * turns a null into a JsonDataException naming the property and the key.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "gender")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
        emptySet(), "hasBindPhone")

    @Volatile
    private var constructorRef: Constructor<ProfileBean>? = null

    override fun fromJson(reader: JsonReader): ProfileBean {
        // For a key that never appears, its mask bit stays set and the constructor substitutes the
        // declared default, so these starting values do not reach the bean through that path.
        var no: String? = null
        var name: String? = null
        var avatar: String? = null
        var gender: Int? = 0
        var phone: String? = null
        var hasBindPhone: Boolean? = false
        var hasBindWechat: Boolean? = false
        var hasBindQQ: Boolean? = false
        var createdAt: Int? = 0
        var friendCount: Int?= 0
        var applyCount: Int?=0
        // All 32 bits start set, and bit n is cleared once key n is read. A nullable field given
        // an explicit JSON null still counts as present.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unknown key, whose name
            // and value are both skipped so extra fields are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An absent no key only leaves bit 0 set, but a present JSON null throws here,
                    // so absence and null are handled differently.
                    no = noAdapter.fromJson(reader) ?: throw Util.unexpectedNull("no",
                        "no", reader)
                    // 0xfffffffe clears bit 0, and each later case clears the next bit, ending
                    // with 0xfffffbff for bit 10.
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    avatar = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender",
                        "gender", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    phone = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    hasBindPhone = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasBindPhone", "hasBindPhone", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    hasBindWechat = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasBindWechat", "hasBindWechat", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    hasBindQQ = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "hasBindQQ", "hasBindQQ", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    createdAt = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "createdAt", "createdAt", reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9->{
                    friendCount =intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "friendCount", "friendCounts", reader)
                    mask=mask and 0xfffffdff.toInt()
                }
                10->{
                    applyCount =intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "applyCount", "friendApplyCounts", reader)
                    mask=mask and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 has bits 0 to 10 cleared, meaning all eleven keys were seen, so the primary
        // constructor runs without reflection. The !! calls hold because each non-null field was
        // assigned through a ?: throw.
        if (mask == 0xfffff800.toInt()) {
            return ProfileBean(
                no = no!!,
                name = name,
                avatar = avatar,
                gender = gender!!,
                phone = phone,
                hasBindPhone = hasBindPhone!!,
                hasBindWechat = hasBindWechat!!,
                hasBindQQ = hasBindQQ!!,
                createdAt = createdAt!!,
                friendCount = friendCount!!,
                applyCount = applyCount!!
            )
        }
        // Example: a body with only no and name yields mask 0xfffffffc, leaving bits 2 to 10 set,
        // so this path runs and the constructor substitutes defaults for avatar through
        // applyCount. The type list must match the synthetic constructor: the eleven property
        // types, an int mask and the marker class. Otherwise getDeclaredConstructor throws
        // NoSuchMethodException.
        val localConstructor = constructorRef ?: ProfileBean::class.java.getDeclaredConstructor( String::class.java, String::class.java,
            String::class.java, Int::class.java, String::class.java,
            Boolean::class.java,
            Boolean::class.java, Boolean::class.java, Int::class.java, Int::class.java,Int::class.java,
            Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).apply { constructorRef =
            this }
        // The trailing null fills the marker parameter, which only makes this constructor's
        // signature distinct.
        return localConstructor.newInstance(no, name, avatar, gender, phone, hasBindPhone,
            hasBindWechat, hasBindQQ, createdAt, friendCount,applyCount,mask, null)
    }

    /**
     * Writes all eleven keys in options order, including the nullable ones. Passing no bean is
     * rejected at once, so callers with possibly absent values need the nullSafe() wrapper.
     */
    override fun toJson(writer: JsonWriter, value: ProfileBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write " +
                    "nullable values.")
        }
        writer.beginObject()
        writer.name("no")
        noAdapter.toJson(writer, value.no)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("gender")
        intAdapter.toJson(writer, value.gender)
        writer.name("phone")
        stringAdapter.toJson(writer, value.phone)
        writer.name("hasBindPhone")
        booleanAdapter.toJson(writer, value.hasBindPhone)
        writer.name("hasBindWechat")
        booleanAdapter.toJson(writer, value.hasBindWechat)
        writer.name("hasBindQQ")
        booleanAdapter.toJson(writer, value.hasBindQQ)
        writer.name("createdAt")
        intAdapter.toJson(writer, value.createdAt)
        writer.name("friendCounts")
        intAdapter.toJson(writer, value.friendCount)
        writer.name("friendApplyCounts")
        intAdapter.toJson(writer, value.applyCount)
        writer.endObject()
    }

    /**
     * Capacity 33 is the exact length: 21 characters of prefix, 11 for ProfileBean and 1 for the
     * closing parenthesis.
     */
    override fun toString(): String = buildString (capacity = 33) { append("GeneratedJsonAdapter(").append("ProfileBean").append(')') }
}
