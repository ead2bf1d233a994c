/*
 * Maps RewardedAdConfigResponse to and from a one-key JSON object. fromJson consumes the whole
 * object, keeping is_disable when present and skipping any other key with its value. toJson writes
 * is_disable through the Boolean adapter, where a null value is written or dropped according to
 * the writer's serializeNulls setting.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class RewardedAdConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<RewardedAdConfigResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_disable")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDisable")

  override fun toString(): String = "GeneratedJsonAdapter(RewardedAdConfigResponse)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): RewardedAdConfigResponse {
    var isDisable: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // If is_disable repeats, the last value read wins: {"is_disable":true,"is_disable":false}
        // gives false.
        0 -> isDisable = booleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return RewardedAdConfigResponse(isDisable)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: RewardedAdConfigResponse?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("is_disable")
    booleanAdapter.toJson(writer, value.isDisable)
    writer.endObject()
  }
}
