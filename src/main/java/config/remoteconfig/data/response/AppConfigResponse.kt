package config.remoteconfig.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Feature switches of the main screens.
 */
@JsonClass(generateAdapter = true)
data class AppConfigResponse(
  @Json(name = "is_enable_guide") val isEnableGuide: Boolean?,
  @Json(name = "is_enable_sound_setting") val isEnableSoundSetting: Boolean?,
  @Json(name = "is_enable_count_down") val isEnableCountDown: Boolean?,
  @Json(name = "is_enable_view_more") val isEnableViewMore: Boolean?,
  @Json(name = "is_full_screen") val isFullScreen: Boolean?,
  @Json(name = "excluded_devices") val excludedDevices: List<String>?
)
