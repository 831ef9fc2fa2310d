/*
 * Converts Result to and from JSON, mapping formatted_address and addressComponent to differently
 * named properties. fromJson requires a non-null string for formatted_address when present, but
 * accepts null for address and pois. It hands those nested values to the Moshi adapters for
 * Address and List<Poi>. A three-bit mask records which keys appeared: a complete object uses the
 * primary constructor, and any other goes through the cached default-argument constructor.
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
 * JsonAdapter for [Result].
 */
class ResultJsonAdapter(moshi: Moshi) : JsonAdapter<Result>() {
    /**
     * These are the JSON names, which differ from the property names passed to the adapters below.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("formatted_address", "addressComponent", "pois")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "formattedAddress")

    /**
     * This is whatever adapter Moshi resolves for Address; its result is stored without a null
     * check.
     */
    private val addressAdapter: JsonAdapter<Address?> =
        moshi.adapter(Address::class.java, emptySet(), "address")

    private val nullableListOfPoiAdapter: JsonAdapter<List<Poi>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Poi::class.java),
        emptySet(), "pois")

    @Volatile
    private var constructorRef: Constructor<Result>? = null

    override fun fromJson(reader: JsonReader): Result {
        var formattedAddress: String? = null
        var address: Address? = null
        var pois: List<Poi>? = null
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    formattedAddress = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "formattedAddress", "formatted_address", reader)
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit JSON null still clears bit 1 and yields the same null that the
                    // default would.
                    address = addressAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    pois = nullableListOfPoiAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }

        }
        reader.endObject()
        // 0xfffffff8 means all three bits are cleared. Example: only formatted_address present
        // gives 0xfffffff9, so address and pois take their null defaults through the reflective
        // constructor.
        if (mask == 0xfffffff8.toInt()) {
            return Result(
                formattedAddress = formattedAddress!!,
                address = address,
                pois = pois
            )
        }
        val localConstructor = constructorRef ?: Result::class.java.getDeclaredConstructor(
            String::class.java, Address::class.java, List::class.java, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER).apply {
            constructorRef = this
        }
        return localConstructor.newInstance(formattedAddress, address, pois, mask, null)
    }

    override fun toJson(writer: JsonWriter, value: Result?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("formatted_address")
        stringAdapter.toJson(writer, value.formattedAddress)
        writer.name("addressComponent")
        addressAdapter.toJson(writer, value.address)
        writer.name("pois")
        nullableListOfPoiAdapter.toJson(writer, value.pois)
        writer.endObject()
    }

    /**
     * 28 = 21 prefix characters + 6 for Result + 1 for the parenthesis.
     */
    override fun toString(): String = buildString (capacity = 28) { append("GeneratedJsonAdapter(").append("Result").append(')') }
}
