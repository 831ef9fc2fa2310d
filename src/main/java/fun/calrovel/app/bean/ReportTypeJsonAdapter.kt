/*
 * Converts ReportType to and from JSON objects with id and name keys. fromJson skips unknown keys,
 * throws on JSON null for either field, and tracks the keys it sees in a two-bit mask. When a key
 * is missing, it calls the cached default-argument constructor so ReportType's default fills it.
 * toJson writes both keys.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * JsonAdapter for [ReportType].
 */
class ReportTypeJsonAdapter(moshi: Moshi) : JsonAdapter<ReportType>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "name")

    @Volatile
    private var constructorRef: Constructor<ReportType>? = null

    override fun fromJson(reader: JsonReader): ReportType {
        // id starts at 0 rather than null because newInstance passes it to a primitive int
        // parameter and cannot unbox null.
        var id: Int? = 0
        var name: String? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffffc means bits 0 and 1 are both cleared. Example: an object with only id leaves
        // the mask at 0xfffffffd, so the reflective path runs and name takes its declared default.
        if (mask == 0xfffffffc.toInt()) {
            return ReportType(
                id = id!!,
                name = name!!
            )
        }
        // The lookup runs on the first partial object and is stored in constructorRef for later
        // ones.
        val localConstructor = constructorRef ?: ReportType::class.java.getDeclaredConstructor(
            Int::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
            constructorRef = this
        }
        return localConstructor.newInstance(id, name, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: ReportType?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        intAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.endObject()
    }

    /**
     * 32 = 21 prefix characters + 10 for ReportType + 1 for the parenthesis.
     */
    override fun toString(): String = buildString (capacity = 32) { append("GeneratedJsonAdapter(").append("ReportType").append(')') }
}
