/*
 * Converts UpdateBean to and from a JSON object with Moshi. fromJson walks the object once, keeps
 * each known key's value in a local and clears that key's bit in mask0, and skips unknown keys.
 * When all six keys were seen it calls the constructor directly. Otherwise it calls the Kotlin
 * default-argument constructor, which it finds by reflection and caches in constructorRef, and
 * passes mask0 so that missing properties get their declared defaults. toJson writes all six keys
 * in a fixed order.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class UpdateBeanJsonAdapter(moshi: Moshi) : JsonAdapter<UpdateBean>() {

    /**
     * Each key's position here is the index selectName returns, from 0 for latestBuild to 5 for
     * upgradeable, and the when branches below depend on it.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("latestBuild", "latestVersion", "description", "upgradeForce", "upgradeUrl", "upgradeable")
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "latestBuild")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "latestVersion")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "force")

    @Volatile
    private var constructorRef: Constructor<UpdateBean>? = null

    override fun fromJson(reader: JsonReader): UpdateBean {
        var latestBuild: Int? = 0
        var latestVersion: String? = null
        var description: String? = null
        var forceUpgrade: Boolean? = false
        var upgradeUrl: String? = null
        var upgradeable: Boolean? = false
        // Starts with every bit set. Bit n stands for the n-th constructor parameter and is
        // cleared once that key has been read, so a bit still set at the end means that parameter
        // should take its default.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // If a key appears twice, the later value overwrites the earlier one, and clearing the
            // bit again has no further effect.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    latestBuild = intAdapter.fromJson(reader)
                    // A JSON null for this non-null property fails the whole parse with the
                    // exception Util.unexpectedNull builds, which names the property and its JSON
                    // key; the other branches follow the same pattern.
                    if (latestBuild == null) {
                        throw Util.unexpectedNull("latestBuild", "latestBuild",
                                reader)
                    } else {
                        mask0 = mask0 and 0xfffffffe.toInt()
                    }
                }
                1 -> {
                    latestVersion = stringAdapter.fromJson(reader)
                    if (latestVersion == null) {
                        throw Util.unexpectedNull("latestVersion", "latestVersion",
                                reader)
                    } else {
                        mask0 = mask0 and 0xfffffffd.toInt()
                    }
                }
                2 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw Util.unexpectedNull("description", "description",
                                reader)
                    } else {
                        mask0 = mask0 and 0xfffffffb.toInt()
                    }
                }
                3 -> {
                    forceUpgrade = booleanAdapter.fromJson(reader)
                    if (forceUpgrade == null) {
                        throw Util.unexpectedNull("force", "upgradeForce",
                                reader)
                    } else {
                        mask0 = mask0 and 0xfffffff7.toInt()
                    }
                }
                4 -> {
                    upgradeUrl = stringAdapter.fromJson(reader)
                    if (upgradeUrl == null) {
                        throw Util.unexpectedNull("url", "upgradeUrl",
                                reader)
                    } else {
                        mask0 = mask0 and 0xffffffef.toInt()
                    }
                }
                5 -> {
                    upgradeable = booleanAdapter.fromJson(reader)
                    if (upgradeable == null) {
                        throw Util.unexpectedNull("upgradeable", "upgradeable",
                                reader)
                    } else {
                        mask0 = mask0 and 0xffffffdf.toInt()
                    }
                }
            }
        }
        reader.endObject()
        // 0xffffffc0 is -1 with its low six bits cleared, so this holds only when every key was
        // present. For example, a body lacking only description leaves bit 2 set, so mask0 is
        // 0xffffffc4 and the reflective path below runs.
        if (mask0 == 0xffffffc0.toInt()) {
            @Suppress("UNCHECKED_CAST")
            return UpdateBean(latestBuild!!, latestVersion as String, description as String, forceUpgrade!!,
                    upgradeUrl as String, upgradeable!!)
        } else {
            // The synthetic constructor takes the six values, then the int mask, then a marker
            // passed as null. For each set bit it ignores the value passed in (here the
            // placeholder 0, false or null) and uses the declared default, so a missing
            // description becomes the empty string.
            val constructorRef = this.constructorRef ?:
            UpdateBean::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    String::class.java, String::class.java, Boolean::class.javaPrimitiveType,
                    String::class.java, Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                this.constructorRef = it
            }
            return constructorRef.newInstance(latestBuild,
                    latestVersion,
                    description,
                    forceUpgrade,
                    upgradeUrl,
                    upgradeable,
                    mask0,
                    null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: UpdateBean?) {
        value_ ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")

        // Keys are written under their JSON names, so force goes out as upgradeForce and url as
        // upgradeUrl, the same names fromJson accepts.
        writer.beginObject()
        writer.name("latestBuild")
        intAdapter.toJson(writer, value_.latestBuild)
        writer.name("latestVersion")
        stringAdapter.toJson(writer, value_.latestVersion)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("upgradeForce")
        booleanAdapter.toJson(writer, value_.force)
        writer.name("upgradeUrl")
        stringAdapter.toJson(writer, value_.url)
        writer.name("upgradeable")
        booleanAdapter.toJson(writer, value_.upgradeable)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(UpdateBean)") }
}
