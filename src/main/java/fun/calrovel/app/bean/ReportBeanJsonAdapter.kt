/*
 * Converts ReportBean to and from JSON with five keys. fromJson reads keys in any order, rejects
 * JSON null for every field, and records each key seen by clearing a mask bit. With all five
 * present it calls the constructor directly. Otherwise it hands the mask to the cached
 * default-argument constructor, so ReportBean's declared defaults fill the gaps. toJson always
 * writes all five keys.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [ReportBean].
 */
class ReportBeanJsonAdapter(moshi: Moshi) : JsonAdapter<ReportBean>() {
    /**
     * Index order here is bit order in fromJson: accuseId is bit 0 and type is bit 4.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accuseId", "accuseType",
        "content", "photos", "type")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
        "accuseId")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(),
        "accuseType")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "content")

    /**
     * Built from a parameterized List<String> type, so Moshi supplies an element adapter for
     * strings.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(), "photos")

    @Volatile
    private var constructorRef: Constructor<ReportBean>? = null

    override fun fromJson(reader: JsonReader): ReportBean {
        // Primitive-typed locals start non-null because newInstance unboxes them into long and int
        // parameters, where a null argument throws IllegalArgumentException even if the mask marks
        // the field as defaulted. content and photos are references, so null is acceptable for
        // them.
        var accuseId: Long? = 0
        var accuseType: Int? = 0
        var content: String? = null
        var photos: List<String>? = null
        var type: Int? = 0
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    accuseId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accuseId", "accuseId", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    accuseType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "accuseType", "accuseType", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    // content is non-null in ReportBean, so a JSON null throws here instead of
                    // being stored.
                    content = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "content", "content", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    photos = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "photos", "photos", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    type = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                        "type", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xffffffe0 has bits 0 to 4 clear, meaning every key appeared.
        if (mask == 0xffffffe0.toInt()) {
            return ReportBean(
                accuseId = accuseId!!,
                accuseType = accuseType!!,
                content = content!!,
                photos = photos!!,
                type = type!!
            )
        }
        // Example: with only content and photos present, the mask is 0xfffffff3. Bits 0, 1 and 4
        // stay set, so accuseId, accuseType and type become 0 from ReportBean's defaults while the
        // values read are kept. javaPrimitiveType makes the long and int parameters match the
        // synthetic constructor.
        val localConstructor = constructorRef ?: ReportBean::class.java.getDeclaredConstructor(
            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType, String::class.java,
            List::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
            constructorRef = this
        }
        return localConstructor.newInstance(accuseId, accuseType, content, photos, type, mask,
            null)
    }

    override fun toJson(writer: JsonWriter, value: ReportBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accuseId")
        longAdapter.toJson(writer, value.accuseId)
        writer.name("accuseType")
        intAdapter.toJson(writer, value.accuseType)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("photos")
        listOfStringAdapter.toJson(writer, value.photos)
        writer.name("type")
        intAdapter.toJson(writer, value.type)
        writer.endObject()
    }

    /**
     * 32 = 21 prefix characters + 10 for ReportBean + 1 for the parenthesis.
     */
    override fun toString(): String = buildString (capacity = 32) { append("GeneratedJsonAdapter(").append("ReportBean").append(')') }
}
