/*
 * Converts OssStsBean to and from JSON with Moshi under its PascalCase keys. fromJson matches each
 * key by its index in options, reads it with one shared String adapter and clears that property's
 * bit in a mask. If all four keys were present it calls the primary constructor; otherwise a
 * defaults constructor, found by reflection and cached, fills the missing ones with their declared
 * empty strings. toJson writes the same four keys in the same order.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OssStsBeanJsonAdapter(moshi: Moshi) : JsonAdapter<OssStsBean>() {
    /**
     * Each name's index is the branch number used in fromJson, so the order here and the when
     * branches must change together.
     */
    private val options: Options = Options.of("SecurityToken", "Expiration", "AccessKeySecret", "AccessKeyId")

    /**
     * One adapter serves all four properties; none accepts a JSON null.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "securityToken")

    /**
     * Looked up only when some key is missing; volatile makes the stored value visible across
     * threads, and concurrent first calls just repeat the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<OssStsBean>? = null

    override fun fromJson(reader: JsonReader): OssStsBean {
        var securityToken: String? = null
        var expiration: String? = null
        var accessKeySecret: String? = null
        var accessKeyId: String? = null
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    securityToken = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("securityToken", "SecurityToken", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    expiration = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiration", "Expiration", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    accessKeySecret = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessKeySecret", "AccessKeySecret", reader)
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    accessKeyId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("accessKeyId", "AccessKeyId", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the unmatched name and its value are skipped so the next hasNext sees
                    // the following key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Four keys clear bits 0 to 3, so a full object leaves -16; if Expiration is missing, bit
        // 0x2 stays set, the mask is -14, and the missing value becomes an empty string through
        // the defaults constructor.
        if (mask0 == -16) {
            // Every property was present, so the primary constructor can be used.
            return OssStsBean(securityToken = securityToken as String, expiration = expiration as String, accessKeySecret = accessKeySecret as String, accessKeyId = accessKeyId as String)
        }
        // Otherwise the synthetic defaults constructor fills in the missing properties.
        val localConstructor: Constructor<OssStsBean> = cachedConstructor
            ?: OssStsBean::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
        // Arguments follow the parameter list above: the four strings, the mask, then null for the
        // marker.
        return localConstructor.newInstance(securityToken, expiration, accessKeySecret, accessKeyId, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: OssStsBean?) {
        if (value == null) {
            // Null beans need the nullSafe wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("SecurityToken")
        stringAdapter.toJson(writer, value.securityToken)
        writer.name("Expiration")
        stringAdapter.toJson(writer, value.expiration)
        writer.name("AccessKeySecret")
        stringAdapter.toJson(writer, value.accessKeySecret)
        writer.name("AccessKeyId")
        stringAdapter.toJson(writer, value.accessKeyId)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(OssStsBean)"
    }
}
