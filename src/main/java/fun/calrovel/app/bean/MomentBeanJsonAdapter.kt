/*
 * Converts a moment between its JSON object form and MomentBean, mapping 19 JSON names such as
 * userId, recordPoint or lookCounts onto the bean's own properties such as uid, geo and viewCount.
 * fromJson walks the object once. It matches each name against the options table, reads the value
 * with one of four shared value adapters and clears that property's bit in a mask. If every bit
 * ends up cleared it calls the plain constructor; otherwise it uses a defaults-aware constructor
 * found by reflection and cached for later calls. toJson writes all 19 properties back under the
 * same JSON names and in the same order.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util

class MomentBeanJsonAdapter(moshi: Moshi) : JsonAdapter<MomentBean>() {
    /**
     * The position of each name here is the index selectName returns, so it must match the
     * numbered branches in fromJson and the bit each branch clears; for example createdAt is index
     * 18 and clears bit 0x40000. Reordering or inserting a name without updating the branches
     * would store values in the wrong property.
     */
    private val options = Options.of(
        "id",
        "userId",
        "userName",
        "userAvatar",
        "gender",
        "locationName",
        "recordPoint",
        "fileType",
        "mediaUrl",
        "mediaRatio",
        "coverUrl",
        "content",
        "animationType",
        "commentCounts",
        "likeCounts",
        "likeStatus",
        "lookCounts",
        "lookStatus",
        "createdAt"
    )

    /**
     * Shared by id, userId and createdAt, which are all read as Long; the last argument is only
     * the name Moshi uses in error messages.
     */
    private val idAdapter: JsonAdapter<Long> = moshi.adapter<Long>(
        Long::class.javaPrimitiveType,
        emptySet<Annotation?>(), "id"
    )

    /**
     * One adapter serves all seven String properties; null values are rejected by each branch in
     * fromJson rather than by this adapter.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        emptySet<Annotation?>(), "username"
    )

    /**
     * Serves the eight Int properties, from gender through visibility.
     */
    private val intAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(
        Int::class.javaPrimitiveType,
        emptySet<Annotation?>(), "gender"
    )

    /**
     * Reads and writes the nested recordPoint object; a JSON null there is rejected in fromJson.
     */
    private val geoPointAdapter: JsonAdapter<GeoPoint?> = moshi.adapter<GeoPoint?>(
        GeoPoint::class.java,
        emptySet<Annotation?>(), "geo"
    )

    @Volatile
    private var cachedConstructor: Constructor<MomentBean>? = null

    /**
     * Returns the fixed label GeneratedJsonAdapter(MomentBean); the capacity of 32 is only the
     * initial buffer size.
     */
    override fun toString(): String {
        val sb = StringBuilder(32)
        sb.append("GeneratedJsonAdapter").append("(MomentBean)")
        return sb.toString()
    }


    /**
     * Requires the reader to be positioned at a JSON object. A missing name leaves its local at
     * the value set below, which the mask then replaces with the bean's default. A name that is
     * present with a null value throws the exception built by Util.unexpectedNull, naming both the
     * property and the JSON name.
     */
    override fun fromJson(reader: JsonReader): MomentBean {
        var id = 0L
        var userId = 0L
        var username: String? = null
        var avatar: String? = null
        var gender = 0
        var locationName: String? = null
        var geo: GeoPoint? = null
        var fileType = 0
        var videoUrl: String? = null
        var ratio: String? = null
        var cover: String? = null
        var title: String? = null
        var animationType = 0
        var commentCount = 0
        var likeCount = 0
        var likeStatus = 0
        var viewCount = 0
        var visibility = 0
        var createdAt = 0L
        // Starts as all ones; the 19 properties use bits 0 through 18.
        var mask0 = -1 // a set bit marks a property that was not read and keeps its default
        reader.beginObject()
        while (reader.hasNext()) {
            // A name that appears twice is read twice, and the later value wins; its bit is simply
            // cleared again.
            when (reader.selectName(this.options)) {
                -1 -> {
                    // An unknown name is skipped together with its whole value, including nested
                    // objects or arrays, so the loop stays in step with the input.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id = this.idAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    // Clearing bit 0 records that id came from the JSON, so the constructor will
                    // not substitute a default for it.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    // The JSON name userId fills the property uid, which is why the error names
                    // uid first.
                    userId = this.idAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("uid", "userId", reader)
                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    // A JSON null throws here instead of being stored, so the later cast of
                    // username to String cannot fail once its bit is cleared.
                    username = this.stringAdapter.fromJson(reader)
                    if (username == null) {
                        throw Util.unexpectedNull("username", "userName", reader)
                    }
                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    avatar = this.stringAdapter.fromJson(reader)
                    if (avatar == null) {
                        throw Util.unexpectedNull("avatar", "userAvatar", reader)
                    }
                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    gender = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("gender", "gender", reader)
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    locationName = this.stringAdapter.fromJson(reader)
                    if (locationName == null) {
                        throw Util.unexpectedNull("locationName", "locationName", reader)
                    }
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    // recordPoint maps to the geo property; the nested object is parsed entirely
                    // by geoPointAdapter.
                    geo = this.geoPointAdapter.fromJson(reader)
                    if (geo == null) {
                        throw Util.unexpectedNull("geo", "recordPoint", reader)
                    }
                    mask0 = mask0 and 0x40.inv()
                }

                7 -> {
                    fileType = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("type", "fileType", reader)
                    mask0 = mask0 and 0x80.inv()
                }

                8 -> {
                    // mediaUrl fills videoUrl; as with the other strings, null is rejected even
                    // though the local is nullable.
                    videoUrl = this.stringAdapter.fromJson(reader)
                    if (videoUrl == null) {
                        throw Util.unexpectedNull("videoUrl", "mediaUrl", reader)
                    }
                    mask0 = mask0 and 0x100.inv()
                }

                9 -> {
                    ratio = this.stringAdapter.fromJson(reader)
                    if (ratio == null) {
                        throw Util.unexpectedNull("ratio", "mediaRatio", reader)
                    }
                    mask0 = mask0 and 0x200.inv()
                }

                10 -> {
                    cover = this.stringAdapter.fromJson(reader)
                    if (cover == null) {
                        throw Util.unexpectedNull("cover", "coverUrl", reader)
                    }
                    mask0 = mask0 and 0x400.inv()
                }

                11 -> {
                    // content fills title.
                    title = this.stringAdapter.fromJson(reader)
                    if (title == null) {
                        throw Util.unexpectedNull("title", "content", reader)
                    }
                    mask0 = mask0 and 0x800.inv()
                }

                12 -> {
                    animationType = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("animation", "animationType", reader)
                    mask0 = mask0 and 0x1000.inv()
                }

                13 -> {
                    commentCount = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("commentCount", "commentCounts", reader)
                    mask0 = mask0 and 0x2000.inv()
                }

                14 -> {
                    likeCount = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("likeCount", "likeCounts", reader)
                    mask0 = mask0 and 0x4000.inv()
                }

                15 -> {
                    likeStatus = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("likeStatus", "likeStatus", reader)
                    mask0 = mask0 and 0x8000.inv()
                }

                16 -> {
                    viewCount = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("viewCount", "lookCounts", reader)
                    mask0 = mask0 and 0x10000.inv()
                }

                17 -> {
                    // lookStatus fills visibility, just as lookCounts above fills viewCount.
                    visibility = this.intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("visibility", "lookStatus", reader)
                    mask0 = mask0 and 0x20000.inv()
                }

                18 -> {
                    createdAt = this.idAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    mask0 = mask0 and 0x40000.inv()
                }
            }
        }
        reader.endObject()
        // -0x80000 is all ones with bits 0 through 18 cleared, which happens only when each of the
        // 19 names was read. For example, an object lacking only likeStatus leaves bit 0x8000 set,
        // so mask0 is -0x78000 and the reflective path runs instead.
        if (mask0 == -0x80000) {
            // The casts hold because each string and geo local was either read as non-null or its
            // bit would still be set.
            return MomentBean(id, userId, username as String, avatar as String, gender, locationName as String,
                geo as GeoPoint, fileType, videoUrl as String, ratio as String, cover as String, title as String,
                animationType, commentCount, likeCount, likeStatus, viewCount, visibility, createdAt)
        }

        // Copied into a local so the null check and the call below use the same reference even if
        // another thread stores a constructor meanwhile.
        var localConstructor: Constructor<MomentBean>? = this.cachedConstructor
        // Lists the 19 property types in declaration order, then an Int for the mask and the
        // marker type, 21 entries in all. It must match MomentBean's Kotlin defaults constructor
        // exactly, or getDeclaredConstructor throws NoSuchMethodException.
        val args = arrayOfNulls<Class<*>?>(21)
        var i = 0
        args[i++] = Long::class.javaPrimitiveType
        args[i++] = Long::class.javaPrimitiveType
        args[i++] = String::class.java
        args[i++] = String::class.java
        args[i++] = Int::class.javaPrimitiveType
        args[i++] = String::class.java
        args[i++] = GeoPoint::class.java
        args[i++] = Int::class.javaPrimitiveType
        args[i++] = String::class.java
        args[i++] = String::class.java
        args[i++] = String::class.java
        args[i++] = String::class.java
        args[i++] = Int::class.javaPrimitiveType
        args[i++] = Int::class.javaPrimitiveType
        args[i++] = Int::class.javaPrimitiveType
        args[i++] = Int::class.javaPrimitiveType
        args[i++] = Int::class.javaPrimitiveType
        args[i++] = Int::class.javaPrimitiveType
        args[i++] = Long::class.javaPrimitiveType
        args[i++] = Int::class.javaPrimitiveType
        // The marker type singles out the defaults constructor, whose last argument is passed as
        // null below.
        args[i++] = Util.DEFAULT_CONSTRUCTOR_MARKER
        if (localConstructor == null) {
            var newConstructor: Constructor<MomentBean>
            // Looked up only when no constructor is cached yet; later calls reuse it.
            newConstructor = MomentBean::class.java.getDeclaredConstructor(*args)
            this.cachedConstructor = newConstructor
            localConstructor = newConstructor
        }
        // Passes the raw locals plus mask0. For each set bit the constructor ignores the value
        // passed, such as a null username or a 0 gender, and uses MomentBean's default instead;
        // the trailing null fills the marker parameter.
        return localConstructor.newInstance(
            id,
            userId,
            username,
            avatar,
            gender,
            locationName,
            geo,
            fileType,
            videoUrl,
            ratio,
            cover,
            title,
            animationType, commentCount, likeCount, likeStatus, viewCount, visibility, createdAt, mask0, null
        )
    }

    /**
     * Writes every property unconditionally, in the same order and under the same names as
     * options, so the output always contains all 19 keys.
     */
    override fun toJson(writer: JsonWriter, value: MomentBean?) {
        // A null bean is not written as JSON null here; callers that need that must wrap the
        // adapter with nullSafe(), as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id); writer.name("userId")
        idAdapter.toJson(writer, value.uid); writer.name("userName")
        this.stringAdapter.toJson(writer, value.username)
        writer.name("userAvatar")
        this.stringAdapter.toJson(writer, value.avatar)
        writer.name("gender")
        intAdapter.toJson(writer, value.gender); writer.name("locationName")
        this.stringAdapter.toJson(writer, value.locationName)
        writer.name("recordPoint")
        this.geoPointAdapter.toJson(writer, value.geo)
        writer.name("fileType")
        intAdapter.toJson(writer, value.type); writer.name("mediaUrl")
        this.stringAdapter.toJson(writer, value.videoUrl)
        writer.name("mediaRatio")
        this.stringAdapter.toJson(writer, value.ratio)
        writer.name("coverUrl")
        this.stringAdapter.toJson(writer, value.cover)
        writer.name("content")
        this.stringAdapter.toJson(writer, value.title)
        writer.name("animationType")
        intAdapter.toJson(writer, value.animation); writer.name("commentCounts")
        intAdapter.toJson(writer, value.commentCount); writer.name("likeCounts")
        intAdapter.toJson(writer, value.likeCount); writer.name("likeStatus")
        intAdapter.toJson(writer, value.likeStatus); writer.name("lookCounts")
        intAdapter.toJson(writer, value.viewCount); writer.name("lookStatus")
        intAdapter.toJson(writer, value.visibility); writer.name("createdAt")
        this.idAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }

}
