/*
 * Holds one optional interval, read from the interval_seconds key, null when absent.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppOpenAdConfigResponse(
  @Json(name = "interval_seconds") val intervalSeconds: Long?
)
