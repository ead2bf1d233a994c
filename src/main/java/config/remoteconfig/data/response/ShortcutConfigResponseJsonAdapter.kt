/*
 * Converts a JSON object with four boolean keys to ShortcutConfigResponse and back, sharing one
 * nullable Boolean adapter across every field. fromJson matches each key against a prebuilt
 * options table and stores the value in the local picked by the key's index. It skips anything
 * unknown and builds the response once the closing brace is consumed. toJson writes the same four
 * keys in the same fixed order.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class ShortcutConfigResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ShortcutConfigResponse>() {
  /**
   * The order of these names fixes the indexes that selectName returns, so the when branches in
   * fromJson must stay in step with it.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("is_enable_shortcut_uninstall",
          "is_enable_ad_open_shortcut_uninstall", "is_enable_shortcut_feature_deactivate",
          "is_enable_ad_open_feature_deactivate")

  /**
   * The boxed Boolean type gives Moshi's null-safe adapter, so a JSON null reads as null, while a
   * non-boolean value makes reading fail.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "enableShortcutUninstall")

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): ShortcutConfigResponse {
    // A key absent from the input leaves its local null; if a key repeats, the later value
    // overwrites the earlier one.
    var enableShortcutUninstall: Boolean? = null
    var enableAdOpenShortcutUninstall: Boolean? = null
    var enableShortcutFeatureDeactivate: Boolean? = null
    var enableAdOpenFeatureDeactivate: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
        0 -> enableShortcutUninstall = booleanAdapter.fromJson(reader)
        1 -> enableAdOpenShortcutUninstall = booleanAdapter.fromJson(reader)
        2 -> enableShortcutFeatureDeactivate = booleanAdapter.fromJson(reader)
        3 -> enableAdOpenFeatureDeactivate = booleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return ShortcutConfigResponse(
        enableShortcutUninstall,
        enableAdOpenShortcutUninstall,
        enableShortcutFeatureDeactivate,
        enableAdOpenFeatureDeactivate
    )
  }

  override fun toString(): String {
    // Capacity 44 is the exact length of GeneratedJsonAdapter(ShortcutConfigResponse): 21 + 22 + 1
    // characters.
    return StringBuilder(44)
        .append("GeneratedJsonAdapter(").append("ShortcutConfigResponse").append(')')
        .toString()
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: ShortcutConfigResponse?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("is_enable_shortcut_uninstall")
    booleanAdapter.toJson(writer, value.enableShortcutUninstall)
    writer.name("is_enable_ad_open_shortcut_uninstall")
    booleanAdapter.toJson(writer, value.enableAdOpenShortcutUninstall)
    writer.name("is_enable_shortcut_feature_deactivate")
    booleanAdapter.toJson(writer, value.enableShortcutFeatureDeactivate)
    writer.name("is_enable_ad_open_feature_deactivate")
    booleanAdapter.toJson(writer, value.enableAdOpenFeatureDeactivate)
    writer.endObject()
  }
}
