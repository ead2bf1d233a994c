/*
 * Holds one entry mapped from the JSON keys time_name, time_value, is_enable and is_default, each
 * nullable so that absent keys become null.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimePlayConfigResponse(
  @Json(name = "time_name") val time: String?,
  @Json(name = "time_value") val value: Int?,
  @Json(name = "is_enable") val isEnable: Boolean?,
  @Json(name = "is_default") val isDefault: Boolean?
)
