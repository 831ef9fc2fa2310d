/*
 * Converts PageResult to and from a JSON object with currentPage, pageSize, total and data.
 * fromJson matches each name against one options table and keeps the last value seen for each key.
 * toJson always writes all four keys in that same order. The three counters share one Int adapter,
 * and the list adapter is built from the single type argument. The init check is declared first,
 * so it runs before types[0] is read and fails with its own message instead of an index error.
 */
package `fun`.calrovel.app.bean

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Type

/**
 * The JSON adapter of [PageResult] (generateAdapter = true), written like the other beans'
 * adapters. Moshi builds it for each element type: types holds the one type argument.
 */
class PageResultJsonAdapter<T>(
  moshi: Moshi,
  types: Array<Type>
) : JsonAdapter<PageResult<T>>() {
  init {
    require(types.size == 1) {
      "TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
    }
  }

  /**
   * Indices 0 to 3 of this table are the branches of fromJson's when, so reordering the names
   * would put values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("currentPage", "pageSize", "total", "data")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "currentPage")

  /**
   * The property is named list, but its JSON key is data. The name here only labels errors.
   */
  private val listOfTAdapter: JsonAdapter<List<T>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, types[0]), emptySet(), "list")

  override fun fromJson(reader: JsonReader): PageResult<T> {
    // Absent keys keep the declared defaults: 0 for the numbers and an empty list.
    var currentPage = 0
    var pageSize = 0
    var total = 0
    var list: List<T> = emptyList()
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key that is present with a JSON null throws instead of keeping the default. For
        // example, {"total":null} fails at total.
        0 -> currentPage = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("currentPage", "currentPage", reader)
        1 -> pageSize = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("pageSize", "pageSize", reader)
        2 -> total = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("total", "total", reader)
        // {"data":[a,b],"total":2} gives list [a,b] and total 2, while currentPage and pageSize
        // stay 0.
        3 -> list = listOfTAdapter.fromJson(reader) ?: throw Util.unexpectedNull("list", "data", reader)
        -1 -> {
          // Unknown name, skip.
          reader.skipName()
          // Skipping the name and then the value drops the whole unknown member, including any
          // nested object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PageResult(currentPage = currentPage, pageSize = pageSize, total = total, list = list)
  }

  override fun toJson(writer: JsonWriter, value_: PageResult<T>?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("currentPage")
    intAdapter.toJson(writer, value_.currentPage)
    writer.name("pageSize")
    intAdapter.toJson(writer, value_.pageSize)
    writer.name("total")
    intAdapter.toJson(writer, value_.total)
    writer.name("data")
    listOfTAdapter.toJson(writer, value_.list)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(PageResult)"
}
