/*
 * Maps each nullable remote config response to its config model. Each field comes from the
 * response when present, otherwise from a freshly built default instance, so a null response
 * yields exactly the defaults. toIntervalOption and toAdPlace convert single entries, deriving
 * units, types and model classes from strings. The default place functions build test-unit
 * responses for groups of AdKey entries. Enum lookups by name decide the fallbacks, so unknown
 * strings never throw but land on a fixed default.
 */
package mapper

import adconfig.AdFormat
import adconfig.AdSizeType
import adconfig.AdType
import ads.AdKey
import config.remoteconfig.data.response.AdPlaceResponse
import config.remoteconfig.data.response.AppConfigResponse
import config.remoteconfig.data.response.AppOpenAdConfigResponse
import config.remoteconfig.data.response.ConsentConfigResponse
import config.remoteconfig.data.response.IapConfigResponse
import config.remoteconfig.data.response.InterstitialAdConfigResponse
import config.remoteconfig.data.response.IntroConfigResponse
import config.remoteconfig.data.response.LanguageConfigResponse
import config.remoteconfig.data.response.PreventAdClickConfigResponse
import config.remoteconfig.data.response.RewardedAdConfigResponse
import config.remoteconfig.data.response.RewardedInterstitialAdConfigResponse
import config.remoteconfig.data.response.ShortcutConfigResponse
import config.remoteconfig.data.response.SplashConfigResponse
import config.remoteconfig.data.response.TimePlayConfigResponse
import config.remoteconfig.domain.model.AdPositionModel
import config.remoteconfig.domain.model.BannerAdPositionModel
import config.remoteconfig.domain.model.NativeAdPositionModel
import domain.AppOpenAdConfig
import domain.InterstitialAdConfig
import domain.RewardedAdConfig
import domain.RewardedInterstitialAdConfig
import donttouchmyphone.antitheftalarm.iantitheft.R
import model.AppConfig
import model.ConsentConfig
import model.IapConfig
import model.IntervalOption
import model.IntroConfig
import model.LanguageConfig
import model.PreventAdClickConfig
import model.ShortcutConfig
import model.SplashConfig

/**
 * Turns the remote JSON responses into config values; a missing response or field keeps the
 * config class's default.
 */
object ConfigMapper {
    // Google's sample ad units, which always serve test ads.
    private const val TEST_APP_OPEN = "ca-app-pub-3940256099942544/9257395921"
    private const val TEST_BANNER = "ca-app-pub-3940256099942544/6300978111"
    private const val TEST_NATIVE = "ca-app-pub-3940256099942544/2247696110"
    private const val TEST_INTERSTITIAL = "ca-app-pub-3940256099942544/1033173712"

    /**
     * d is a default ConsentConfig. A null r or any null field falls back to d, e.g. r with only
     * isRequired false gives (false, empty list, false).
     */
    fun toConsentConfig(r: ConsentConfigResponse?) = ConsentConfig().let { d ->
        ConsentConfig(r?.isDebug ?: d.isDebug, r?.testDevices ?: d.testDevices, r?.isRequired ?: d.isRequired)
    }

    /**
     * Builds a default instance only to read its intervalSeconds when the response or its field is
     * null.
     */
    fun toAppOpenAdConfig(r: AppOpenAdConfigResponse?) =
        AppOpenAdConfig(r?.intervalSeconds ?: AppOpenAdConfig().intervalSeconds)

    /**
     * The response's isDisable feeds the model's disabled field.
     */
    fun toInterstitialAdConfig(r: InterstitialAdConfigResponse?) = InterstitialAdConfig().let { d ->
        InterstitialAdConfig(r?.minInterval ?: d.minInterval, r?.isDisable ?: d.disabled)
    }

    fun toRewardedAdConfig(r: RewardedAdConfigResponse?) =
        RewardedAdConfig(r?.isDisable ?: RewardedAdConfig().disabled)

    fun toRewardedInterstitialAdConfig(r: RewardedInterstitialAdConfigResponse?) =
        RewardedInterstitialAdConfig(r?.isDisable ?: RewardedInterstitialAdConfig().disabled)

    /**
     * The unit is chosen in order: a negative or missing value means loop, then a time ending in
     * "m" means minutes, else seconds. E.g. value 5 with "5m" gives all_minute; 30 with "30s"
     * gives all_second; a null value becomes -1 and all_loop whatever the time says.
     */
    fun toIntervalOption(r: TimePlayConfigResponse): IntervalOption {
        val value = r.value ?: -1
        val unit = when {
            value < 0 -> R.string.all_loop
            r.time?.endsWith("m") == true -> R.string.all_minute
            else -> R.string.all_second
        }
        // A missing time becomes an empty name, a missing enable flag counts as enabled, and a
        // missing default flag as not default.
        return IntervalOption(r.time ?: "", value, r.isEnable ?: true, r.isDefault ?: false, unit)
    }

    /**
     * Arguments are positional, so their order must match ShortcutConfig: uninstall shortcut, its
     * ads, deactivate shortcut, its ads.
     */
    fun toShortcutConfig(r: ShortcutConfigResponse?) = ShortcutConfig().let { d ->
        ShortcutConfig(
            r?.enableShortcutUninstall ?: d.enableUninstall,
            r?.enableAdOpenShortcutUninstall ?: d.showAdsUninstall,
            r?.enableShortcutFeatureDeactivate ?: d.enableDeactivate,
            r?.enableAdOpenFeatureDeactivate ?: d.showAdsDeactivate,
        )
    }

    fun toIapConfig(r: IapConfigResponse?) = IapConfig().let { d ->
        IapConfig(
            r?.isEnable ?: d.enable,
            r?.excludedCountries ?: d.excludedCountries,
            r?.isShowFirstOpenOnly ?: d.showFirstOpenOnly,
            r?.isEnableVnPremium ?: d.enableVnPremium,
        )
    }

    fun toIntroConfig(r: IntroConfigResponse?) = IntroConfig().let { d ->
        IntroConfig(
            r?.isShowOnReopen ?: d.showOnReopen,
            r?.isShowLanguage ?: d.showLanguage,
            r?.isShowIntro ?: d.showIntro,
            r?.isEnableSkip ?: d.skipEnabled,
            r?.isShowBannerPage0 ?: d.bannerForPage0,
            r?.isShowBannerPage1 ?: d.bannerForPage1,
            r?.isShowBannerPage2 ?: d.bannerForPage2,
        )
    }

    /**
     * Ten positional arguments, several of them Long, so a swapped pair would still compile; each
     * response field must sit in the slot of the SplashConfig field it feeds.
     */
    fun toSplashConfig(r: SplashConfigResponse?) = SplashConfig().let { d ->
        SplashConfig(
            r?.maxTimeToWaitAppOpenAd ?: d.splashTimeoutSeconds,
            r?.timeSkipAppOpenAdWhenNotAvailable ?: d.timeShowAdSeconds,
            toAdFormat(r?.adType) ?: d.adTypeOpen,
            toAdFormat(r?.adTypeFirst) ?: d.adTypeFirstOpen,
            r?.minTimeWaitProgressBeforeShowAd ?: d.minSplashTimeSeconds,
            r?.isEnableRetry ?: d.retryEnabled,
            r?.maxRetryCount ?: d.maxRetryCount,
            r?.retryFixedDelay ?: d.retryDelayMillis,
            r?.isLoadBeforeEuConsent ?: d.loadAdAfterFetch,
            r?.timeMillisDelayBeforeShow ?: d.delayShowAdMillis,
        )
    }

    /**
     * Matches enum names ignoring case, e.g. "interstitial" gives INTERSTITIAL; a null or unknown
     * name gives null, which the caller replaces with the default.
     */
    private fun toAdFormat(name: String?) = AdFormat.Type.entries.find { it.name.equals(name, ignoreCase = true) }

    fun toPreventAdClickConfig(r: PreventAdClickConfigResponse?) = PreventAdClickConfig().let { d ->
        PreventAdClickConfig(r?.interval ?: d.interval, r?.max ?: d.max, r?.cooldown ?: d.cooldown)
    }

    fun toAppConfig(r: AppConfigResponse?) = AppConfig().let { d ->
        AppConfig(
            r?.isEnableGuide ?: d.isGuideEnabled,
            r?.isEnableSoundSetting ?: d.isSoundSetting,
            r?.isEnableCountDown ?: d.isCountDownEnabled,
            r?.isEnableViewMore ?: d.isViewMoreEnabled,
            r?.isFullScreen ?: d.isFullScreen,
            r?.excludedDevices ?: d.excludedDevices,
        )
    }

    fun toLanguageConfig(r: LanguageConfigResponse?) = LanguageConfig().let { d ->
        LanguageConfig(r?.isShowConfirm ?: d.showConfirm, r?.isBorder ?: d.isBorder, r?.defaultIndex ?: d.defaultIndex)
    }

    /**
     * The key and type are stored by enum name, the same names toAdPlace matches back.
     */
    private fun place(key: AdKey, type: AdType, unitId: String, loop: Boolean = false) =
        AdPlaceResponse(key.name, unitId, type.name, true, loop, false, false, null)

    /**
     * Both app-open places share one test unit.
     */
    fun defaultAppOpenAdPlaces() = listOf(
        place(AdKey.KEY_OPEN_APP, AdType.APP_OPEN, TEST_APP_OPEN),
        place(AdKey.KEY_OPEN_APP_RESUME, AdType.APP_OPEN, TEST_APP_OPEN),
    )

    /**
     * Every AdKey named with the KEY_NATIVE_BANNER_ prefix, in declaration order, becomes a native
     * place on the test native unit. Adding such a key to AdKey adds a default place here.
     */
    fun defaultBannerNativeAdPlaces() =
        AdKey.entries.filter { it.name.startsWith("KEY_NATIVE_BANNER_") }.map { place(it, AdType.NATIVE, TEST_NATIVE) }

    /**
     * Likewise, every KEY_FULLSCREEN_ key becomes a looping interstitial place on the test
     * interstitial unit.
     */
    fun defaultRewardedRewardedInterInterAdPlaces() =
        AdKey.entries.filter { it.name.startsWith("KEY_FULLSCREEN_") }.map { place(it, AdType.INTERSTITIAL, TEST_INTERSTITIAL, loop = true) }

    /**
     * Unknown place names map to AdKey.NONE; native and banner places get their own models, which
     * the ad manager casts to.
     */
    fun toAdPlace(r: AdPlaceResponse): AdPositionModel {
        // Key names must match exactly, case included, unlike the type below, e.g. "key_open_app"
        // falls to NONE.
        val key = AdKey.entries.find { it.name == r.key } ?: AdKey.NONE
        // A missing or unknown type string is read as INTERSTITIAL.
        val type = AdType.entries.find { it.name.equals(r.type, ignoreCase = true) } ?: AdType.INTERSTITIAL
        // Missing flags default to enabled, not looping and not skipped.
        val enabled = r.isEnable ?: true
        val loop = r.isLoop ?: false
        val skipped = r.isSkip ?: false
        return when (type) {
            // A missing unit id falls back to the test unit for the chosen type, and an unknown
            // size to MEDIUM.
            AdType.NATIVE -> NativeAdPositionModel(key, r.unitId ?: TEST_NATIVE, enabled, loop, skipped,
                AdSizeType.entries.find { it.name.equals(r.size, ignoreCase = true) } ?: AdSizeType.MEDIUM)
            // Collapsible is read only for banners and defaults to false.
            AdType.BANNER -> BannerAdPositionModel(key, r.unitId ?: TEST_BANNER, enabled, loop, skipped, r.isCollapsible ?: false)
            else -> AdPositionModel(key, type, r.unitId ?: TEST_INTERSTITIAL, enabled, loop, skipped)
        }
    }
}
