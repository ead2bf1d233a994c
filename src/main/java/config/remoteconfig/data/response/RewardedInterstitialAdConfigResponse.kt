/*
 * Moshi-mapped rewarded interstitial ad config with one flag, null when is_disable is absent.
 */
package config.remoteconfig.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RewardedInterstitialAdConfigResponse(
  @Json(name = "is_disable") val isDisable: Boolean?
)
