package config.remoteconfig.data.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The launcher shortcuts (uninstall, deactivate) and whether opening the app from each shows ads.
 */
@JsonClass(generateAdapter = true)
data class ShortcutConfigResponse(
  @Json(name = "is_enable_shortcut_uninstall") val enableShortcutUninstall: Boolean?,
  @Json(name = "is_enable_ad_open_shortcut_uninstall") val enableAdOpenShortcutUninstall: Boolean?,
  @Json(name = "is_enable_shortcut_feature_deactivate") val enableShortcutFeatureDeactivate: Boolean?,
  @Json(name = "is_enable_ad_open_feature_deactivate") val enableAdOpenFeatureDeactivate: Boolean?
)
