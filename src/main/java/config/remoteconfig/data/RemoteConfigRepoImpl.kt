/*
 * Fetches remote configuration through FirebaseRemoteConfigService and exposes its values as
 * domain config objects. fetch clears the done flag, publishes Loading on a StateFlow, starts the
 * service fetch and arms a timeout coroutine. Whichever of the service callback or the timeout
 * comes first publishes Complete, and the shared isFetchDone flag turns the other into a no-op.
 * The config properties read the service on every access and convert the raw values with
 * ConfigMapper, so nothing is cached here. Ad places come from three groups, each replaced by
 * ConfigMapper defaults when empty, and are looked up by key.
 */
package config.remoteconfig.data

import ads.AdKey
import android.content.Context
import android.widget.Toast
import domain.AppOpenAdConfig
import domain.InterstitialAdConfig
import domain.RemoteConfigRepo
import domain.RewardedAdConfig
import domain.RewardedInterstitialAdConfig
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import mapper.ConfigMapper
import config.remoteconfig.domain.model.AdPositionModel
import model.AppConfig
import model.ConsentConfig
import model.DefaultAdPlace
import model.IapConfig
import model.IntervalOption
import model.IntroConfig
import model.LanguageConfig
import model.PreventAdClickConfig
import model.ShortcutConfig
import model.SplashConfig
import network.ConnectivityChecker
import utils.isDebug

@Singleton
class RemoteConfigRepoImpl @Inject constructor(
    applicationContext: Context,
    firebaseRemoteConfig: FirebaseRemoteConfigService
) : RemoteConfigRepo {

    private val remoteConfigService = firebaseRemoteConfig

    // Set once a result has been emitted, so a later callback or the timeout is ignored
    private var isFetchDone = false
    // The timeout of the fetch under way; a new fetch cancels the earlier one's
    private var timeoutJob: Job? = null
    private val context = applicationContext
    /**
     * The timeout coroutine runs on the main dispatcher, so its Toast and its writes to
     * isFetchDone and state happen on the main thread; SupervisorJob keeps one failed child from
     * cancelling the scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Starts as Loading, so a collector that subscribes before any fetch sees Loading rather than
     * a result.
     */
    private val state = MutableStateFlow<FetchResult>(FetchResult.Loading)
    override val stateFlow = state.asStateFlow()

    /**
     * The order matters: the flag is cleared and Loading published before the service call, so a
     * fast callback still emits. Example: a callback at 3 s emits Complete(isSuccess), and the
     * timeout at 10 s finds the flag set. With no callback, Complete(false) is emitted at 10 s.
     */
    override fun fetch() {
        resetFetching()
        state.value = FetchResult.Loading
        // The current connectivity check is passed as the activate argument.
        remoteConfigService.fetchAndActivate(
            activate = ConnectivityChecker.isConnected(context),
            callback = { isSuccess ->
                if (context.isDebug) Toast.makeText(context, "fetch RemoteConfig Successfully!", Toast.LENGTH_SHORT).show()
                if (!isFetchDone) {
                    // Only the first of callback or timeout emits; the later one finds isFetchDone
                    // set and does nothing.
                    state.value = FetchResult.Complete(isSuccess)
                }
                isFetchDone = true
            }
        )
        // Fall back to a failed result if the fetch has not finished within the timeout
        timeoutJob?.cancel()
        timeoutJob = scope.launch {
            // 10000 ms, so the fallback fires ten seconds after fetch is called.
            delay(10000L)
            if (!isFetchDone) {
                if (context.isDebug) Toast.makeText(context, "fetch RemoteConfig Timeout!", Toast.LENGTH_SHORT).show()
                state.value = FetchResult.Complete(isSuccess = false)
            }
            isFetchDone = true
        }
    }

    /**
     * Public, so a caller that clears the flag while a fetch is running lets both the callback and
     * the timeout emit.
     */
    fun resetFetching() {
        isFetchDone = false
    }

    /**
     * Like the getters below, this maps a fresh service read on each access.
     */
    override val requestConsentConfig: ConsentConfig
        get() = ConfigMapper.toConsentConfig(remoteConfigService.getRequestConsentConfig())

    override val appOpenAdConfig: AppOpenAdConfig
        get() = ConfigMapper.toAppOpenAdConfig(remoteConfigService.getAppOpenAdConfig())

    override val interstitialAdConfig: InterstitialAdConfig
        get() = ConfigMapper.toInterstitialAdConfig(remoteConfigService.getInterstitialAdConfig())

    override val rewardedAdConfig: RewardedAdConfig
        get() = ConfigMapper.toRewardedAdConfig(remoteConfigService.getRewardedAdConfig())

    override val rewardedInterstitialAdConfig: RewardedInterstitialAdConfig
        get() = ConfigMapper.toRewardedInterstitialAdConfig(remoteConfigService.getRewardedInterstitialAdConfig())

    /**
     * Passed through without mapping.
     */
    override val adsDisabledCountries: List<String>
        get() = remoteConfigService.getAdsDisableByCountry()

    /**
     * Each raw entry becomes one IntervalOption, in the same order.
     */
    override val timePlayConfigs: List<IntervalOption>
        get() = remoteConfigService.getTimePlayConfig()
            .map { ConfigMapper.toIntervalOption(it) }

    override val shortcutConfig: ShortcutConfig
        get() = ConfigMapper.toShortcutConfig(remoteConfigService.getShortcutConfig())

    override val iapConfig: IapConfig
        get() = ConfigMapper.toIapConfig(remoteConfigService.getIapConfig())

    override val introConfig: IntroConfig
        get() = ConfigMapper.toIntroConfig(remoteConfigService.getIntroConfig())

    override val splashConfig: SplashConfig
        get() = ConfigMapper.toSplashConfig(remoteConfigService.getSplashScreenConfig())

    override val preventAdClickConfig: PreventAdClickConfig
        get() = ConfigMapper.toPreventAdClickConfig(remoteConfigService.getPreventAdClickConfig())

    override val appConfig: AppConfig
        get() = ConfigMapper.toAppConfig(remoteConfigService.getAppConfig())

    override val languageConfig: LanguageConfig
        get() = ConfigMapper.toLanguageConfig(remoteConfigService.getLanguageConfig())

    // Remote ad places per group, falling back to the built-in defaults when a group is empty
    fun getAdPlaces(): List<AdPositionModel> =
        (remoteConfigService.getAppOpenAdPlaces().ifEmpty { ConfigMapper.defaultAppOpenAdPlaces() } +
            remoteConfigService.getBannerNativeAdPlaces().ifEmpty { ConfigMapper.defaultBannerNativeAdPlaces() } +
            remoteConfigService.getRewardedRewardedInterInterAdPlaces().ifEmpty { ConfigMapper.defaultRewardedRewardedInterInterAdPlaces() })
            .map { ConfigMapper.toAdPlace(it) }

    /**
     * The ad place list is rebuilt on every call. If a key appears more than once, the first match
     * wins, searching the app-open, banner/native and rewarded groups in that order. With no
     * match, a DefaultAdPlace is returned.
     */
    override fun findAdPlace(keyAdPlace: AdKey): AdPositionModel =
        getAdPlaces().find { it.key == keyAdPlace } ?: DefaultAdPlace()

    companion object
}
