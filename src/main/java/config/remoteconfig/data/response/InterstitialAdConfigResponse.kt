package config.remoteconfig.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * min_interval is in seconds.
 */
@JsonClass(generateAdapter = true)
data class InterstitialAdConfigResponse(
  @Json(name = "min_interval") val minInterval: Long?,
  @Json(name = "is_disable") val isDisable: Boolean?
)
