/*
 * Converts PoiSearchResult to and from JSON with Moshi. fromJson marks each key it reads in a
 * bitmask. When the object ends, it calls the public constructor if all four keys appeared, and a
 * cached reflective default-argument constructor otherwise. toJson always writes all four keys in
 * a fixed order.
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
 * -@JsonClass(generateAdapter = true) 生成的实体类Json转换对象
 * 该类和{@link PoiSearchResult}的必须包名路径一致。
 */
class PoiSearchResultJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PoiSearchResult>() {

    /**
     * selectName returns a key's index in this list, so the cases 0 to 3 in fromJson depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "status",
        "message",
        "total",
        "results"
    )

    /**
     * Shared by status and total; the last argument only names the property in error messages.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.javaPrimitiveType, emptySet(),
        "status"
    )

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java, emptySet(),
        "message"
    )

    private val listAdapter: JsonAdapter<List<PoiInfo>> = moshi.adapter(
        Types.newParameterizedType(List::class.java, PoiInfo::class.java), emptySet(),
        "results"
    )

    /**
     * Set by the first object that lacks a key, and reused so later calls skip the reflective
     * lookup.
     */
    @Volatile
    private var constructorCache: Constructor<PoiSearchResult>? = null

    override fun toString(): String = "GeneratedJsonAdapter(PoiSearchResult)"

    override fun fromJson(reader: JsonReader): PoiSearchResult {
        var status: Int? = 0
        reader.beginObject()
        var message: String? = null
        var total: Int? = 0
        var results: List<PoiInfo>? = null
        // All bits start set; reading status, message, total or results clears bit 1, 2, 4 or 8,
        // so bits still set mark properties that take their defaults.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, which keeps the reader
                    // aligned with the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // A JSON null here throws rather than keeping the default; message and total
                    // behave the same way.
                    status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "status",
                        "status",
                        reader
                    )
                    mask = mask and 1.inv()
                }
                1 -> {
                    message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "message",
                        "message",
                        reader
                    )
                    mask = mask and 2.inv()
                }
                2 -> {
                    total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "total",
                        "total",
                        reader
                    )
                    mask = mask and 4.inv()
                }
                3 -> {
                    // A JSON null is accepted here and still clears bit 8, which leaves results
                    // null.
                    results = listAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // All four properties were read, so no defaults are needed
        return if (mask == -16) {
            PoiSearchResult(
                status = status!!,
                message = message!!,
                total = total!!,
                results = results
            )
        } else {
            // The synthetic Kotlin constructor takes the four values, the mask and a marker, and
            // uses the default for every parameter whose bit is set. For example, if only status
            // and results are present, the mask is -1 & ~1 & ~8 = -10, so message becomes "" and
            // total becomes 0.
            val localConstructor: Constructor<PoiSearchResult> = this.constructorCache ?: PoiSearchResult::class.java.getDeclaredConstructor(
                Int::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                List::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorCache = it
            }
            localConstructor.newInstance(
                status,
                message,
                total,
                results,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: PoiSearchResult?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("status")
        // Primitive values are boxed explicitly before they go to the shared Int adapter.
        intAdapter.toJson(writer, Integer.valueOf(value.status))
        writer.name("message")
        stringAdapter.toJson(writer, value.message)
        writer.name("total")
        intAdapter.toJson(writer, Integer.valueOf(value.total))
        writer.name("results")
        listAdapter.toJson(writer, value.results)
        writer.endObject()
    }
}
