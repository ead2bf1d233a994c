/*
 * Maps a four-key JSON object to TimePlayConfigResponse and back, using one shared adapter each
 * for String, Int and Boolean. fromJson matches names through the options table, fills locals by
 * index and skips unknown keys. After the closing brace it builds the object with named arguments.
 * toJson writes the four keys in a fixed order.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class TimePlayConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<TimePlayConfigResponse>() {
  /**
   * Indexes 0 to 3 here must match the when branches in fromJson.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("time_name", "time_value", "is_enable", "is_default")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "time")

  private val integerAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "value")

  /**
   * This adapter is shared by is_enable and is_default; the boxed type lets a JSON null become
   * null.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEnable")

  /**
   * Capacity 44 is the length of GeneratedJsonAdapter(TimePlayConfigResponse): 21 + 22 + 1
   * characters.
   */
  override fun toString(): String = buildString(44) {
      append("GeneratedJsonAdapter(").append("TimePlayConfigResponse").append(')') }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): TimePlayConfigResponse {
    var time: String? = null
    var value: Int? = null
    var isEnable: Boolean? = null
    var isDefault: Boolean? = null
    reader.beginObject()

    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> time = this.stringAdapter.fromJson(reader)
        1 -> value = this.integerAdapter.fromJson(reader)
        2 -> isEnable = this.booleanAdapter.fromJson(reader)
        3 -> isDefault = this.booleanAdapter.fromJson(reader)
      }
    }

    reader.endObject()
    // Named arguments keep this call correct even if the constructor's parameters are reordered.
    return TimePlayConfigResponse(
        time = time,
        value = value,
        isEnable = isEnable,
        isDefault = isDefault
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: TimePlayConfigResponse?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("time_name")
    this.stringAdapter.toJson(writer, value.time)
    writer.name("time_value")
    this.integerAdapter.toJson(writer, value.value)
    writer.name("is_enable")
    this.booleanAdapter.toJson(writer, value.isEnable)
    writer.name("is_default")
    this.booleanAdapter.toJson(writer, value.isDefault)
    writer.endObject()
  }
}
