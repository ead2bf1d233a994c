/*
 * Maps AppOpenAdConfigResponse to and from a one-key JSON object: interval_seconds is read with a
 * boxed Long adapter and every other key is skipped.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class AppOpenAdConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AppOpenAdConfigResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("interval_seconds")

  /**
   * The boxed Long adapter lets JSON null through as null. A non-integral or out-of-range number
   * throws JsonDataException.
   */
  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "intervalSeconds")

  override fun toString(): String = "GeneratedJsonAdapter(AppOpenAdConfigResponse)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): AppOpenAdConfigResponse {
    var intervalSeconds: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are skipped along with their values, so extra config fields are
          // tolerated.
          reader.skipName()
          reader.skipValue()
        }
        0 -> intervalSeconds = longAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // With the key missing, intervalSeconds stays null; with it repeated, the last value wins.
    return AppOpenAdConfigResponse(intervalSeconds)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: AppOpenAdConfigResponse?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("interval_seconds")
    longAdapter.toJson(writer, value.intervalSeconds)
    writer.endObject()
  }
}
