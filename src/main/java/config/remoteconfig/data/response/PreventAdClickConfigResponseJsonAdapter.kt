/*
 * Maps PreventAdClickConfigResponse to and from a JSON object with the keys interval, max and
 * cooldown. interval and cooldown share one Long adapter while max uses an Int adapter. fromJson
 * fills whichever keys appear and skips the rest; toJson writes all three in options order.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class PreventAdClickConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PreventAdClickConfigResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("interval", "max", "cooldown")

  /**
   * The label passed in names only interval, though cooldown is read and written with this same
   * adapter.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "interval")

  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "max")

  override fun toString(): String = "GeneratedJsonAdapter(PreventAdClickConfigResponse)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): PreventAdClickConfigResponse {
    var interval: Long? = null
    var max: Int? = null
    var cooldown: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Example: {"interval":60,"max":3,"other":true} gives interval 60, max 3 and cooldown
        // null; a missing key stays null rather than taking a default.
        0 -> interval = longAdapter.fromJson(reader)
        1 -> max = intAdapter.fromJson(reader)
        2 -> cooldown = longAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return PreventAdClickConfigResponse(interval, max, cooldown)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: PreventAdClickConfigResponse?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("interval")
    longAdapter.toJson(writer, value.interval)
    writer.name("max")
    intAdapter.toJson(writer, value.max)
    writer.name("cooldown")
    longAdapter.toJson(writer, value.cooldown)
    writer.endObject()
  }
}
