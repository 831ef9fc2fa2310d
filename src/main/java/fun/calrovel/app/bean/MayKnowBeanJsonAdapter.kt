/*
 * Converts a JSON object to a MayKnowBean and back. fromJson matches each key against options,
 * decodes its value with the adapter for its type and clears that key's bit in mask0. After the
 * object closes, the mask picks either the plain constructor or a cached reflective one that fills
 * in defaults. toJson writes the same seven keys back in a fixed order.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * 可能认识的人 Bean 的 JSON 适配器
 */
class MayKnowBeanJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<MayKnowBean>() {
  /**
   * Key order fixes the index selectName returns: index n is when-branch n in fromJson and bit 1
   * shl n of mask0, so adding or moving a key must change all three.
   */
  private val options: Options =
    Options.of(
      "id",
      "no",
      "name",
      "avatar",
      "gender",
      "friendCount",
      "isSendApply",
    )

  /**
   * No field has qualifier annotations, so one adapter per value type serves every field of that
   * type; intAdapter, for example, reads gender, friendCount and isSendApply.
   */
  private val idAdapter: JsonAdapter<Long> = moshi.adapter(
      Long::class.java,
      emptySet(),
      "id",
    )

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(
      String::class.java,
      emptySet(),
      "no",
    )

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(
      Int::class.java,
      emptySet(),
      "gender",
    )

  /**
   * Set by whichever call first takes the default-filling path; volatile publishes it to other
   * threads, and two threads racing only repeat the lookup.
   */
  @Volatile
  private var cachedConstructor: Constructor<MayKnowBean>? = null

  override fun fromJson(reader: JsonReader): MayKnowBean {
    var id: Long? = 0L
    var no: String? = null
    var name: String? = null
    var avatar: String? = null
    var gender: Int? = 0
    var friendCount: Int? = 0
    var isSendApply: Int? = 0

    reader.beginObject()

    // All bits start set and each key read clears its own bit, so any bit still set among the low
    // seven marks a key absent from the JSON.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are dropped together with their values, so extra server fields do not
          // fail parsing.
          reader.skipName()
          reader.skipValue()
        }
        
        0 -> {
          // A JSON null throws through Util.unexpectedNull instead of leaving the starting value.
          id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "id",
              "id", reader
            )
          mask0 = mask0 and 0x1.inv()
        }
        
        1 -> {
          no = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "no",
              "no", reader
            )
          mask0 = mask0 and 0x2.inv()
        }
        
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "name",
              "name", reader
            )
          mask0 = mask0 and 0x4.inv()
        }
        
        3 -> {
          avatar = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "avatar",
              "avatar", reader
            )
          mask0 = mask0 and 0x8.inv()
        }
        
        4 -> {
          gender = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "gender",
              "gender", reader
            )
          mask0 = mask0 and 0x10.inv()
        }
        
        5 -> {
          friendCount = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "friendCount",
              "friendCount", reader
            )
          mask0 = mask0 and 0x20.inv()
        }
        
        6 -> {
          isSendApply = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "isSendApply",
              "isSendApply", reader
            )
          mask0 = mask0 and 0x40.inv()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFF80 is -1 with the low seven bits cleared, so it matches only when all seven keys
    // appeared; an object with just id and name leaves 0xFFFFFFFA and goes to the else branch.
    return if (mask0 == 0xFFFFFF80.toInt()) {
      MayKnowBean(
        id = id!!,
        no = no!!,
        name = name!!,
        avatar = avatar!!,
        gender = gender!!,
        friendCount = friendCount!!,
        isSendApply = isSendApply!!,
      )
    } else {
      // Kotlin's default-argument constructor takes the mask as an extra int, and each set bit
      // makes it use that parameter's declared default instead of the passed value.
      val localConstructor: Constructor<MayKnowBean> = this.cachedConstructor
          ?: MayKnowBean::class.java.getDeclaredConstructor(Long::class.java,
              String::class.java,
              String::class.java,
              String::class.java,
              Int::class.java,
              Int::class.java,
              Int::class.java,
              CharSequence::class.java,
              Int::class.java,
              Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.cachedConstructor = it }
      localConstructor.newInstance(
          id,
          no,
          name,
          avatar,
          gender,
          friendCount,
          isSendApply,
          null,
          mask0,
          null
        )
    }
  }

  override fun toJson(writer: JsonWriter, value: MayKnowBean?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every property is written even when it holds a default, in the same order as options.
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, value.id)
    writer.name("no")
    stringAdapter.toJson(writer, value.no)
    writer.name("name")
    stringAdapter.toJson(writer, value.name)
    writer.name("avatar")
    stringAdapter.toJson(writer, value.avatar)
    writer.name("gender")
    intAdapter.toJson(writer, value.gender)
    writer.name("friendCount")
    intAdapter.toJson(writer, value.friendCount)
    writer.name("isSendApply")
    intAdapter.toJson(writer, value.isSendApply)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(MayKnowBean)"
}
