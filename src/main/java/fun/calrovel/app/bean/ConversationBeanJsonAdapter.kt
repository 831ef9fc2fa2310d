/*
 * Converts ConversationBean to and from JSON with Moshi, reading guestId, name, avatar, prompt,
 * unreadCount, beingDoneStatus and lastChatAt into the bean's seven constructor properties.
 * fromJson clears one mask bit per field found. It builds with the plain constructor when all
 * seven fields arrived, and otherwise calls the reflective default-argument constructor cached in
 * constructorRef. The bean's derived fields, such as clampedUnreadCount, lastMessage and
 * displayTime, are not part of the JSON; the bean computes them from the constructor properties
 * when it is built or when they are first read.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ConversationBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ConversationBean>() {
    @Volatile
    private var constructorRef: Constructor<ConversationBean>? = null

    /**
     * Positions here match the when branches and mask bits in fromJson, so lastChatAt is index 6
     * and bit 0x40.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "guestId",
        "name",
        "avatar",
        "prompt",
        "unreadCount",
        "beingDoneStatus",
        "lastChatAt"
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "id"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "nickname"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "unreadCount"
    )

    override fun toString() = "GeneratedJsonAdapter(ConversationBean)"

    override fun fromJson(reader: JsonReader): ConversationBean {
        reader.beginObject()
        var _guestId: Long = 0L
        var _nickname: String = ""
        var _avatar: String = ""
        var _prompt: String = ""
        // unreadCount is kept exactly as sent, even if it is negative or above 100; the clamp to
        // the range 0 to 100 happens only inside the bean.
        var _unreadCount: Int = 0
        var _beingDoneStatus: Int = 0
        var _lastChatAt: Long = 0L
        // 每读到一个字段清除对应位，仍置位的字段由构造器默认值填充
        var mask = -1
        // Names not in options, such as lastMessage, which exists only on the bean, are skipped
        // together with their values. A JSON null for a listed name throws, giving both the
        // property name and the JSON name.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    _guestId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "guestId", reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    _nickname = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("nickname", "name", reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    _avatar = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("avatar", "avatar", reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    _prompt = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("prompt", "prompt", reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    _unreadCount = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("unreadCount", "unreadCount", reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    _beingDoneStatus = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("whatsUp", "beingDoneStatus", reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    _lastChatAt = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("updatedAt", "lastChatAt", reader)
                    mask = mask and 0x40.inv()
                }
            }
        }
        reader.endObject()
        // -128 is -1 with the low seven bits cleared, so all seven fields were present. For
        // example, an object lacking unreadCount leaves bit 0x10 set, the mask is -112, and the
        // reflective constructor fills unreadCount with 0.
        if (mask == -128) {
            return ConversationBean(
                _guestId,
                _nickname,
                _avatar,
                _prompt,
                _unreadCount,
                _beingDoneStatus,
                _lastChatAt
            )
        }
        // The seven property types in declaration order, then the Int mask and the marker type.
        // This list must follow any change to ConversationBean's constructor, or the lookup throws
        // NoSuchMethodException.
        val localConstructor: Constructor<ConversationBean> = constructorRef
            ?: ConversationBean::class.java.getDeclaredConstructor(
                Long::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Int::class.java,
                Int::class.java,
                Long::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        return localConstructor.newInstance(
            _guestId,
            _nickname,
            _avatar,
            _prompt,
            _unreadCount,
            _beingDoneStatus,
            _lastChatAt,
            mask,
            null
        )
    }

    /**
     * Writes whatsUp under beingDoneStatus and updatedAt under lastChatAt, and writes the raw
     * unreadCount rather than the clamped one. Derived fields are never written. A null value
     * throws, so nullable uses need nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ConversationBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("guestId")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.nickname)
        writer.name("avatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("prompt")
        stringAdapter.toJson(writer, value.prompt)
        writer.name("unreadCount")
        intAdapter.toJson(writer, value.unreadCount)
        writer.name("beingDoneStatus")
        intAdapter.toJson(writer, value.whatsUp)
        writer.name("lastChatAt")
        longAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }
}
