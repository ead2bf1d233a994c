/*
 * Maps IntroConfigResponse to and from a JSON object of seven Boolean keys, all handled by one
 * nested Boolean adapter. fromJson keeps one local per key, assigns it when its key appears, and
 * passes all seven to the constructor after endObject. toJson writes every key in options order.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class IntroConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IntroConfigResponse>() {
  /**
   * Each key's index here is what selectName returns and what the when branches 0 to 6 match, so
   * reordering keys without the branches would store values in the wrong properties.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("is_show_on_reopen", "is_show_language", "is_show_intro", "is_enable_skip", "is_show_banner_page_0", "is_show_banner_page_1", "is_show_banner_page_2")

  /**
   * This one adapter serves all seven properties; the label passed in names only the first.
   */
  private val booleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isShowOnReopen")

  override fun toString(): String = "GeneratedJsonAdapter(IntroConfigResponse)"

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): IntroConfigResponse {
    var isShowOnReopen: Boolean? = null
    var isShowLanguage: Boolean? = null
    var isShowIntro: Boolean? = null
    var isEnableSkip: Boolean? = null
    var isShowBannerPage0: Boolean? = null
    var isShowBannerPage1: Boolean? = null
    var isShowBannerPage2: Boolean? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Example: {"is_show_intro":false,"is_show_intro":true} gives isShowIntro true, since a
      // repeated key overwrites the earlier value, and the other six stay null.
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        0 -> isShowOnReopen = booleanAdapter.fromJson(reader)
        1 -> isShowLanguage = booleanAdapter.fromJson(reader)
        2 -> isShowIntro = booleanAdapter.fromJson(reader)
        3 -> isEnableSkip = booleanAdapter.fromJson(reader)
        4 -> isShowBannerPage0 = booleanAdapter.fromJson(reader)
        5 -> isShowBannerPage1 = booleanAdapter.fromJson(reader)
        6 -> isShowBannerPage2 = booleanAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    // Arguments follow the constructor's order, not the order the keys appeared in the JSON.
    return IntroConfigResponse(isShowOnReopen, isShowLanguage, isShowIntro, isEnableSkip, isShowBannerPage0, isShowBannerPage1, isShowBannerPage2)
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: IntroConfigResponse?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    writer.beginObject()
    writer.name("is_show_on_reopen")
    booleanAdapter.toJson(writer, value.isShowOnReopen)
    writer.name("is_show_language")
    booleanAdapter.toJson(writer, value.isShowLanguage)
    writer.name("is_show_intro")
    booleanAdapter.toJson(writer, value.isShowIntro)
    writer.name("is_enable_skip")
    booleanAdapter.toJson(writer, value.isEnableSkip)
    writer.name("is_show_banner_page_0")
    booleanAdapter.toJson(writer, value.isShowBannerPage0)
    writer.name("is_show_banner_page_1")
    booleanAdapter.toJson(writer, value.isShowBannerPage1)
    writer.name("is_show_banner_page_2")
    booleanAdapter.toJson(writer, value.isShowBannerPage2)
    writer.endObject()
  }
}
