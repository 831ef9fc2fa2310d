/*
 * Reads and writes KeyQuery<T> as a JSON object. The JSON key "accuseId" maps to id, and
 * "listSize" maps to size. The caller supplies T as the single entry of types, and the key adapter
 * is built from it. fromJson clears one mask bit per key it reads. When all four keys are present
 * it builds the object directly. Otherwise the reflective default-argument constructor supplies
 * null, null, 10 and 0 for the missing fields. The same Int adapter reads and writes both listSize
 * and direction.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import java.lang.reflect.Type

class KeyQueryJsonAdapter<T>(
    moshi: Moshi, types: Array<Type>
) : JsonAdapter<KeyQuery<T>>() {

    init {
        // T must be the only entry, because keyAdapter reads types[0].
        require(types.size == 1) {
            "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
        }
    }

    private val options: Options = Options.of("accuseId", "key", "listSize", "direction")

    /**
     * Uses the boxed Long type, so a JSON null for "accuseId" is accepted and leaves id null.
     */
    private val accuseIdAdapter: JsonAdapter<Long?> = moshi.adapter(
        Long::class.javaObjectType,
        emptySet(),
        "id"
    )

    private val keyAdapter: JsonAdapter<T?> = moshi.adapter(
        types[0],
        emptySet(),
        "key"
    )

    private val listSizeAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType!!,
        emptySet(),
        "size"
    )

    @Volatile
    private var cachedConstructor: Constructor<KeyQuery<T>>? = null

    override fun fromJson(reader: JsonReader): KeyQuery<T> {
        var accuseId: Long? = null
        var key: T? = null
        // Both start at 0 rather than null, because the reflective call passes them to primitive
        // int parameters even when the keys are missing.
        var listSize: Int? = 0
        var direction: Int? = 0
        // The bits are id=1, key=2, size=4, direction=8. Reading all four keys leaves 0xfffffff0.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    accuseId = accuseIdAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffe.toInt()
                }
                1 -> {
                    key = keyAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffffd.toInt()
                }
                2 -> {
                    // A null size throws instead of taking the default of 10. The same holds for
                    // direction below.
                    listSize = listSizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "size",
                        "listSize",
                        reader
                    )
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    direction = listSizeAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "direction",
                        "direction",
                        reader
                    )
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
            }
        }
        reader.endObject()
        // For example, a body with only "key" has the mask 0xfffffffd. The constructor then keeps
        // size at 10 and ignores the 0 that was passed in.
        if (mask0 == 0xfffffff0.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return KeyQuery(
                id = accuseId,
                key = key,
                size = listSize!!,
                direction = direction!!
            )
        } else {
            // The key parameter is Object after erasure, and the two trailing parameters are the
            // mask and the marker.
            val localConstructor: Constructor<KeyQuery<T>> = this.cachedConstructor
                ?: (KeyQuery::class.java.getDeclaredConstructor(Long::class.javaObjectType, /*Object or null*/ Any::class.java, Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER) as Constructor<KeyQuery<T>>).also { this.cachedConstructor = it }
            return localConstructor.newInstance(
                accuseId,
                key,
                listSize,
                direction,
                mask0,
                null)
        }
    }

    override fun toJson(writer: JsonWriter, value: KeyQuery<T>?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("accuseId")
        accuseIdAdapter.toJson(writer, value.id)
        writer.name("key")
        keyAdapter.toJson(writer, value.key)
        writer.name("listSize")
        listSizeAdapter.toJson(writer, value.size)
        writer.name("direction")
        // direction is written with the same Int adapter as listSize.
        listSizeAdapter.toJson(writer, value.direction)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("KeyQuery").append(')')
    }
}
