/*
 * Reads and writes IapConfigResponse as a JSON object with four fixed keys. fromJson walks the
 * object's keys one at a time, matches each against options and hands its value to the nested
 * Boolean or List<String> adapter. toJson writes all four keys in a fixed order through the same
 * adapters. A key missing from the input leaves its property null, and a key not in options is
 * skipped.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class IapConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IapConfigResponse>() {
  /**
   * A key's position here is the index selectName returns, so the when branches in fromJson must
   * follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_enable", "excluded_countries", "is_show_first_open_only", "is_enable_vn_premium")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEnable")

  private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "excludedCountries")

  override fun toString(): String = "GeneratedJsonAdapter(IapConfigResponse)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): IapConfigResponse {
    var isEnable: Boolean? = null
    var excludedCountries: List<String>? = null
    var isShowFirstOpenOnly: Boolean? = null
    var isEnableVnPremium: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // On -1 the name is still unread, so skipName and skipValue drop both; e.g.
      // {"is_enable":true,"x":1,"is_enable":false} gives isEnable false, since a repeated key
      // overwrites the earlier value, and the other three stay null.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> isEnable = booleanAdapter.fromJson(reader)
        1 -> excludedCountries = listOfStringAdapter.fromJson(reader)
        2 -> isShowFirstOpenOnly = booleanAdapter.fromJson(reader)
        3 -> isEnableVnPremium = booleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return IapConfigResponse(isEnable, excludedCountries, isShowFirstOpenOnly, isEnableVnPremium)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: IapConfigResponse?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("is_enable")
    booleanAdapter.toJson(writer, value.isEnable)
    writer.name("excluded_countries")
    listOfStringAdapter.toJson(writer, value.excludedCountries)
    writer.name("is_show_first_open_only")
    booleanAdapter.toJson(writer, value.isShowFirstOpenOnly)
    writer.name("is_enable_vn_premium")
    booleanAdapter.toJson(writer, value.isEnableVnPremium)
    writer.endObject()
  }
}
