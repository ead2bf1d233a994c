/*
 * Holds splash settings read from JSON: timing values as Long, ad type names as String, switches
 * as Boolean and a retry count as Int. Every field is nullable, so a key missing from the JSON
 * becomes null rather than an error.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SplashConfigResponse(
  @Json(name = "max_time_to_wait_app_open_ad") val maxTimeToWaitAppOpenAd: Long?,
  @Json(name = "time_skip_app_open_ad_when_not_available") val timeSkipAppOpenAdWhenNotAvailable: Long?,
  @Json(name = "ad_type") val adType: String?,
  @Json(name = "ad_type_first") val adTypeFirst: String?,
  @Json(name = "is_enable_ad_open_shortcut_uninstall") val isEnableAdOpenShortcutUninstall: Boolean?,
  @Json(name = "min_time_wait_progress_before_show_ad") val minTimeWaitProgressBeforeShowAd: Long?,
  @Json(name = "is_enable_retry") val isEnableRetry: Boolean?,
  @Json(name = "max_retry_count") val maxRetryCount: Int?,
  @Json(name = "retry_fixed_delay") val retryFixedDelay: Long?,
  @Json(name = "is_load_before_eu_consent") val isLoadBeforeEuConsent: Boolean?,
  @Json(name = "time_millis_delay_before_show") val timeMillisDelayBeforeShow: Long?
)
