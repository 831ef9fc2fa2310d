/*
 * Converts StayPointBean to and from JSON with Moshi. fromJson reads keys in any order through
 * per-type child adapters and records in a bit mask which of the seven properties appeared. It
 * then builds the object directly when all seven appeared, and otherwise through the data class's
 * reflective default-argument constructor. toJson writes every property in a fixed order. Each
 * adapter instance creates its own child adapters and cached constructor, and all of its calls
 * share them.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION", "PublicApiImplicitType", "PrivatePropertyName", "UNCHECKED_CAST")
public class StayPointBeanJsonAdapter(moshi: Moshi) : JsonAdapter<StayPointBean>() {
  /**
   * selectName returns the position of a key in this list, and that position picks both the when
   * branch and the mask bit in fromJson, so the order must stay aligned with those branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "userId", "name",
      "locType", "stayGeoPoint", "lastStayTime", "durationDay")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "locType")

  private val geoPointAdapter: JsonAdapter<GeoPoint> = moshi.adapter(GeoPoint::class.java,
      emptySet(), "geo")

  /**
   * Looked up on the first read that lacks a key, then reused; concurrent first reads may each
   * look it up and store it.
   */
  @Volatile
  private var constructorRef: Constructor<StayPointBean>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("StayPointBean").append(')') }

  override fun fromJson(reader: JsonReader): StayPointBean {
    var id: Long? = 0L
    var userId: Long? = 0L
    var name: String? = null
    var locType: Int? = 0
    var geo: GeoPoint? = null
    var lastStayTime: Long? = 0L
    var durationDay: Int? = 0
    // Starts with every bit set, and each key read clears its own bit, from id at bit 0 to
    // durationDay at bit 6. Bits still set tell the constructor which parameters take their
    // declared default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // selectName returned -1 for a key not in options, so both the name and its value are
          // consumed and ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // An explicit JSON null for a non-null property throws a JsonDataException that names
          // the Kotlin property and the JSON key. A repeated key overwrites the earlier value.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // name accepts JSON null. An explicit null still clears bit 2, so the null is kept
          // rather than replaced by the default.
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          locType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locType", "locType",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          // geo starts as null rather than GeoPoint(); when the key is missing, the constructor
          // path supplies the default instead.
          geo = geoPointAdapter.fromJson(reader) ?: throw Util.unexpectedNull("geo",
              "stayGeoPoint", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          lastStayTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lastStayTime",
              "lastStayTime", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          durationDay = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("durationDay",
              "durationDay", reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 means bits 0 to 6 are all cleared. Example: JSON without name and durationDay
    // leaves the mask at 0xffffffc4, so the constructor path is taken.
    if (mask0 == 0xffffff80.toInt()) {
      // Every property was present in the JSON
      return StayPointBean(
        id = id!!,
        userId = userId!!,
        name = name,
        locType = locType!!,
        geo = geo as GeoPoint,
        lastStayTime = lastStayTime!!,
        durationDay = durationDay!!
      )
    }
    // We have to use the constructor
    val localConstructor: Constructor<StayPointBean> = this.constructorRef ?:
        StayPointBean::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
        GeoPoint::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Passes the seven values, then the mask, then null for the marker. The constructor applies
    // the declared default for each parameter whose bit is set, so a missing geo becomes
    // GeoPoint().
    return localConstructor.newInstance(
        id,
        userId,
        name,
        locType,
        geo,
        lastStayTime,
        durationDay,
        mask0,
        null)
  }

  /**
   * Null input throws; wrap the adapter with nullSafe() to allow null values. All seven keys are
   * written in options order.
   */
  override fun toJson(writer: JsonWriter, value_: StayPointBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("userId")
    longAdapter.toJson(writer, value_.userId)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("locType")
    intAdapter.toJson(writer, value_.locType)
    writer.name("stayGeoPoint")
    geoPointAdapter.toJson(writer, value_.geo)
    writer.name("lastStayTime")
    longAdapter.toJson(writer, value_.lastStayTime)
    writer.name("durationDay")
    intAdapter.toJson(writer, value_.durationDay)
    writer.endObject()
  }
}
