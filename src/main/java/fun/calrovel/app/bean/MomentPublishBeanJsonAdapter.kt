/*
 * Converts MomentPublishBean to and from JSON with Moshi, under JSON keys that differ from several
 * property names, such as content for title and lookStatus for visibility. fromJson walks the
 * object and matches each key by its index in options. It reads the value with the adapter for its
 * type and clears that property's bit in a mask. When all nine keys were seen it calls the primary
 * constructor; otherwise it passes the values and the mask to a defaults constructor found by
 * reflection and cached after first use. toJson writes all nine keys in one fixed order.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MomentPublishBeanJsonAdapter(moshi: Moshi) : JsonAdapter<MomentPublishBean>() {
    /**
     * The position of each name is the index that selectName returns and that the when branches in
     * fromJson switch on, so reordering or inserting a name here shifts every branch.
     */
    private val options: Options = Options.of("content", "fileType", "mediaUrl", "mediaRatio", "coverUrl", "lat", "lng", "locationName", "lookStatus")

    /**
     * Shared by every non-null String property (content, mediaRatio, coverUrl, locationName); a
     * JSON null for any of them throws instead of being stored.
     */
    private val titleAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "title")

    private val typeAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "type")

    /**
     * The only nullable adapter, so mediaUrl is the one key whose JSON null is accepted as a
     * value.
     */
    private val videoUrlAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "videoUrl")

    /**
     * Used for both lat and lng.
     */
    private val latAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java, emptySet(), "lat")

    /**
     * Filled on the first call that misses a key; volatile makes the stored constructor visible to
     * other threads, and two first calls at once just repeat the lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<MomentPublishBean>? = null

    override fun fromJson(reader: JsonReader): MomentPublishBean {
        var title: String? = null
        // The zeros are placeholders so the reflective call gets a non-null value for each
        // primitive parameter; when a key is absent its mask bit stays set and the constructor
        // replaces the placeholder with the default.
        var fileType: Int? = 0
        var videoUrl: String? = null
        var mediaRatio: String? = null
        var coverUrl: String? = null
        var lat: Double? = 0.0
        var lng: Double? = 0.0
        var locationName: String? = null
        var lookStatus: Int? = 0
        // Each cleared bit marks a property that was present in the JSON.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    title = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title", "content", reader)
                    mask0 = mask0 and 0x1.inv()
                }
                1 -> {
                    fileType = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "fileType", reader)
                    mask0 = mask0 and 0x2.inv()
                }
                2 -> {
                    videoUrl = videoUrlAdapter.fromJson(reader)
                    // The bit is cleared even when the value read is null, so an explicit null in
                    // the JSON overrides any default.
                    mask0 = mask0 and 0x4.inv()
                }
                3 -> {
                    mediaRatio = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("ratio", "mediaRatio", reader)
                    mask0 = mask0 and 0x8.inv()
                }
                4 -> {
                    coverUrl = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("cover", "coverUrl", reader)
                    mask0 = mask0 and 0x10.inv()
                }
                5 -> {
                    lat = latAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat", "lat", reader)
                    mask0 = mask0 and 0x20.inv()
                }
                6 -> {
                    lng = latAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lng", "lng", reader)
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> {
                    locationName = titleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locationName", "locationName", reader)
                    mask0 = mask0 and 0x80.inv()
                }
                8 -> {
                    lookStatus = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("visibility", "lookStatus", reader)
                    mask0 = mask0 and 0x100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Nine keys clear bits 0 to 8, leaving -1 and not 0x1FF, which is -512; if only coverUrl
        // is missing, bit 0x10 stays set and the mask is -496, so the reflective path is taken.
        if (mask0 == -512) {
            // Every property was present, so the primary constructor can be used.
            return MomentPublishBean(title = title as String, type = fileType as Int, videoUrl = videoUrl, ratio = mediaRatio as String, cover = coverUrl as String, lat = lat as Double, lng = lng as Double, locationName = locationName as String, visibility = lookStatus as Int)
        }
        // Otherwise the synthetic defaults constructor fills in the missing properties.
        val localConstructor: Constructor<MomentPublishBean> = cachedConstructor
            ?: MomentPublishBean::class.java.getDeclaredConstructor(
                String::class.java,
                Int::class.javaPrimitiveType,
                String::class.java,
                String::class.java,
                String::class.java,
                Double::class.javaPrimitiveType,
                Double::class.javaPrimitiveType,
                String::class.java,
                Int::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { cachedConstructor = it }
        // Argument order must match the parameter types passed to getDeclaredConstructor: the nine
        // values, then the mask, then null for the marker parameter.
        return localConstructor.newInstance(title, fileType, videoUrl, mediaRatio, coverUrl, lat, lng, locationName, lookStatus, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: MomentPublishBean?) {
        if (value == null) {
            // A null bean is rejected here; callers that need to write null must use the nullSafe
            // wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Keys and their order mirror options, so output from toJson reads back through fromJson
        // under the same names.
        writer.beginObject()
        writer.name("content")
        titleAdapter.toJson(writer, value.title)
        writer.name("fileType")
        typeAdapter.toJson(writer, value.type)
        writer.name("mediaUrl")
        videoUrlAdapter.toJson(writer, value.videoUrl)
        writer.name("mediaRatio")
        titleAdapter.toJson(writer, value.ratio)
        writer.name("coverUrl")
        titleAdapter.toJson(writer, value.cover)
        writer.name("lat")
        latAdapter.toJson(writer, value.lat)
        writer.name("lng")
        latAdapter.toJson(writer, value.lng)
        writer.name("locationName")
        titleAdapter.toJson(writer, value.locationName)
        writer.name("lookStatus")
        typeAdapter.toJson(writer, value.visibility)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(MomentPublishBean)"
    }
}
