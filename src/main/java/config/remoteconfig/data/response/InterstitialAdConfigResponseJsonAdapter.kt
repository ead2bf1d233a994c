/*
 * Converts InterstitialAdConfigResponse to and from a JSON object with the keys min_interval and
 * is_disable. fromJson reads keys in any order into local variables that start as null, and builds
 * the response once the object closes. toJson writes both keys in the order listed in options.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class InterstitialAdConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<InterstitialAdConfigResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("min_interval", "is_disable")

  private val longAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "minInterval")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDisable")

  override fun toString(): String = "GeneratedJsonAdapter(InterstitialAdConfigResponse)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): InterstitialAdConfigResponse {
    var minInterval: Long? = null
    var isDisable: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For {"is_disable":true,"extra":[1]} this gives minInterval null and isDisable true: the
      // unknown key's name and its whole array value are skipped.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> minInterval = longAdapter.fromJson(reader)
        1 -> isDisable = booleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return InterstitialAdConfigResponse(minInterval, isDisable)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: InterstitialAdConfigResponse?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("min_interval")
    // Whether a null property is written as null or dropped depends on the writer's serializeNulls
    // setting.
    longAdapter.toJson(writer, value.minInterval)
    writer.name("is_disable")
    booleanAdapter.toJson(writer, value.isDisable)
    writer.endObject()
  }
}
