package config.remoteconfig.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * interval and cooldown are in seconds.
 */
@JsonClass(generateAdapter = true)
data class PreventAdClickConfigResponse(
  @Json(name = "interval") val interval: Long?,
  @Json(name = "max") val max: Int?,
  @Json(name = "cooldown") val cooldown: Long?
)
