/*
 * Maps PostMessageBean to the JSON keys receiverId, msgType, msgContent and extra, and back.
 * fromJson records which keys appeared in a bitmask. It then builds the bean directly when all
 * four appeared, or through a cached reflective default-argument constructor otherwise. toJson
 * writes every key whatever its value.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * -@JsonClass(generateAdapter = true)生成的实体类Json转换对象
 * 遇到Json实体数据转换丢失情况，请检查该对象
 * 该类和{@link PostMessageBean}的必须包名路径一致。
 */
class PostMessageBeanJsonAdapter(
        moshi: Moshi
) : JsonAdapter<PostMessageBean>() {

    /**
     * The order fixes the selectName results: receiverId is 0, msgType 1, msgContent 2 and extra
     * 3.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "receiverId",
        "msgType",
        "msgContent",
        "extra"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType, emptySet(),
        "uid"
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "type"
    )

    /**
     * Shared by content and extra; both reject a JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "content"
    )

    /**
     * Looked up on the first partial object and kept for later calls.
     */
    @Volatile
    private var constructorCache: Constructor<PostMessageBean>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PostMessageBean)"

    override fun fromJson(reader: JsonReader): PostMessageBean {
        var uid: Long? = 0L
        var type: Int? = 0
        var content: String? = null
        var extra: String? = null
        // Starts with all bits set; reading a key clears bit 1, 2, 4 or 8, so bits still set mark
        // properties that take their defaults.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // unexpectedNull gets the Kotlin property name first and the JSON key second,
                    // and here the two differ.
                    uid = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "uid", "receiverId", reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "type", "msgType", reader
                    )
                    mask = mask and 2.inv()
                }
                2 -> {
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "content", "msgContent", reader
                    )
                    mask = mask and 4.inv()
                }
                3 -> {
                    extra = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "extra", "extra", reader
                    )
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // All four properties were read, so no defaults are needed
        return if (mask == -16) {
            // This branch runs only when the mask is -16, which is -1 with bits 1, 2, 4 and 8 all
            // cleared. Every local was then assigned a non-null value, so the !! cannot fail.
            PostMessageBean(
                    uid = uid!!,
                    type = type!!,
                    content = content!!,
                    extra = extra!!)
        } else {
            // Example of a partial mask: if only receiverId and msgContent are present, the mask
            // is -1 & ~1 & ~4 = -6. Bits 2 and 8 stay set, so type defaults to 0 and extra to "".
            val localConstructor: Constructor<PostMessageBean> = this.constructorCache ?: PostMessageBean::class.java.getDeclaredConstructor(
                Long::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorCache = it
            }
            localConstructor.newInstance(uid, type, content, extra, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value: PostMessageBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Keys are written in the same order as the options list, and the primitives are boxed
        // automatically for the adapters.
        writer.name("receiverId"); longAdapter.toJson(writer, value.uid)
        writer.name("msgType"); intAdapter.toJson(writer, value.type)
        writer.name("msgContent"); stringAdapter.toJson(writer, value.content)
        writer.name("extra"); stringAdapter.toJson(writer, value.extra)
        writer.endObject()
    }
}
