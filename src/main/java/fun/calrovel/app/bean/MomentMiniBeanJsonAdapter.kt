/*
 * Converts between a four-key JSON object (id, userName, recordPoint, coverUrl) and
 * MomentMiniBean, following the same pattern as MomentBeanJsonAdapter on a smaller scale. fromJson
 * records each property it reads by clearing a bit in a mask. It builds the bean directly when all
 * four were read, or through a cached reflective defaults constructor when some were absent.
 * toJson writes the four properties back under the same names.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class MomentMiniBeanJsonAdapter(moshi: Moshi) : JsonAdapter<MomentMiniBean>() {
    /**
     * Indices 0 to 3 here are the branch numbers in fromJson and map to the bits 1, 2, 4 and 8
     * those branches clear.
     */
    private val options = Options.of("id", "userName", "recordPoint", "coverUrl")

    private val idAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.javaPrimitiveType, emptySet<Annotation?>(), "id"
    )

    /**
     * Serves both username and cover.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java, emptySet<Annotation?>(), "username"
    )

    private val pointAdapter: JsonAdapter<GeoPoint?> = moshi.adapter<GeoPoint?>(
        GeoPoint::class.java, emptySet<Annotation?>(), "point"
    )

    /**
     * Filled by the first fromJson call that lacks a property, then reused by later calls.
     */
    @Volatile
    private var cachedConstructor: Constructor<MomentMiniBean>? = null

    override fun toString(): String {
        val sb = StringBuilder(36)
        sb.append("GeneratedJsonAdapter").append("(MomentMiniBean)")
        return sb.toString()
    }

    /**
     * Missing keys keep their defaults through the mask, but a key present with a JSON null throws
     * instead of falling back to the default.
     */
    override fun fromJson(reader: JsonReader): MomentMiniBean {
        var id = 0L
        var username: String? = null
        var point: GeoPoint? = null
        var cover: String? = null
        var mask0 = -1 // a set bit marks a property that was not read and keeps its default
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Unknown keys are skipped together with their whole values.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = this.idAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    username = this.stringAdapter.fromJson(reader)
                    if (username == null) {
                        throw Util.unexpectedNull("username", "userName", reader)
                    }
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    // recordPoint fills the point property.
                    point = this.pointAdapter.fromJson(reader)
                    if (point == null) {
                        throw Util.unexpectedNull("point", "recordPoint", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    cover = this.stringAdapter.fromJson(reader)
                    if (cover == null) {
                        throw Util.unexpectedNull("cover", "coverUrl", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }
            }
        }
        reader.endObject()
        // -0x10 is all ones with the low four bits cleared. For example, JSON without coverUrl
        // leaves bit 8 set, so mask0 is -8 and the reflective path supplies the default cover.
        if (mask0 == -0x10) {
            return MomentMiniBean(id, username as String, point as GeoPoint, cover as String)
        }

        var localConstructor: Constructor<MomentMiniBean>? = this.cachedConstructor
        // Four property types, an Int for the mask, then the marker, matching the signature of
        // MomentMiniBean's Kotlin defaults constructor; any change to the bean's primary
        // constructor must be mirrored here.
        val args = arrayOfNulls<Class<*>?>(6)
        args[0] = Long::class.javaPrimitiveType
        args[1] = String::class.java
        args[2] = GeoPoint::class.java
        args[3] = String::class.java
        args[4] = Int::class.javaPrimitiveType
        args[5] = Util.DEFAULT_CONSTRUCTOR_MARKER
        if (localConstructor == null) {
            var newConstructor: Constructor<MomentMiniBean>
            newConstructor = MomentMiniBean::class.java.getDeclaredConstructor(*args)
            this.cachedConstructor = newConstructor
            localConstructor = newConstructor
        }

        // Set bits in mask0 make the constructor replace the null or 0 passed with the declared
        // default, such as GeoPoint() for point.
        return localConstructor.newInstance(id, username, point, cover, mask0, null)
    }

    /**
     * Always writes all four keys, never pointF, and throws for a null bean.
     */
    override fun toJson(writer: JsonWriter, value: MomentMiniBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id); writer.name("userName")
        this.stringAdapter.toJson(writer, value.username)
        writer.name("recordPoint")
        this.pointAdapter.toJson(writer, value.point)
        writer.name("coverUrl")
        this.stringAdapter.toJson(writer, value.cover)
        writer.endObject()
    }

}
