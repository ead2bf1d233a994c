/*
 * Moshi-mapped Iap remote config; each property is left null when its JSON key is missing from the
 * object.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IapConfigResponse(
  @Json(name = "is_enable") val isEnable: Boolean?,
  @Json(name = "excluded_countries") val excludedCountries: List<String>?,
  @Json(name = "is_show_first_open_only") val isShowFirstOpenOnly: Boolean?,
  @Json(name = "is_enable_vn_premium") val isEnableVnPremium: Boolean?
)
