/*
 * Converts TempPointBean to and from JSON with Moshi for its eight JSON keys. fromJson tracks
 * which keys appeared in a bit mask and builds the object directly when all eight did. Otherwise
 * it calls the data class's reflective default-argument constructor with that mask. distance and
 * address never come from JSON, so after reading they always hold their declared defaults, and
 * toJson never writes them. Each adapter instance keeps its own child adapters and cached
 * constructor and reuses them on every call.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@Suppress("DEPRECATION", "unused", "ClassName", "REDUNDANT_PROJECTION", "PublicApiImplicitType", "PrivatePropertyName", "UNCHECKED_CAST")
public class TempPointBeanJsonAdapter(moshi: Moshi) : JsonAdapter<TempPointBean>() {
  /**
   * A key's position here is what selectName returns and sets the mask bit that fromJson clears;
   * keep it aligned with the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "userId", "name",
      "locType", "stayGeoPoint", "startTime", "endTime", "regularId")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "name")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(),
      "locType")

  private val geoPointAdapter: JsonAdapter<GeoPoint> = moshi.adapter(GeoPoint::class.java,
      emptySet(), "geo")

  /**
   * Uses the boxed Long type so JSON null is accepted. Both endTime and regularId share this
   * adapter.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
      emptySet(), "endTime")

  @Volatile
  private var constructorRef: Constructor<TempPointBean>? = null

  override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("TempPointBean").append(')') }

  override fun fromJson(reader: JsonReader): TempPointBean {
    var id: Long? = 0L
    var userId: Long? = 0L
    var name: String? = null
    var locType: Int? = 0
    var geo: GeoPoint? = null
    var startTime: Long? = 0L
    var endTime: Long? = null
    var regularId: Long? = null
    // id clears bit 0 and so on through regularId at bit 7. Bits 8 and 9, for distance and
    // address, are never cleared here, so those two always fall back to their defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed and ignored.
          reader.skipName()
          reader.skipValue()
        }
        0 -> {
          // id, userId, locType, geo and startTime reject an explicit JSON null with a
          // JsonDataException. A repeated key overwrites the earlier value.
          id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          userId = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId", "userId",
              reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          name = stringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          locType = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("locType", "locType",
              reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          geo = geoPointAdapter.fromJson(reader) ?: throw Util.unexpectedNull("geo",
              "stayGeoPoint", reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          startTime = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("startTime",
              "startTime", reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          // A present null still clears bit 6 and stays null, which makes isNow true. A missing
          // key gives null as well, through the default.
          endTime = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> {
          regularId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffff7f.toInt()
        }
      }
    }
    reader.endObject()
    // 0xffffff00 means bits 0 to 7 are cleared. Example: JSON without regularId leaves the mask at
    // 0xffffff80, so the constructor path is taken.
    if (mask0 == 0xffffff00.toInt()) {
      // Every JSON property was present; distance and address keep their defaults
      return TempPointBean(
        id = id!!,
        userId = userId!!,
        name = name,
        locType = locType!!,
        geo = geo as GeoPoint,
        startTime = startTime!!,
        endTime = endTime,
        regularId = regularId
      )
    }
    // We have to use the constructor
    val localConstructor: Constructor<TempPointBean> = this.constructorRef ?:
        TempPointBean::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
        Long::class.javaPrimitiveType, String::class.java, Int::class.javaPrimitiveType,
        GeoPoint::class.java, Long::class.javaPrimitiveType, Long::class.javaObjectType,
        Long::class.javaObjectType, Int::class.javaPrimitiveType, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        // The signature lists the ten properties in constructor order, then the Int mask and the
        // marker. If it stops matching the data class, getDeclaredConstructor throws
        // NoSuchMethodException.
        this.constructorRef = it }
    // Bits 8 and 9 remain set in the mask, so the constructor gives distance and address their
    // declared defaults instead of the 0 and null passed here.
    return localConstructor.newInstance(
        id,
        userId,
        name,
        locType,
        geo,
        startTime,
        endTime,
        regularId,
        /* distance */ 0,
        /* address */ null,
        mask0,
        null)
  }

  /**
   * Writes the eight JSON keys in options order. endTime and regularId go through the nullable
   * adapter, and the JSON-ignored fields are not written.
   */
  override fun toJson(writer: JsonWriter, value_: TempPointBean?) {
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
    writer.name("startTime")
    longAdapter.toJson(writer, value_.startTime)
    writer.name("endTime")
    nullableLongAdapter.toJson(writer, value_.endTime)
    writer.name("regularId")
    nullableLongAdapter.toJson(writer, value_.regularId)
    writer.endObject()
  }
}
