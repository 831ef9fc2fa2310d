/*
 * Decodes a JSON object into a VodPlayBean and encodes one back, under the eight keys definition,
 * playURL, format, bitrate, duration, width, height and size. fromJson matches keys through the
 * options table, reads each value with the shared string or int adapter, and records in a bit mask
 * which keys appeared. When all eight appear, the plain constructor is used; otherwise a
 * constructor that takes the mask is looked up once by reflection and cached. toJson writes the
 * same keys in the same order.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * VodPlayBean 的 JSON 适配器
 */
class VodPlayBeanJsonAdapter(moshi: Moshi) : JsonAdapter<VodPlayBean>() {
    /**
     * The key order fixes the indexes selectName returns, which the when branches and mask bits in
     * fromJson rely on, so reordering here means changing both.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "definition", "playURL", "format", "bitrate", "duration", "width", "height", "size"
    )
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "definition")
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "width")

    /**
     * Volatile so a constructor cached on one thread is seen by others; concurrent first calls may
     * each look it up, and the last write wins.
     */
    @Volatile
    private var cachedConstructor: Constructor<VodPlayBean>? = null

    override fun fromJson(reader: JsonReader): VodPlayBean {
        var definition: String? = null
        var playURL: String? = null
        var format: String? = null
        var bitrate: String? = null
        var duration: String? = null
        // Absent ints still need a non-null value, because they are passed to primitive int
        // parameters of the masked constructor.
        var width: Int? = 0
        var height: Int? = 0
        var size: Int? = 0
        // Starts with all 32 bits set; each key read clears its own bit, bit 0 for definition
        // through bit 7 for size, so a repeated key clears the same bit again and its later value
        // wins.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped along with their values, so extra fields in the
                    // input are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any known key throws instead of falling back to a default.
                    definition = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("definition", "definition", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    playURL = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("playURL", "playURL", reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    format = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("format", "format", reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    bitrate = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("bitrate", "bitrate", reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    duration = stringAdapter.fromJson(reader)
                        ?: throw unexpectedNull("duration", "duration", reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    width = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("width", "width", reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    height = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("height", "height", reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    size = intAdapter.fromJson(reader)
                        ?: throw unexpectedNull("size", "size", reader)
                    mask = mask and 0xffffff7f.toInt()
                }
            }
        }
        reader.endObject()

        // Only when all eight low bits are cleared, meaning every key was present, do all locals
        // hold read values, which keeps the !! casts valid; input with only definition and playURL
        // leaves mask 0xfffffffc and takes the other branch.
        if (mask == 0xffffff00.toInt()) {
            return VodPlayBean(
                definition!!, playURL!!, format!!, bitrate!!, duration!!, width!!, height!!,
                size!!
            )
        } else {
            val localConstructor: Constructor<VodPlayBean>? =
                cachedConstructor ?:
                VodPlayBean::class.java.getDeclaredConstructor(
                    String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { cachedConstructor = it }

            // After the eight values come the mask, whose still-set bits mark parameters absent
            // from the JSON, and a null marker argument.
            return localConstructor!!.newInstance(
                definition, playURL, format, bitrate, duration, width, height, size, mask, null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: VodPlayBean?) {
        // Null values are rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("definition")
        stringAdapter.toJson(writer, value.definition)

        writer.name("playURL")
        // The property playURL is written under the key "playURL", the same key fromJson reads.
        stringAdapter.toJson(writer, value.playURL)

        writer.name("format")
        stringAdapter.toJson(writer, value.format)

        writer.name("bitrate")
        stringAdapter.toJson(writer, value.bitrate)

        writer.name("duration")
        stringAdapter.toJson(writer, value.duration)

        writer.name("width")
        intAdapter.toJson(writer, value.width)

        writer.name("height")
        intAdapter.toJson(writer, value.height)

        writer.name("size")
        intAdapter.toJson(writer, value.size)

        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(VodPlayBean)"
}
