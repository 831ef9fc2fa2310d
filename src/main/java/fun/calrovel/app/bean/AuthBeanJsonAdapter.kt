/*
 * Converts AuthBean to and from JSON with Moshi; the keys isBindPhone and isUpdateAvatar map to
 * bindPhone and updateAvatar, and the rest map to same-named properties. fromJson reads each known
 * key with a shared String or Int adapter and clears one mask bit per property. It then builds the
 * bean directly when all seven were seen, or through a cached Kotlin defaults constructor
 * otherwise. toJson always emits all seven keys.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AuthBeanJsonAdapter (moshi: Moshi): JsonAdapter<AuthBean>() {
    /**
     * Each key's index here is the when branch that reads it in fromJson, so the two lists must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("accessToken","refreshExpire","refreshToken","tokenExpire","type","isBindPhone","isUpdateAvatar",)
    private val stringAdapter: JsonAdapter<String> =moshi.adapter(String::class.java, emptySet(), "accessToken")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "refreshExpire")
    @Volatile private var cachedConstructor: Constructor<AuthBean>? = null

    override fun fromJson(reader: JsonReader): AuthBean {
        var accessToken: String? = null
        var refreshExpire: Int = 0
        var refreshToken: String? = null
        var tokenExpire: Int = 0
        var type: String? = null
        var isBindPhone: Int = 0
        var isUpdateAvatar: Int = 0
        // -1 has all bits set; reading option n clears bit n, and bits left set mark parameters
        // the defaults constructor must fill.
        var mask = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key is not consumed by selectName, so it is skipped together with
                    // its value, and extra fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null for any known key throws; only a missing key falls back to the
                    // default.
                    accessToken = stringAdapter.fromJson(reader)?: throw Util.missingProperty("accessToken","accessToken",reader)
                    mask = mask and 0x01.inv()
                }
                1 -> {
                    refreshExpire = intAdapter.fromJson(reader)?: throw Util.missingProperty("refreshExpire","refreshExpire",reader)
                    mask = mask and 0x02.inv()
                }
                2 -> {
                    refreshToken = stringAdapter.fromJson(reader)?: throw Util.missingProperty("refreshToken","refreshToken",reader)
                    mask = mask and 0x04.inv()
                }
                3 -> {
                    tokenExpire = intAdapter.fromJson(reader)?: throw Util.missingProperty("tokenExpire","tokenExpire",reader)
                    mask = mask and 0x08.inv()
                }
                4 -> {
                    type = stringAdapter.fromJson(reader)?: throw Util.missingProperty("type","type",reader)
                    mask = mask and 0x10.inv()
                }
                5 -> {
                    isBindPhone = intAdapter.fromJson(reader)?: throw Util.missingProperty("bindPhone","isBindPhone",reader)
                    mask = mask and 0x20.inv()
                }
                6 -> {
                    isUpdateAvatar = intAdapter.fromJson(reader)?: throw Util.missingProperty("updateAvatar","isUpdateAvatar",reader)
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()

        // All seven properties present: call the primary constructor directly
        if (mask == 0xffffff80.toInt()) {
            // A payload with all seven keys leaves mask 0xffffff80 and takes this direct path; the
            // casts hold because null strings already threw.
            return AuthBean(accessToken as String,refreshExpire,refreshToken as String,tokenExpire,type as String,isBindPhone,isUpdateAvatar)
        } else {
            // For example, a payload with the first five keys but no isBindPhone or isUpdateAvatar
            // gives mask 0xffffffff & ~0x1F = 0xffffffe0, so bits 0x20 and 0x40 stay set and both
            // flags get their default 0.
            @Suppress("UNCHECKED_CAST")
            val localConstructor: Constructor<AuthBean> = cachedConstructor ?: AuthBean::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
            return localConstructor.newInstance(accessToken, refreshExpire, refreshToken, tokenExpire, type, isBindPhone, isUpdateAvatar, mask, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: AuthBean?) {
        // A null bean throws NullPointerException; wrapping the adapter with nullSafe is what
        // writes JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accessToken")
        stringAdapter.toJson(writer, value_.accessToken)
        writer.name("refreshExpire")
        intAdapter.toJson(writer, value_.refreshExpire)
        writer.name("refreshToken")
        stringAdapter.toJson(writer, value_.refreshToken)
        writer.name("tokenExpire")
        intAdapter.toJson(writer, value_.tokenExpire)
        writer.name("type")
        stringAdapter.toJson(writer, value_.type)
        // The Kotlin names bindPhone and updateAvatar are written under their prefixed JSON keys,
        // matching what fromJson reads.
        writer.name("isBindPhone")
        intAdapter.toJson(writer, value_.bindPhone)
        writer.name("isUpdateAvatar")
        intAdapter.toJson(writer, value_.updateAvatar)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(AuthBean)"
    }
}
