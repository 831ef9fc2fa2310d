/*
 * Reads and writes InviteBean as a JSON object with the keys "url" and "text", using one String
 * adapter for both. fromJson keeps a bit mask of which keys it read. If both were read it calls
 * the constructor directly. Otherwise it calls Kotlin's default-argument constructor through
 * reflection, so missing fields keep their declared defaults. That constructor is looked up once
 * and then reused from a volatile field, and toJson always writes both keys.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class InviteBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<InviteBean>() {

    /**
     * selectName returns the index in this list (0 for url, 1 for text), or -1 for any other key.
     */
    private val options: Options = Options.of("url", "text")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "url"
    )

    @Volatile
    private var cachedConstructor: Constructor<InviteBean>? = null

    override fun fromJson(reader: JsonReader): InviteBean {
        var url: String? = null
        var text: String? = null
        // Every bit starts set, and reading a key clears its bit, so after both keys the mask is
        // 0xfffffffc (bits 0 and 1 cleared).
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is skipped with its value so that reading continues at the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null throws instead of falling back to the default, and a repeated
                    // key just overwrites the earlier value.
                    url = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "url",
                        "url",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    text = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "text",
                        "text",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffffc.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return InviteBean(
                url = url!!,
                text = text!!
            )
        } else {
            val localConstructor: Constructor<InviteBean> = this.cachedConstructor
                ?: InviteBean::class.java.getDeclaredConstructor(String::class.java,
                    String::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            // For example, with only url present the mask is 0xfffffffd: bit 1 is still set, so
            // the null passed for text is replaced by "".
            return localConstructor.newInstance(
                url,
                text,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: InviteBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("url")
        stringAdapter.toJson(writer, value.url)
        writer.name("text")
        stringAdapter.toJson(writer, value.text)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("InviteBean").append(')')
    }
}
