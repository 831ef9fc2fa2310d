/*
 * Reads and writes FriendChatStatusBean as a JSON object of eight keys. One adapter is shared by
 * all String properties and one by all Int properties. fromJson starts each local at the bean's
 * declared default and clears one mask bit per key read. It uses the plain constructor only when
 * all eight keys were seen; otherwise the cached default-arguments constructor fills in the
 * missing ones. toJson writes online, type and point back out as onlineStatus, locType and
 * stayGeoPoint.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FriendChatStatusBeanJsonAdapter(moshi: Moshi) : JsonAdapter<FriendChatStatusBean>() {
  /**
   * Indices 0 to 7 match the when branches in fromJson, and bit n of mask0 belongs to index n.
   */
  private val options = JsonReader.Options.of("id", "no", "name", "avatar", "gender", "onlineStatus", "locType", "stayGeoPoint")
  private val longAdapter = moshi.adapter<Long>(Long::class.java, emptySet(), "id")
  private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "no")
  private val intAdapter = moshi.adapter<Int>(Int::class.java, emptySet(), "gender")
  /**
   * Typed as nullable GeoPoint, so stayGeoPoint is the only key whose JSON null is stored rather
   * than rejected.
   */
  private val geoPointAdapter = moshi.adapter<GeoPoint?>(GeoPoint::class.java, emptySet(), "point")

  @Volatile
  private var cachedConstructor: Constructor<FriendChatStatusBean>? = null

  override fun fromJson(reader: JsonReader): FriendChatStatusBean {
    // These starting values equal the defaults declared in FriendChatStatusBean.
    var id: Long = 0
    var no: String = ""
    var name: String = ""
    var avatar: String = ""
    var gender: Int = 0
    var onlineStatus: Int = 0
    var locType: Int = 0
    var stayGeoPoint: GeoPoint? = null
    // Each cleared bit marks a property that was read from the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          no = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("no", "no", reader)
          mask0 = mask0 and 2.inv()
        }

        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 4.inv()
        }

        3 -> {
          avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader)
          mask0 = mask0 and 8.inv()
        }

        4 -> {
          gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("gender", "gender", reader)
          mask0 = mask0 and 0x10.inv()
        }

        5 -> {
          // The first argument to unexpectedNull is the Kotlin property name and the second is the
          // JSON key, so the error names both online and onlineStatus.
          onlineStatus = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("online", "onlineStatus", reader)
          mask0 = mask0 and 0x20.inv()
        }

        6 -> {
          locType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "locType", reader)
          mask0 = mask0 and 0x40.inv()
        }

        7 -> {
          stayGeoPoint = geoPointAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
      }
    }

    reader.endObject()

    // -256 is -1 with the low eight bits cleared. For example, JSON without avatar and
    // stayGeoPoint leaves bits 3 and 7 set, so mask0 = -256 | 0x88 = -120. The constructor below
    // then substitutes the declared defaults for those two properties.
    if (mask0 == -256) {
      return FriendChatStatusBean(id, no, name, avatar, gender, onlineStatus, locType, stayGeoPoint)
    }
    // Properties missing from the JSON take the constructor's default values.
    val constructor = cachedConstructor ?: FriendChatStatusBean::class.java.getDeclaredConstructor(
        Long::class.javaPrimitiveType,
        String::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        GeoPoint::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { cachedConstructor = it }
    // The arguments follow the declared parameter types: the eight values, then the mask, then
    // null for the marker parameter.
    return constructor.newInstance(id, no, name, avatar, gender, onlineStatus, locType, stayGeoPoint, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: FriendChatStatusBean?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("no")
    stringAdapter.toJson(writer, value.no)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("avatar")
    stringAdapter.toJson(writer, value.avatar)
    writer.name("gender")
    intAdapter.toJson(writer, value.gender)
    writer.name("onlineStatus")
    intAdapter.toJson(writer, value.online)
    writer.name("locType")
    intAdapter.toJson(writer, value.type)
    writer.name("stayGeoPoint")
    // A null point goes through the nullable adapter, so no exception is raised here.
    geoPointAdapter.toJson(writer, value.point)
    writer.endObject()
  }

  override fun toString(): String = buildString(42) { append("GeneratedJsonAdapter(FriendChatStatusBean)") }
}
