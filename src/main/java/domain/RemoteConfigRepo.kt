/*
 * Contract for the remote configuration: fetch starts a load whose progress stateFlow reports, and
 * the other properties and findAdPlace give typed configs.
 */
package domain

import ads.AdKey
import config.remoteconfig.data.FetchResult
import kotlinx.coroutines.flow.StateFlow
import config.remoteconfig.domain.model.AdPositionModel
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
 * The app's remote configuration: the fetch state and every config, mapped with its defaults.
 */
interface RemoteConfigRepo {
    /**
     * A StateFlow always holds a value, so a new collector sees the current fetch result at once.
     */
    val stateFlow: StateFlow<FetchResult>
    /**
     * Returns nothing; its outcome reaches callers only through stateFlow.
     */
    fun fetch()
    val requestConsentConfig: ConsentConfig
    val appOpenAdConfig: AppOpenAdConfig
    val interstitialAdConfig: InterstitialAdConfig
    val rewardedAdConfig: RewardedAdConfig
    val rewardedInterstitialAdConfig: RewardedInterstitialAdConfig
    val adsDisabledCountries: List<String>
    val timePlayConfigs: List<IntervalOption>
    val shortcutConfig: ShortcutConfig
    val iapConfig: IapConfig
    val introConfig: IntroConfig
    val splashConfig: SplashConfig
    val preventAdClickConfig: PreventAdClickConfig
    val appConfig: AppConfig
    val languageConfig: LanguageConfig
    /**
     * The return type is non-null, so each AdKey yields a model rather than null.
     */
    fun findAdPlace(keyAdPlace: AdKey): AdPositionModel
}
