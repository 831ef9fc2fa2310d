/*
 * Maps MessageBean to and from a JSON object whose keys differ from its property names, such as
 * msgContent for content and createdAt for time. fromJson looks up each key in options, decodes
 * its value with the adapter for its type and clears that key's bit in mask0. Once the object
 * ends, the mask decides whether the plain constructor or a cached reflective one that fills
 * defaults builds the bean. toJson writes all seven keys back under their JSON names.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class MessageBeanJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<MessageBean>() {
    /**
     * Index n here is handled by when-branch n and tied to bit 1 shl n; msgContent, for example,
     * is index 1, branch 1 and bit 0x2, so keys, branches and bits must stay aligned.
     */
    private val options: Options =
        Options.of(
            "id",
            "msgContent",
            "msgType",
            "receiverId",
            "senderId",
            "extra",
            "createdAt",
        )

    /**
     * longAdapter is shared by id, receiver, sender and time, stringAdapter by content and extra,
     * and intAdapter is used by type alone.
     */
    private val longAdapter: JsonAdapter<Long> =
        moshi.adapter(
            Long::class.java,
            emptySet(),
            "id",
        )

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "content",
        )

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(
            Int::class.java,
            emptySet(),
            "type",
        )

    /**
     * Filled on the first parse that lacks a key; volatile lets other threads see the stored
     * constructor, and a race costs only a repeated lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<MessageBean>? = null

    override fun fromJson(reader: JsonReader): MessageBean {
        // These starting values only fill argument slots: a key that never appears keeps its bit
        // set, so the constructor applies the declared default, and content's null never reaches
        // the bean.
        var id: Long? = 0L
        var content: String? = null
        var type: Int? = 0
        var receiver: Long? = 0L
        var sender: Long? = 0L
        var extra: String? = null
        var time: Long? = 0L

        reader.beginObject()

        // -1 has every bit set; reading key n clears bit n, and the bits still set afterwards list
        // the missing keys.
        var mask0 = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unrecognised keys are skipped along with their values rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    id =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "id",
                            "id",
                            reader,
                        )
                    mask0 = mask0 and 0x1.inv()
                }

                1 -> {
                    // unexpectedNull gets the property name first and the JSON key second, so a
                    // null msgContent is reported under both content and msgContent.
                    content =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "content",
                            "msgContent",
                            reader,
                        )
                    mask0 = mask0 and 0x2.inv()
                }

                2 -> {
                    type =
                        intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "type",
                            "msgType",
                            reader,
                        )
                    mask0 = mask0 and 0x4.inv()
                }

                3 -> {
                    receiver =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "receiver_",
                            "receiverId",
                            reader,
                        )
                    mask0 = mask0 and 0x8.inv()
                }

                4 -> {
                    sender =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "sender",
                            "senderId",
                            reader,
                        )
                    mask0 = mask0 and 0x10.inv()
                }

                5 -> {
                    extra =
                        stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "extra",
                            "extra",
                            reader,
                        )
                    mask0 = mask0 and 0x20.inv()
                }

                6 -> {
                    time =
                        longAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                            "time",
                            "createdAt",
                            reader,
                        )
                    mask0 = mask0 and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // All seven bits cleared give 0xFFFFFF80; if only createdAt is missing, bit 0x40 stays
        // set, mask0 is 0xFFFFFFC0, and the reflective path gives time its default 0L.
        return if (mask0 == 0xFFFFFF80.toInt()) {
            MessageBean(
                id = id!!,
                content = content!!,
                type = type!!,
                receiver = receiver!!,
                sender = sender!!,
                extra = extra!!,
                time = time!!,
            )
        } else {
            // The lookup lists the seven property types, then Int for the mask and the
            // default-constructor marker; mask0 fills the Int slot and null fills the marker slot.
            val localConstructor: Constructor<MessageBean> =
                this.cachedConstructor
                    ?: MessageBean::class.java.getDeclaredConstructor(Long::class.java,
                        String::class.java, Int::class.java, Long::class.java, Long::class.java, String::class.java, Long::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.cachedConstructor = it }
            localConstructor.newInstance(
                id,
                content,
                type,
                receiver,
                sender,
                extra,
                time,
                mask0,
                null,
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: MessageBean?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each property is written unconditionally, so a default such as an empty extra still
        // appears as a key.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("msgContent")
        stringAdapter.toJson(writer, value.content)
        writer.name("msgType")
        intAdapter.toJson(writer, value.type)
        writer.name("receiverId")
        longAdapter.toJson(writer, value.receiver)
        writer.name("senderId")
        longAdapter.toJson(writer, value.sender)
        writer.name("extra")
        stringAdapter.toJson(writer, value.extra)
        writer.name("createdAt")
        longAdapter.toJson(writer, value.time)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(MessageBean)"
}
