/*
 * Moshi-mapped intro remote config of seven nullable flags, three of them for banner pages 0 to 2;
 * a key missing from the JSON leaves its flag null.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IntroConfigResponse(
  @Json(name = "is_show_on_reopen") val isShowOnReopen: Boolean?,
  @Json(name = "is_show_language") val isShowLanguage: Boolean?,
  @Json(name = "is_show_intro") val isShowIntro: Boolean?,
  @Json(name = "is_enable_skip") val isEnableSkip: Boolean?,
  @Json(name = "is_show_banner_page_0") val isShowBannerPage0: Boolean?,
  @Json(name = "is_show_banner_page_1") val isShowBannerPage1: Boolean?,
  @Json(name = "is_show_banner_page_2") val isShowBannerPage2: Boolean?
)
