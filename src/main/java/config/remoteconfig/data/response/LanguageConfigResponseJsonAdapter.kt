/*
 * Maps LanguageConfigResponse to and from a JSON object with two Boolean keys and one Int key.
 * fromJson fills a local for each recognised key, skips any other key with its value, and builds
 * the response after the object ends. toJson writes all three keys in options order.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class LanguageConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LanguageConfigResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("is_show_confirm", "is_border", "default_index")

  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isShowConfirm")

  /**
   * Moshi's Int adapter throws on a number that is fractional or outside Int range, e.g. 2.5, so
   * such a default_index fails the whole read instead of being rounded.
   */
  private val intAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "defaultIndex")

  override fun toString(): String = "GeneratedJsonAdapter(LanguageConfigResponse)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): LanguageConfigResponse {
    var isShowConfirm: Boolean? = null
    var isBorder: Boolean? = null
    var defaultIndex: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // Example: {"is_border":true,"default_index":2} gives isShowConfirm null, isBorder true
        // and defaultIndex 2.
        0 -> isShowConfirm = booleanAdapter.fromJson(reader)
        1 -> isBorder = booleanAdapter.fromJson(reader)
        2 -> defaultIndex = intAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return LanguageConfigResponse(isShowConfirm, isBorder, defaultIndex)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: LanguageConfigResponse?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("is_show_confirm")
    booleanAdapter.toJson(writer, value.isShowConfirm)
    writer.name("is_border")
    booleanAdapter.toJson(writer, value.isBorder)
    writer.name("default_index")
    intAdapter.toJson(writer, value.defaultIndex)
    writer.endObject()
  }
}
