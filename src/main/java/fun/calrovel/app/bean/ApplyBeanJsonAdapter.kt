/*
 * Converts ApplyBean to and from JSON with Moshi, reading the key userId into uid and the other
 * six keys into same-named properties. fromJson reads each known key with a shared Long, String or
 * Int adapter and clears one mask bit per property it sees. The mask then decides between the
 * plain constructor and a Kotlin defaults constructor that is looked up once and cached. toJson
 * always writes all seven keys, so its output reads back through the direct path.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ApplyBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ApplyBean>() {
    /**
     * Each key's index here is the when branch that reads it in fromJson, so reordering keys means
     * renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("id", "userId", "no", "name", "avatar", "applyType", "handleStatus")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "no")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "applyType")

    @Volatile
    private var cachedConstructor: Constructor<ApplyBean>? = null

    override fun fromJson(reader: JsonReader): ApplyBean {
        var id: Long = 0L
        var userId: Long = 0L
        var applyNo: String? = null
        var name: String? = null
        var avatar: String? = null
        var applyType: Int = 0
        var handleStatus: Int = 0
        // Starts with every bit set; reading option n clears bit n, and any bit still set tells
        // the defaults constructor to use that parameter's default.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unknown name unread, so both the name and its whole
                    // value are skipped.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit JSON null throws the exception from Util.missingProperty, which
                    // names the property and the key; a repeated key overwrites the earlier value.
                    id = longAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("id", "id", reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    userId = longAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("uid", "userId", reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    applyNo = stringAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("no", "no", reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    name = stringAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("name", "name", reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    avatar = stringAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("avatar", "avatar", reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    applyType = intAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("applyType", "applyType", reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    handleStatus = intAdapter.fromJson(reader)
                        ?: throw Util.missingProperty("handleStatus", "handleStatus", reader)
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()

        // All seven properties present: call the primary constructor directly
        if (mask == 0xffffff80.toInt()) {
            // Mask 0xffffff80 means all seven low bits were cleared, so every key appeared; the
            // strings are then non-null because null reads throw, which is why the casts hold.
            return ApplyBean(
                id,
                userId,
                applyNo as String,
                name as String,
                avatar as String,
                applyType,
                handleStatus
            )
        } else {
            // Otherwise the Kotlin defaults constructor is called with the seven values, then the
            // mask, then a null marker. For example, JSON with only id and name gives mask
            // 0xffffffff & ~0x09 = 0xfffffff6, so uid, applyType and handleStatus become 0 and no
            // and avatar become empty strings.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<ApplyBean> = cachedConstructor ?: ApplyBean::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Long::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
            // Absent strings are passed as null and absent numbers as 0; their set mask bits make
            // the constructor replace them with defaults.
            return localConstructor.newInstance(
                id,
                userId,
                applyNo,
                name,
                avatar,
                applyType,
                handleStatus,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ApplyBean?) {
        // A null bean is rejected rather than written; callers that need JSON null wrap this
        // adapter with nullSafe.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("userId")
        longAdapter.toJson(writer, value.uid)
        writer.name("no")
        stringAdapter.toJson(writer, value.no)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("applyType")
        intAdapter.toJson(writer, value.applyType)
        writer.name("handleStatus")
        intAdapter.toJson(writer, value.handleStatus)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ApplyBean)"
    }
}
