/*
 * Reads a JSON object with the keys id, no, name and avatar into a UserLiteBean, and writes one
 * back with those four keys in that order. fromJson records in a bit mask which keys it has seen.
 * When all four appear, it calls the four-argument constructor directly. Otherwise it looks up a
 * constructor that also takes the mask, caches it in constructorRef, and calls it so that absent
 * arguments can be filled in. toJson rejects a null value before writing anything.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

@OptIn(ExperimentalStdlibApi::class)
class UserLiteBeanJsonAdapter(
  moshi: Moshi
) : JsonAdapter<UserLiteBean>() {
  /**
   * selectName returns a key's position in this list, so the when branches 0 to 3 in fromJson
   * depend on this exact order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "no", "name", "avatar")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(), "id")

  /**
   * One String adapter serves no, name and avatar alike, and each of those branches rejects a JSON
   * null.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "no")

  @Volatile
  private var constructorRef: Constructor<UserLiteBean>? = null

  override fun fromJson(reader: JsonReader): UserLiteBean {
    // id_ starts at 0L rather than null because it is passed to newInstance for a primitive long
    // parameter, and that parameter cannot take null when the key is absent.
    var id_: Long? = 0L
    var no_: String? = null
    var name_: String? = null
    var avatar_: String? = null
    // All bits start set, and each key read clears its own bit: id is bit 0, no bit 1, name bit 2
    // and avatar bit 3.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // id
          id_ = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          // no
          no_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("no", "no", reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          // name
          name_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          // avatar
          avatar_ = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("avatar", "avatar", reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // With all four keys read, only the low four bits are clear, giving 0xFFFFFFF0, which is
    // -0x10, so every !! below finds a value. A body with only id and name leaves bits 1 and 3
    // set, mask0 is -6, and the else branch runs.
    if (mask0 == -0x10) {
      return UserLiteBean(
          id = id_!!,
          no = no_!!,
          name = name_!!,
          avatar = avatar_!!
      )
    } else {
      val localConstructor: Constructor<UserLiteBean> = this.constructorRef ?:
          UserLiteBean::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType,
          String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The arguments line up one-to-one with the parameter types looked up above, with the mask
      // second to last and null in the marker slot.
      return localConstructor.newInstance(
          id_,
          no_,
          name_,
          avatar_,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: UserLiteBean?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    longAdapter.toJson(writer, value_.id)
    writer.name("no")
    stringAdapter.toJson(writer, value_.no)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("avatar")
    stringAdapter.toJson(writer, value_.avatar)
    writer.endObject()
  }

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("UserLiteBean").append(')') }
}
