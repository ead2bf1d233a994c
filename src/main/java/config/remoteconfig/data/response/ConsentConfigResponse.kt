/*
 * Holds two optional flags and an optional list of test device strings, each null when its key is
 * absent.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConsentConfigResponse(
  @Json(name = "is_debug") val isDebug: Boolean?,
  @Json(name = "test_devices") val testDevices: List<String>?,
  @Json(name = "is_required") val isRequired: Boolean?
)
