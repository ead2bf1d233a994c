/*
 * Moshi-mapped language remote config: two nullable flags and a nullable default_index, each null
 * when its key is missing.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LanguageConfigResponse(
  @Json(name = "is_show_confirm") val isShowConfirm: Boolean?,
  @Json(name = "is_border") val isBorder: Boolean?,
  @Json(name = "default_index") val defaultIndex: Int?
)
