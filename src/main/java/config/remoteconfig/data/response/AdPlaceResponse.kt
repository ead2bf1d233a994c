package config.remoteconfig.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * One ad place: which place (an AdKey name), its unit id and ad type, and its switches.
 */
@JsonClass(generateAdapter = true)
data class AdPlaceResponse(
  @Json(name = "ad_place") val key: String?,
  @Json(name = "ad_unit_id") val unitId: String?,
  @Json(name = "ad_type") val type: String?,
  @Json(name = "is_enable") val isEnable: Boolean?,
  @Json(name = "is_loop") val isLoop: Boolean?,
  @Json(name = "is_skip") val isSkip: Boolean?,
  @Json(name = "is_collapsible") val isCollapsible: Boolean?,
  @Json(name = "ad_size") val size: String?
)
