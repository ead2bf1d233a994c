/*
 * Converts AppConfigResponse to and from a JSON object of five Boolean switches and an
 * excluded_devices string list. fromJson maps each name to an index through a fixed option list,
 * decodes with the Boolean or list adapter and skips unknown keys. toJson emits the six keys in
 * the same order.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.io.IOException

class AppConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AppConfigResponse>() {
  /**
   * Index order here must match the when branches: is_enable_guide is 0 and excluded_devices is 5.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_enable_guide", "is_enable_sound_setting", "is_enable_count_down", "is_enable_view_more", "is_full_screen", "excluded_devices")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEnableGuide")

  /**
   * Types.newParameterizedType builds the List<String> type at runtime so Moshi can pick a list
   * adapter with String elements.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "excludedDevices")

  override fun toString(): String = "GeneratedJsonAdapter(AppConfigResponse)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): AppConfigResponse {
    var isEnableGuide: Boolean? = null
    var isEnableSoundSetting: Boolean? = null
    var isEnableCountDown: Boolean? = null
    var isEnableViewMore: Boolean? = null
    var isFullScreen: Boolean? = null
    var excludedDevices: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // For example, an object with is_full_screen true and an extra key foo yields isFullScreen
      // true, with foo skipped and every other field null.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> isEnableGuide = booleanAdapter.fromJson(reader)
        1 -> isEnableSoundSetting = booleanAdapter.fromJson(reader)
        2 -> isEnableCountDown = booleanAdapter.fromJson(reader)
        3 -> isEnableViewMore = booleanAdapter.fromJson(reader)
        4 -> isFullScreen = booleanAdapter.fromJson(reader)
        5 -> excludedDevices = listOfStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // A null field here means its key was absent or held JSON null.
    return AppConfigResponse(isEnableGuide, isEnableSoundSetting, isEnableCountDown, isEnableViewMore, isFullScreen, excludedDevices)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: AppConfigResponse?) {
    // A null object is rejected rather than written as JSON null.
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("is_enable_guide")
    booleanAdapter.toJson(writer, value.isEnableGuide)
    writer.name("is_enable_sound_setting")
    booleanAdapter.toJson(writer, value.isEnableSoundSetting)
    writer.name("is_enable_count_down")
    booleanAdapter.toJson(writer, value.isEnableCountDown)
    writer.name("is_enable_view_more")
    booleanAdapter.toJson(writer, value.isEnableViewMore)
    writer.name("is_full_screen")
    booleanAdapter.toJson(writer, value.isFullScreen)
    writer.name("excluded_devices")
    listOfStringAdapter.toJson(writer, value.excludedDevices)
    writer.endObject()
  }
}
