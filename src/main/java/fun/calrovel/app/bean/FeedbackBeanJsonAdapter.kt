/*
 * Converts FeedbackBean to and from a JSON object with the keys contactWay, content, photos and
 * typeId, passing each value to an adapter obtained from the Moshi instance given to the
 * constructor. fromJson reads keys in any order and records in a bit mask which ones appeared. If
 * all four appeared, it builds the bean through its plain constructor; otherwise it uses the
 * reflective default-arguments constructor. toJson writes the four names in a fixed order, each
 * followed by its value.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class FeedbackBeanJsonAdapter(moshi: Moshi) : JsonAdapter<FeedbackBean>() {

  /**
   * Order matters because selectName returns the position of the matched name in this list. The
   * branches 0 to 3 in fromJson, and mask bits 0 to 3, belong to these four names in this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("contactWay", "content", "photos", "typeId")

  /**
   * This is the only adapter typed as nullable, so a JSON null for contactWay is stored. A null
   * for any of the other three properties throws.
   */
  private val contactWayAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java, emptySet(), "contactWay")

  private val contentAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java, emptySet(), "content")

  private val photosAdapter: JsonAdapter<List<String>> = moshi.adapter<List<String>>(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "photos")

  private val typeIdAdapter: JsonAdapter<Int> = moshi.adapter<Int>(Int::class.javaPrimitiveType!!, emptySet(), "typeId")

  /**
   * Filled by the first fromJson call that lacks some property, then reused. It is volatile so
   * other threads see the stored reference; if threads race, they only repeat the same lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<FeedbackBean>? = null

  override fun toString(): String = buildString(34) { append("GeneratedJsonAdapter(FeedbackBean)") }

  override fun fromJson(reader: JsonReader): FeedbackBean {
    // These are placeholders. A property that stays unset keeps its bit in mask0, so the
    // default-arguments constructor replaces the placeholder with the declared default.
    var contactWay: String? = null
    var content: String? = null
    var photos: List<String>? = null
    var typeId: Int = 0
    // Each cleared bit marks a property that was read from the JSON.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          contactWay = contactWayAdapter.fromJson(reader)
          mask0 = mask0 and 1.inv()
        }
        1 -> {
          content = contentAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                  "content",
                  "content",
                  reader
              )
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          photos = photosAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                  "photos",
                  "photos",
                  reader
              )
          mask0 = mask0 and 4.inv()
        }
        3 -> {
          typeId = typeIdAdapter.fromJson(reader)
              ?: throw Util.unexpectedNull(
                  "typeId",
                  "typeId",
                  reader
              )
          mask0 = mask0 and 8.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -16 is -1 with bits 0 to 3 cleared, meaning all four names were seen. For example, if typeId
    // is absent, mask0 ends as -1 & ~1 & ~2 & ~4 = -8. Bit 3 is then still set, and the fallback
    // below runs.
    if (mask0 == -16) {
      return FeedbackBean(
          contactWay = contactWay,
          content = content as String,
          photos = photos as List<String>,
          typeId = typeId
      )
    }
    // Properties missing from the JSON take the constructor's default values.
    val constructor = cachedConstructor ?: FeedbackBean::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        List::class.java,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER
    ).also { cachedConstructor = it }
    // The synthetic constructor takes the four values, then the mask that tells it which
    // parameters get their declared defaults, then null for the marker parameter.
    return constructor.newInstance(contactWay, content, photos, typeId, mask0, null)
  }

  override fun toJson(writer: JsonWriter, value: FeedbackBean?) {
    if (value == null) {
      // Accepts non-null values only; a Moshi nullSafe wrapper must deal with null before this
      // point.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("contactWay")
    contactWayAdapter.toJson(writer, value.contactWay)
    writer.name("content")
    contentAdapter.toJson(writer, value.content)
    writer.name("photos")
    photosAdapter.toJson(writer, value.photos)
    writer.name("typeId")
    typeIdAdapter.toJson(writer, value.typeId)
    writer.endObject()
  }
}
