/*
 * Holds the app's config as immutable data classes with a default for every field, so the
 * no-argument constructor is the fallback that ConfigMapper copies from field by field. Because
 * ConfigMapper passes values by position, the field order here is part of that mapping.
 */
package model

import adconfig.AdFormat

/**
 * isRequired defaults to true, so an absent response still leaves it set.
 */
data class ConsentConfig(
    val isDebug: Boolean = false,
    val testDevices: List<String> = emptyList(),
    val isRequired: Boolean = true,
)

/**
 * At most max ad clicks within interval seconds; then ads pause for cooldown seconds.
 */
data class PreventAdClickConfig(
    val interval: Long = 60L,
    val max: Int = 3,
    val cooldown: Long = 300L,
)

/**
 * Units follow the field names: seconds for the timeouts and waits, milliseconds for
 * retryDelayMillis and delayShowAdMillis. The defaults are two retries with a 1000 ms delay.
 */
data class SplashConfig(
    val splashTimeoutSeconds: Long = 15L,
    val timeShowAdSeconds: Long = 3L,
    val adTypeOpen: AdFormat.Type = AdFormat.Type.OPEN_APP,
    val adTypeFirstOpen: AdFormat.Type = AdFormat.Type.INTERSTITIAL,
    val minSplashTimeSeconds: Long = 3L,
    val retryEnabled: Boolean = true,
    val maxRetryCount: Int = 2,
    val retryDelayMillis: Long = 1000L,
    val loadAdAfterFetch: Boolean = true,
    val delayShowAdMillis: Long = 0L,
)

/**
 * Each page's banner flag defaults to true, so every intro page shows a banner unless the config
 * turns it off.
 */
data class IntroConfig(
    val showOnReopen: Boolean = false,
    val showLanguage: Boolean = true,
    val showIntro: Boolean = true,
    val skipEnabled: Boolean = true,
    val bannerForPage0: Boolean = true,
    val bannerForPage1: Boolean = true,
    val bannerForPage2: Boolean = true,
)

data class IapConfig(
    val enable: Boolean = true,
    val excludedCountries: List<String> = emptyList(),
    val showFirstOpenOnly: Boolean = false,
    val enableVnPremium: Boolean = false,
)

data class LanguageConfig(
    val showConfirm: Boolean = true,
    val isBorder: Boolean = false,
    val defaultIndex: Int = 0,
)

/**
 * Which launcher shortcuts exist, and whether opening the app from each one shows ads.
 */
data class ShortcutConfig(
    val enableUninstall: Boolean = true,
    val showAdsUninstall: Boolean = false,
    val enableDeactivate: Boolean = true,
    val showAdsDeactivate: Boolean = false,
)

/**
 * excludedDevices defaults to empty, so no device is excluded without a config.
 */
data class AppConfig(
    val isGuideEnabled: Boolean = true,
    val isSoundSetting: Boolean = true,
    val isCountDownEnabled: Boolean = true,
    val isViewMoreEnabled: Boolean = true,
    val isFullScreen: Boolean = false,
    val excludedDevices: List<String> = emptyList(),
)
