/*
 * Converts CommentBean to and from JSON objects with Moshi, mapping the twelve JSON names such as
 * sendUserId and replyUserName onto the bean's constructor parameters. fromJson reads the object
 * once, keeps each recognized value in a local, and clears one mask bit for each field it sees.
 * toJson writes every property back under its JSON name. When all twelve fields appear, the
 * ordinary constructor builds the bean. Otherwise the default-argument constructor is found by
 * reflection, cached in constructorRef, and told through the mask which parameters to fill with
 * their declared defaults. createdAtText is neither read nor written here, because the bean's
 * constructor derives it from createdAt.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class CommentBeanJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CommentBean>() {
    @Volatile
    private var constructorRef: Constructor<CommentBean>? = null

    /**
     * Index i in this list is what selectName returns for that name. It must match branch i in
     * fromJson and mask bit 1 shl i, so reordering one without the others assigns values to the
     * wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "momentId",
        "pid",
        "content",
        "replyUserId",
        "replyUserName",
        "replyUserRole",
        "sendUserAvatar",
        "sendUserId",
        "sendUserName",
        "sendUserRole",
        "createdAt"
    )

    /**
     * One adapter per value type is shared by every field of that type, so this Long adapter also
     * serves momentId, pid, replyUid, uid and createdAt, not only id.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "id"
    )
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "content"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "replyRole"
    )

    override fun toString() = "GeneratedJsonAdapter(CommentBean)"

    /**
     * A field absent from the JSON keeps its local's initial value, but the mask then makes the
     * constructor use the bean's own default instead. A JSON null in any field throws rather than
     * falling back to a default.
     */
    override fun fromJson(reader: JsonReader): CommentBean {
        reader.beginObject()
        var _commentId: Long = 0L
        var _momentId: Long = 0L
        var _parentId: Long = 0L
        var _content: String = ""
        var _replyUserId: Long = 0L
        var _replyUserName: String = ""
        var _replyUserRole: Int = 0
        var _sendUserAvatar: String = ""
        var _sendUserId: Long = 0L
        var _sendUserName: String = ""
        var _sendUserRole: Int = 0
        var _createdAt: Long = 0L
        // 每读到一个字段清除对应位，仍置位的字段由构造器默认值填充
        var mask = -1
        // For an unknown name, selectName returns -1 and the name and its value are both skipped,
        // so extra server fields do not fail the parse. A name that appears twice overwrites the
        // earlier value.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    _commentId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("id", "id", reader)
                    mask = mask and 0x1.inv()
                }

                1 -> {
                    _momentId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("momentId", "momentId", reader)
                    mask = mask and 0x2.inv()
                }

                2 -> {
                    _parentId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("pid", "pid", reader)
                    mask = mask and 0x4.inv()
                }

                3 -> {
                    _content = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("content", "content", reader)
                    mask = mask and 0x8.inv()
                }

                4 -> {
                    _replyUserId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("replyUid", "replyUserId", reader)
                    mask = mask and 0x10.inv()
                }

                5 -> {
                    _replyUserName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("replyUsername", "replyUserName", reader)
                    mask = mask and 0x20.inv()
                }

                6 -> {
                    _replyUserRole = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("replyRole", "replyUserRole", reader)
                    mask = mask and 0x40.inv()
                }

                7 -> {
                    _sendUserAvatar = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("avatar", "sendUserAvatar", reader)
                    mask = mask and 0x80.inv()
                }

                8 -> {
                    _sendUserId = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("uid", "sendUserId", reader)
                    mask = mask and 0x100.inv()
                }

                9 -> {
                    _sendUserName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("username", "sendUserName", reader)
                    mask = mask and 0x200.inv()
                }

                10 -> {
                    _sendUserRole = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("role", "sendUserRole", reader)
                    mask = mask and 0x400.inv()
                }

                11 -> {
                    _createdAt = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("createdAt", "createdAt", reader)
                    mask = mask and 0x800.inv()
                }
            }
        }
        reader.endObject()
        // -4096 is -1 with the low twelve bits cleared, meaning every field was present and no
        // defaults are needed. For example, JSON missing only content leaves bit 0x8 set, the mask
        // is -4088, and the reflective path runs.
        if (mask == -4096) {
            return CommentBean(
                _commentId,
                _momentId,
                _parentId,
                _content,
                _replyUserId,
                _replyUserName,
                _replyUserRole,
                _sendUserAvatar,
                _sendUserId,
                _sendUserName,
                _sendUserRole,
                _createdAt
            )
        }
        // The parameter list is the twelve property types in declaration order, then the Int mask
        // and the marker type. It must change whenever CommentBean's constructor changes, or
        // getDeclaredConstructor throws NoSuchMethodException.
        val localConstructor: Constructor<CommentBean> = constructorRef
            ?: CommentBean::class.java.getDeclaredConstructor(
                Long::class.java,
                Long::class.java,
                Long::class.java,
                String::class.java,
                Long::class.java,
                String::class.java,
                Int::class.java,
                String::class.java,
                Long::class.java,
                String::class.java,
                Int::class.java,
                Long::class.java,
                Int::class.java,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // Each set bit in the mask makes this constructor replace the argument at that position
        // with its declared default. The marker argument is passed as null.
        return localConstructor.newInstance(
            _commentId,
            _momentId,
            _parentId,
            _content,
            _replyUserId,
            _replyUserName,
            _replyUserRole,
            _sendUserAvatar,
            _sendUserId,
            _sendUserName,
            _sendUserRole,
            _createdAt,
            mask,
            null
        )
    }

    /**
     * A null value throws, so a nullable comment needs this adapter wrapped with nullSafe(). Every
     * field is always written, including zero and empty values, in the same order as options.
     */
    override fun toJson(writer: JsonWriter, value: CommentBean?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("momentId")
        longAdapter.toJson(writer, value.momentId)
        writer.name("pid")
        longAdapter.toJson(writer, value.pid)
        writer.name("content")
        stringAdapter.toJson(writer, value.content)
        writer.name("replyUserId")
        longAdapter.toJson(writer, value.replyUid)
        writer.name("replyUserName")
        stringAdapter.toJson(writer, value.replyUsername)
        writer.name("replyUserRole")
        intAdapter.toJson(writer, value.replyRole)
        writer.name("sendUserAvatar")
        stringAdapter.toJson(writer, value.avatar)
        writer.name("sendUserId")
        longAdapter.toJson(writer, value.uid)
        writer.name("sendUserName")
        stringAdapter.toJson(writer, value.username)
        writer.name("sendUserRole")
        intAdapter.toJson(writer, value.role)
        writer.name("createdAt")
        longAdapter.toJson(writer, value.createdAt)
        writer.endObject()
    }
}
