/*
 * Reads and writes KeyPage<K, T> as a JSON object with the keys "total", "data", "nextKey" and
 * "prevKey". The caller supplies K and T in types, in that order. From these it builds an adapter
 * for K and an adapter for List<T>. fromJson clears one mask bit per key it reads. When all four
 * keys are present it uses the constructor directly. Otherwise the reflective default-argument
 * constructor fills in the missing fields: 0, an empty list or null keys. toJson writes all four
 * keys, using one key adapter for both nextKey and prevKey.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class KeyPageJsonAdapter<K, T>(
    moshi: Moshi, types: Array<Type>
) : JsonAdapter<KeyPage<K, T>>() {

    init {
        // types[0] must be K and types[1] must be T; any other count fails here, before the field
        // adapters index into the array.
        require(types.size == 2) {
            "TypeVariable mismatch: Expecting 2 types for generic type variables [K, T], but received ${types.size}"
        }
    }

    private val options: Options = Options.of("total", "data", "nextKey", "prevKey")

    private val totalAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "total"
    )

    /**
     * Builds the element type List<T> from types[1], so each item in "data" is parsed with T's
     * adapter.
     */
    private val listAdapter: JsonAdapter<List<T>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, types[1]),
        emptySet(),
        "list"
    )

    private val keyAdapter: JsonAdapter<K?> = moshi.adapter(
        types[0],
        emptySet(),
        "nextKey"
    )

    @Volatile
    private var cachedConstructor: Constructor<KeyPage<K, T>>? = null

    override fun fromJson(reader: JsonReader): KeyPage<K, T> {
        // Starts at 0 rather than null, because the reflective call passes it to a primitive int
        // parameter even when "total" is missing.
        var total: Int? = 0
        var list: List<T>? = null
        var nextKey: K? = null
        var prevKey: K? = null
        // The bits are total=1, list=2, nextKey=4, prevKey=8. When all four keys are present, -1
        // with these bits cleared is 0xfffffff0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    total = totalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "total",
                        "total",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    // A null "data" value throws, because list cannot be null.
                    list = listAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "list",
                        "data",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // Keys may be null here, and a null value still clears the bit, so the key
                    // stays null rather than taking a default.
                    nextKey = keyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    prevKey = keyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return KeyPage(
                total = total!!,
                list = list!!,
                nextKey = nextKey,
                prevKey = prevKey
            )
        } else {
            // The parameter types are taken after erasure: K becomes Object, List<T> becomes List,
            // and the two trailing parameters are the mask and the marker.
            val localConstructor: Constructor<KeyPage<K, T>> = this.cachedConstructor
                ?: (KeyPage::class.java.getDeclaredConstructor(Int::class.javaPrimitiveType,
                    List::class.java, /*Object or null*/ Any::class.java, /*Object or null*/ Any::class.java, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<KeyPage<K, T>>).also { this.cachedConstructor = it }
            // For example, with only "data" present the mask is 0xfffffffd, so total, nextKey and
            // prevKey take their defaults 0, null and null.
            return localConstructor.newInstance(
                total,
                list,
                nextKey,
                prevKey,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: KeyPage<K, T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("total")
        totalAdapter.toJson(writer, value.total)
        writer.name("data")
        listAdapter.toJson(writer, value.list)
        writer.name("nextKey")
        keyAdapter.toJson(writer, value.nextKey)
        writer.name("prevKey")
        keyAdapter.toJson(writer, value.prevKey)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("KeyPage").append(')')
    }
}
