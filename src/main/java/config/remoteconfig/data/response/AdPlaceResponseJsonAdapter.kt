/*
 * Reads and writes AdPlaceResponse as a JSON object with snake_case keys. fromJson walks the
 * object's entries, matches each name against a fixed option list and decodes the value with a
 * shared String or Boolean adapter. toJson writes all eight keys in one fixed order. Both
 * directions rely on the option indexes matching the branches in the when.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class AdPlaceResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AdPlaceResponse>() {
  /**
   * Position in this list is the index selectName returns: ad_place is 0 and ad_size is 7.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("ad_place", "ad_unit_id", "ad_type", "is_enable", "is_loop", "is_skip", "is_collapsible", "ad_size")

  /**
   * One String adapter serves all four text fields; the name argument only labels errors.
   */
  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "key")

  /**
   * javaObjectType asks for boxed Boolean, whose adapter accepts JSON null, so a null switch stays
   * null instead of failing.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEnable")

  override fun toString(): String = "GeneratedJsonAdapter(AdPlaceResponse)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): AdPlaceResponse {
    var key: String? = null
    var unitId: String? = null
    var type: String? = null
    var isEnable: Boolean? = null
    var isLoop: Boolean? = null
    var isSkip: Boolean? = null
    var isCollapsible: Boolean? = null
    var size: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A name not in options returns -1. Its value is skipped, so extra server keys are ignored.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> key = stringAdapter.fromJson(reader)
        1 -> unitId = stringAdapter.fromJson(reader)
        2 -> type = stringAdapter.fromJson(reader)
        3 -> isEnable = booleanAdapter.fromJson(reader)
        4 -> isLoop = booleanAdapter.fromJson(reader)
        5 -> isSkip = booleanAdapter.fromJson(reader)
        6 -> isCollapsible = booleanAdapter.fromJson(reader)
        7 -> size = stringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Any key absent from the object leaves its field null, and a repeated key keeps its last
    // value.
    return AdPlaceResponse(key, unitId, type, isEnable, isLoop, isSkip, isCollapsible, size)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: AdPlaceResponse?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("ad_place")
    stringAdapter.toJson(writer, value.key)
    writer.name("ad_unit_id")
    stringAdapter.toJson(writer, value.unitId)
    writer.name("ad_type")
    stringAdapter.toJson(writer, value.type)
    writer.name("is_enable")
    booleanAdapter.toJson(writer, value.isEnable)
    writer.name("is_loop")
    booleanAdapter.toJson(writer, value.isLoop)
    writer.name("is_skip")
    booleanAdapter.toJson(writer, value.isSkip)
    writer.name("is_collapsible")
    booleanAdapter.toJson(writer, value.isCollapsible)
    writer.name("ad_size")
    stringAdapter.toJson(writer, value.size)
    writer.endObject()
  }
}
