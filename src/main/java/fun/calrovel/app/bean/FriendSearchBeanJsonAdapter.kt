/*
 * Reads and writes FriendSearchBean as a JSON object with six keys, using Moshi adapters for Long,
 * String, Int, nullable String and GeoPoint values. fromJson tracks which keys were read in a
 * six-bit mask. With all six present it calls the plain constructor; otherwise it calls the
 * reflective default-arguments constructor, so absent keys take the bean's defaults. Only
 * friendMark may be JSON null; a null for any other key throws through Util.unexpectedNull, naming
 * the property and the key.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FriendSearchBeanJsonAdapter(moshi: Moshi) : JsonAdapter<FriendSearchBean>() {

  /**
   * A key's position in this list is both the index selectName returns for it and the mask bit
   * that records it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "name", "avatar", "labelStatus","friendMark", "stayGeoPoint")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "star")

  /**
   * Kept separate from stringAdapter because only friendMark accepts a JSON null.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "remark")

  private val geoPointAdapter: JsonAdapter<GeoPoint> = moshi.adapter<GeoPoint>(GeoPoint::class.java, emptySet(), "point")

  @Volatile
  private var cachedConstructor: Constructor<FriendSearchBean>? = null

  override fun toString(): String = buildString(38) { append("GeneratedJsonAdapter(FriendSearchBean)") }

  override fun fromJson(reader: JsonReader): FriendSearchBean {
    var id: Long = 0L
    // Here null only means the key was not read. These values are cast to non-null types only on
    // the path where their mask bits prove they were read.
    var name: String? = null
    var avatar: String? = null
    var labelStatus: Int = 0
    var friendMark: String? = null
    var stayGeoPoint: GeoPoint? = null
    // Each cleared bit marks a property that was read from the JSON.
    var mask0 = -1

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          id = longAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                  "id",
                  "id",
                  reader
              )
          mask0 = mask0 and 1.inv()
        }

        1 -> {
          name = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                  "name",
                  "name",
                  reader
              )
          mask0 = mask0 and 2.inv()
        }

        2 -> {
          avatar = stringAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                  "avatar",
                  "avatar",
                  reader
              )
          mask0 = mask0 and 4.inv()
        }

        3 -> {
          labelStatus = intAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                  "star",
                  "labelStatus",
                  reader
              )
          mask0 = mask0 and 8.inv()
        }

        4 -> {
          friendMark = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }

        5 -> {
          stayGeoPoint = geoPointAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                  "point",
                  "stayGeoPoint",
                  reader
              )
          mask0 = mask0 and 0x20.inv()
        }

        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -64 is -1 with bits 0 to 5 cleared. For example, JSON with only id and name clears bits 0
    // and 1, so mask0 = -4. Then avatar, labelStatus, friendMark and stayGeoPoint get their
    // declared defaults.
    if (mask0 == -64) {
      return FriendSearchBean(
          id = id,
          name = name as String,
          avatar = avatar as String,
          star = labelStatus,
          remark = friendMark,
          point = stayGeoPoint as GeoPoint
      )
    }
    // Properties missing from the JSON take the constructor's default values.
    val constructor = cachedConstructor ?: FriendSearchBean::class.java.getDeclaredConstructor(
        Long::class.javaPrimitiveType,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType,
        String::class.java,
        GeoPoint::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { cachedConstructor = it }
    // Null or zero values for unread properties are ignored, because their set bits in mask0 tell
    // the constructor to use the defaults.
    return constructor.newInstance(id, name, avatar, labelStatus, friendMark, stayGeoPoint, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: FriendSearchBean?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value.id)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("avatar")
    stringAdapter.toJson(writer, value.avatar)
    writer.name("labelStatus")
    intAdapter.toJson(writer, value.star)
    writer.name("friendMark")
    nullableStringAdapter.toJson(writer, value.remark)
    writer.name("stayGeoPoint")
    geoPointAdapter.toJson(writer, value.point)
    writer.endObject()
  }
}
