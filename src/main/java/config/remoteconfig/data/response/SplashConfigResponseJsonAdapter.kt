/*
 * Reads a SplashConfigResponse from a JSON object and writes one back, using four shared delegate
 * adapters for Long, String, Boolean and Int fields. fromJson walks the object key by key and
 * resolves each name through the options table to an index. It hands each value to the adapter for
 * that field's type, keeps the result in a local and skips unknown keys. Once the closing brace is
 * consumed, the eleven locals are passed positionally to the constructor. toJson emits the same
 * eleven keys in the same order.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.io.IOException

class SplashConfigResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SplashConfigResponse>() {
  /**
   * The positions here, 0 to 10, are what selectName yields and what the when branches in fromJson
   * rely on; inserting a name shifts every later index.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("max_time_to_wait_app_open_ad",
          "time_skip_app_open_ad_when_not_available", "ad_type", "ad_type_first",
          "is_enable_ad_open_shortcut_uninstall", "min_time_wait_progress_before_show_ad",
          "is_enable_retry", "max_retry_count", "retry_fixed_delay", "is_load_before_eu_consent",
          "time_millis_delay_before_show")

  /**
   * One adapter per value type is reused across fields; this Long adapter, for example, serves
   * indexes 0, 1, 5, 8 and 10. Boxed types give Moshi's null-safe adapters, so a JSON null maps to
   * null.
   */
  private val longAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "maxTimeToWaitAppOpenAd")

  private val stringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "adType")

  private val booleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isEnableAdOpenShortcutUninstall")

  /**
   * A number that is not a whole value fitting in an Int makes this adapter fail instead of
   * truncating.
   */
  private val integerAdapter: JsonAdapter<Int?> =
      moshi.adapter(Int::class.javaObjectType, emptySet(), "maxRetryCount")

  /**
   * Capacity 42 equals the length of GeneratedJsonAdapter(SplashConfigResponse): 21 + 20 + 1
   * characters.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("SplashConfigResponse").append(')')
  }

  @Throws(IOException::class)
  override fun fromJson(reader: JsonReader): SplashConfigResponse {
    var maxTimeToWaitAppOpenAd: Long? = null
    var timeSkipAppOpenAdWhenNotAvailable: Long? = null
    var adType: String? = null
    var adTypeFirst: String? = null
    var isEnableAdOpenShortcutUninstall: Boolean? = null
    var minTimeWaitProgressBeforeShowAd: Long? = null
    var isEnableRetry: Boolean? = null
    var maxRetryCount: Int? = null
    var retryFixedDelay: Long? = null
    var isLoadBeforeEuConsent: Boolean? = null
    var timeMillisDelayBeforeShow: Long? = null
    reader.beginObject()

    // Missing keys leave their local null, and a repeated key keeps only its last value.
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue consumes a nested object or array whole, so an unknown key with a structured
          // value does not derail the loop.
          reader.skipValue()
        }
        0 -> maxTimeToWaitAppOpenAd = this.longAdapter.fromJson(reader)
        1 -> timeSkipAppOpenAdWhenNotAvailable = this.longAdapter.fromJson(reader)
        2 -> adType = this.stringAdapter.fromJson(reader)
        3 -> adTypeFirst = this.stringAdapter.fromJson(reader)
        4 -> isEnableAdOpenShortcutUninstall = this.booleanAdapter.fromJson(reader)
        5 -> minTimeWaitProgressBeforeShowAd = this.longAdapter.fromJson(reader)
        6 -> isEnableRetry = this.booleanAdapter.fromJson(reader)
        7 -> maxRetryCount = this.integerAdapter.fromJson(reader)
        8 -> retryFixedDelay = this.longAdapter.fromJson(reader)
        9 -> isLoadBeforeEuConsent = this.booleanAdapter.fromJson(reader)
        10 -> timeMillisDelayBeforeShow = this.longAdapter.fromJson(reader)
      }
    }

    reader.endObject()
    // The arguments are positional, so their order must match the constructor's parameter order
    // exactly.
    return SplashConfigResponse(
        maxTimeToWaitAppOpenAd,
        timeSkipAppOpenAdWhenNotAvailable,
        adType,
        adTypeFirst,
        isEnableAdOpenShortcutUninstall,
        minTimeWaitProgressBeforeShowAd,
        isEnableRetry,
        maxRetryCount,
        retryFixedDelay,
        isLoadBeforeEuConsent,
        timeMillisDelayBeforeShow
    )
  }

  @Throws(IOException::class)
  override fun toJson(writer: JsonWriter, value: SplashConfigResponse?) {
    if (value == null) throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    // Each field is written even when it is null; whether a null appears in the output or its name
    // is dropped depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("max_time_to_wait_app_open_ad")
    this.longAdapter.toJson(writer, value.maxTimeToWaitAppOpenAd)
    writer.name("time_skip_app_open_ad_when_not_available")
    this.longAdapter.toJson(writer, value.timeSkipAppOpenAdWhenNotAvailable)
    writer.name("ad_type")
    this.stringAdapter.toJson(writer, value.adType)
    writer.name("ad_type_first")
    this.stringAdapter.toJson(writer, value.adTypeFirst)
    writer.name("is_enable_ad_open_shortcut_uninstall")
    this.booleanAdapter.toJson(writer, value.isEnableAdOpenShortcutUninstall)
    writer.name("min_time_wait_progress_before_show_ad")
    this.longAdapter.toJson(writer, value.minTimeWaitProgressBeforeShowAd)
    writer.name("is_enable_retry")
    this.booleanAdapter.toJson(writer, value.isEnableRetry)
    writer.name("max_retry_count")
    this.integerAdapter.toJson(writer, value.maxRetryCount)
    writer.name("retry_fixed_delay")
    this.longAdapter.toJson(writer, value.retryFixedDelay)
    writer.name("is_load_before_eu_consent")
    this.booleanAdapter.toJson(writer, value.isLoadBeforeEuConsent)
    writer.name("time_millis_delay_before_show")
    this.longAdapter.toJson(writer, value.timeMillisDelayBeforeShow)
    writer.endObject()
  }
}
