/*
 * Converts ConsentConfigResponse to and from JSON. fromJson matches is_debug, test_devices and
 * is_required by index and decodes them with one shared Boolean adapter and a String list adapter,
 * skipping other keys. toJson writes the three keys in that order.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class ConsentConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ConsentConfigResponse>() {
  /**
   * Indexes 0, 1 and 2 of this list drive the when branches below, so reordering it would swap
   * fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_debug", "test_devices", "is_required")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isDebug")

  /**
   * JSON null decodes to a null list rather than an empty one.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "testDevices")

  override fun toString(): String = "GeneratedJsonAdapter(ConsentConfigResponse)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ConsentConfigResponse {
    var isDebug: Boolean? = null
    var testDevices: List<String>? = null
    var isRequired: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> isDebug = booleanAdapter.fromJson(reader)
        1 -> testDevices = listOfStringAdapter.fromJson(reader)
        2 -> isRequired = booleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Example: {"is_required": false} gives isDebug null, testDevices null and isRequired false.
    return ConsentConfigResponse(isDebug, testDevices, isRequired)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ConsentConfigResponse?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("is_debug")
    booleanAdapter.toJson(writer, value.isDebug)
    writer.name("test_devices")
    listOfStringAdapter.toJson(writer, value.testDevices)
    writer.name("is_required")
    booleanAdapter.toJson(writer, value.isRequired)
    writer.endObject()
  }
}
