/*
 * Runs the app's AdMob traffic: it gathers consent, starts the SDK, loads and shows inline
 * (banner, native) and full-screen ads, and pauses all ads after too many clicks. Callers pass an
 * AdKey, and each public method turns it into an AdPositionModel through RemoteConfigRepo. It then
 * fetches or creates the holder for that place and loads, shows or releases the ad kept there.
 * Results are not returned; they go out on bannerEvents, fullScreenEvents and consentEvents from a
 * Main-dispatcher scope. Ads can only load after requestConsent() has led to MobileAds.initialize.
 */
package ads.admob

import adconfig.AdSizeType
import adconfig.AdType
import admanager.core.model.AdHolder
import admanager.core.model.AdState
import admanager.core.model.BannerAdHolder
import admanager.core.model.InlineBannerAdHolder
import admanager.core.model.InterstitialAdHolder
import admanager.core.model.NativeAdHolder
import admanager.core.model.RewardedAdHolder
import admanager.core.model.RewardedInterstitialAdHolder
import ads.AdEvent
import ads.AdKey
import ads.ConsentEvent
import ads.FullScreenAdEvent
import ads.GoogleAdManager
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import common.app.local.AppPreferences
import config.remoteconfig.domain.model.AdPositionModel
import config.remoteconfig.domain.model.BannerAdPositionModel
import config.remoteconfig.domain.model.NativeAdPositionModel
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import domain.RemoteConfigRepo
import utils.AdInterstitialHelper
import utils.DeviceUtil
import utils.TimeUtil

/**
 * A single shared instance, so the holder maps, the cooldown timer and the consent flags are
 * common to every screen that injects it.
 */
@Singleton
class GoogleAdmobManager @Inject constructor(
    private val context: Context,
    private val remoteConfigRepo: RemoteConfigRepo,
    private val appPref: AppPreferences,
) : GoogleAdManager {

    /** UMP consent information, created on first use. */
    private val consentInfo: ConsentInformation by lazy {
        UserMessagingPlatform.getConsentInformation(context)
    }

    private var adInitHelper: AdInitHelper = AdInitHelper.getInstance(context)
    /**
     * SupervisorJob keeps one failed emit coroutine from cancelling the others, and
     * Dispatchers.Main means every event is emitted on the UI thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Inline holders (banner, native, inline banner) keyed by AdKey. An entry is replaced when the
     * remote config gives the place a different type.
     */
    private val bannerHolders   = mutableMapOf<AdKey, AdHolder>()
    /**
     * Full-screen holders keyed by ad unit id rather than AdKey. Two places sharing a unit id
     * therefore share one loaded ad, one loading flag and one showWhenLoaded flag.
     */
    private val fullscreenHolders = mutableMapOf<String, AdHolder>()

    /**
     * Raised by one on each tick of the cooldown timer and never reset, so it only shows that time
     * is passing.
     */
    private val _cooldownTicks   = MutableStateFlow(0)
    private val cooldownTicks: StateFlow<Int> = _cooldownTicks.asStateFlow()

    private val _loadingFlag     = MutableStateFlow(false)
    private val loadingFlag: StateFlow<Boolean> = _loadingFlag.asStateFlow()

    /**
     * True while the click cooldown runs. startCooldownTimer() sets it, and the timer's onFinish
     * clears it.
     */
    private val _cooldown        = MutableStateFlow(false)
    override val cooldown: StateFlow<Boolean> = _cooldown.asStateFlow()

    /**
     * Built with no replay and no buffer, so emit() suspends until current collectors take the
     * event, and an event emitted while nobody collects is dropped.
     */
    private val _bannerEvents: MutableSharedFlow<AdEvent> = MutableSharedFlow()
    override val bannerEvents: SharedFlow<AdEvent> = _bannerEvents.asSharedFlow()

    private val _fullScreenEvents: MutableSharedFlow<FullScreenAdEvent> = MutableSharedFlow()
    override val fullScreenEvents: SharedFlow<FullScreenAdEvent> = _fullScreenEvents.asSharedFlow()

    private val _consentEvents: MutableSharedFlow<ConsentEvent> = MutableSharedFlow()
    override val consentEvents: SharedFlow<ConsentEvent> = _consentEvents.asSharedFlow()

    /**
     * Set when a consent form has loaded, whether or not it is shown.
     */
    private var consentCompleted = false

    /**
     * Stops requestConsent() from starting a second run. It is cleared when the form loads or when
     * onEuConsentComplete() runs.
     */
    private var consentRequesting = false

    /**
     * When true, buildAdRequest() adds the rdp extra to every ad request.
     */
    private var restrictDataProcessing = false

    /**
     * At most one cooldown timer is kept, because startCooldownTimer() cancels the previous one
     * before creating another.
     */
    private var countdownTimer: CountDownTimer? = null

    init {
        // Runs at construction, so AdState already holds the interstitial config and the cooldown
        // flag matches the stored click time before any ad call arrives.
        initialize()
    }

    /**
     * True if any holder in either map reports showing. Places whose holder was never created
     * count as not showing.
     */
    override fun isAdShowing(): Boolean {
        return bannerHolders.values.any { it.isShowing() } ||
                fullscreenHolders.values.any { it.isShowing() }
    }

    /**
     * AdState is reset before the interstitial config is loaded, so the loaded values are not
     * cleared.
     */
    override fun initialize() {
        AdState.reset()
        AdState.load(remoteConfigRepo.interstitialAdConfig)
        // Restores a cooldown saved in preferences. For example, after a restart in the middle of
        // a cooldown, the flag turns true again and the timer runs only for the time left.
        startCooldownTimer()
    }

    override fun releaseAd(keyAdPlace: AdKey) {
        // Goes through the banner map only, so a full-screen place is not released here. A place
        // with no holder yet gets an empty one created and then released.
        getOrCreateBannerHolder(remoteConfigRepo.findAdPlace(keyAdPlace)).release()
    }

    /**
     * Releases the five intro and settings full-screen holders, then the two open-app holders. The
     * lookups create any holder that does not exist yet.
     */
    override fun releaseStartupAds() {
        val openAppPos = remoteConfigRepo.findAdPlace(AdKey.KEY_FULLSCREEN_OPEN_APP)
        val mainSettingPos = remoteConfigRepo.findAdPlace(AdKey.KEY_FULLSCREEN_MAIN_OPEN_SETTING)
        val backSettingPos = remoteConfigRepo.findAdPlace(AdKey.KEY_FULLSCREEN_BACK_IN_SETTING)
        val skipPos = remoteConfigRepo.findAdPlace(AdKey.KEY_FULLSCREEN_INTRO_SKIP)
        val startPos = remoteConfigRepo.findAdPlace(AdKey.KEY_FULLSCREEN_INTRO_START)
        getOrCreateFullscreenHolder(openAppPos).release()
        getOrCreateFullscreenHolder(mainSettingPos).release()
        getOrCreateFullscreenHolder(backSettingPos).release()
        getOrCreateFullscreenHolder(skipPos).release()
        getOrCreateFullscreenHolder(startPos).release()
        // Both open-app keys are resolved through the banner map, so their holders live under
        // AdKey and not under the unit id.
        val bannerPos = remoteConfigRepo.findAdPlace(AdKey.KEY_OPEN_APP)
        val resumePos = remoteConfigRepo.findAdPlace(AdKey.KEY_OPEN_APP_RESUME)
        getOrCreateBannerHolder(resumePos).release()
        getOrCreateBannerHolder(bannerPos).release()
    }

    /**
     * Counts clicks in a window that starts at the first click. If interval seconds have passed
     * since timeOfFirstAdClicked, the count restarts at 1; otherwise it grows by one. On reaching
     * max, the stored time moves cooldown seconds into the future, and isInCooldown() tests that
     * time. Example with interval 60, max 3 and cooldown 300: clicks at t=100, 120 and 130 give
     * counts 1, 2 and 3. The third click stores 430 and resets the count to 0, so ads stay blocked
     * until t=430.
     */
    override fun recordAdClick() {
        // The analytics event fires only while openAppCount is exactly 1.
        if (appPref.openAppCount == 1) {
            logFirebaseEvent(context, "count_ad_click_in_first_open")
        }
        appPref.isAppUsingNow = true
        val cooldownConfig = remoteConfigRepo.preventAdClickConfig
        val nowSeconds = TimeUtil.now()
        if (nowSeconds - appPref.timeOfFirstAdClicked >= cooldownConfig.interval) {
            appPref.adClickedCount = 1
            appPref.timeOfFirstAdClicked = nowSeconds
        } else {
            appPref.adClickedCount = appPref.adClickedCount + 1
        }
        // A click during a cooldown sees a negative gap, so the count grows from 0 instead of
        // restarting. This makes the new window run on from the cooldown's end.
        if (appPref.adClickedCount >= cooldownConfig.max) {
            appPref.timeOfFirstAdClicked = nowSeconds + cooldownConfig.cooldown
            appPref.adClickedCount = 0
            // Sets the cooldown flag at once and starts counting down to the new end time.
            startCooldownTimer()
        }
    }

    /**
     * Checks run in this order: paid ad removal or subscription, excluded device, click cooldown,
     * then the place's own disabled flag. The first one that matches blocks the place. Neither the
     * country list nor isAdDisabled() is consulted here.
     */
    override fun isAdBlocked(keyAdPlace: AdKey): Boolean {
        if (appPref.isUserPaidToRemoveAds || appPref.isUserPaidToSubscribed) return true
        if (isDeviceExcluded()) return true
        if (isInCooldown()) return true
        val position = remoteConfigRepo.findAdPlace(keyAdPlace)
        if (position.isDisabled()) return true
        return false
    }

    /** Ads are switched off in the countries the remote config lists. */
    override fun isAdDisabled(): Boolean {
        val country = Locale.getDefault().country
        // The country comes from the device's default locale and is matched without regard to
        // case.
        return remoteConfigRepo.adsDisabledCountries.any { it.equals(country, ignoreCase = true) }
    }

    private fun isDeviceExcluded(): Boolean {
        // The id from DeviceUtil.getDeviceId must match a list entry exactly.
        return remoteConfigRepo.appConfig.excludedDevices.contains(DeviceUtil.getDeviceId(context))
    }

    private fun isInCooldown(): Boolean {
        // The cooldown is active while the stored first-click time lies in the future.
        // recordAdClick() moves it forward by getCooldown() seconds when the click limit is
        // hit.
        return TimeUtil.now() < appPref.timeOfFirstAdClicked
    }

    /**
     * Reuses the holder stored under the place's key while its type still matches the config. When
     * the type differs, a holder of the new class takes the map slot. update() runs on every
     * lookup, so the holder always carries the latest position config. Types other than banner,
     * native and inline banner get a RewardedAdHolder, so callers cast only after checking
     * isNative() or isBanner().
     */
    private fun getOrCreateBannerHolder(adPositionModel: AdPositionModel): AdHolder {
        var existing = bannerHolders[adPositionModel.getKey()]
        if (existing == null || existing.getPosition().getType() != adPositionModel.getType()) {
            existing = when (adPositionModel.getType()) {
                AdType.BANNER -> BannerAdHolder(adPositionModel)
                AdType.NATIVE -> NativeAdHolder(adPositionModel)
                AdType.BANNER_INLINE -> InlineBannerAdHolder(adPositionModel)
                else -> RewardedAdHolder(adPositionModel)
            }
            bannerHolders[adPositionModel.getKey()] = existing
        }
        existing.update(adPositionModel)
        return existing
    }

    /**
     * Looks up by unit id and, unlike the banner map, never compares types, so the first place to
     * use a unit id fixes the holder class. The casts in loadAdForPlace and showFullscreenAd
     * depend on the config type agreeing with that class. update() still refreshes the position on
     * each call.
     */
    private fun getOrCreateFullscreenHolder(adPositionModel: AdPositionModel): AdHolder {
        var existing = fullscreenHolders[adPositionModel.getUnitId()]
        if (existing == null) {
            existing = when (adPositionModel.getType()) {
                AdType.INTERSTITIAL -> InterstitialAdHolder(adPositionModel)
                AdType.REWARDED_INTERSTITIAL -> RewardedInterstitialAdHolder(adPositionModel)
                AdType.REWARDED -> RewardedAdHolder(adPositionModel)
                else -> RewardedAdHolder(adPositionModel)
            }
            fullscreenHolders[adPositionModel.getUnitId()] = existing
        }
        existing.update(adPositionModel)
        return existing
    }

    /**
     * Returns false for skipped positions and otherwise passes on AdState.isAllowed() for the
     * current interstitial config. showInterstitial() shows the held ad only when this returns
     * true.
     */
    fun isAdAllowed(adPositionModel: AdPositionModel): Boolean {
        if (adPositionModel.isSkipped()) return false
        if (AdState.isAllowed(remoteConfigRepo.interstitialAdConfig)) return true
        return false
    }

    /**
     * Runs when a show is asked but the holder has no ad. If a load is running and showWhenLoaded
     * is set, the loading screen goes up and the load callback shows the ad on arrival. If a load
     * is running without that flag, the caller gets Completed at once. With no load running but
     * the flag set, a new load starts; when offline, it reports Completed and releases instead. In
     * every other case only Completed is sent.
     */
    private fun handleAdHolderFallback(activity: Activity, adHolder: AdHolder) {
        val key = adHolder.getPosition().getKey()
        when {
            adHolder.isLoading() -> {
                if (adHolder.isShowWhenLoaded()) {
                    AdInterstitialHelper.showLoading(activity)
                } else {
                    notifyFullScreenCompleted(key)
                }
            }
            adHolder.isShowWhenLoaded() -> {
                if (!DeviceUtil.isConnected(context)) {
                    notifyFullScreenCompleted(key)
                    adHolder.release()
                    return
                }
                // isSkipped false leaves showWhenLoaded as it is, so onAdLoaded will show the ad.
                // If the place has become blocked by now, loadAdForPlace returns and no event is
                // sent.
                loadAdForPlace(activity, key, false)
            }
            else -> notifyFullScreenCompleted(key)
        }
    }

    /**
     * Preloads a full-screen ad. isSkipped clears showWhenLoaded, so the ad is only cached and not
     * shown when it arrives. The holder is created and updated before the blocked check, and
     * places that are not full-screen return without loading.
     */
    override fun loadAdForPlace(activity: Activity, keyAdPlace: AdKey, isSkipped: Boolean) {
        val adPositionModel = remoteConfigRepo.findAdPlace(keyAdPlace)
        // A blocked place returns with no event.
        val holder = getOrCreateFullscreenHolder(adPositionModel)
        if (isSkipped) holder.setShowWhenLoaded(false)
        when {
            adPositionModel.isRewarded() -> {
                if (isAdBlocked(keyAdPlace)) return
                loadRewardedAd(activity, holder as RewardedAdHolder)
            }
            adPositionModel.isRewardedInterstitial() -> {
                if (isAdBlocked(keyAdPlace)) return
                loadRewardedInterstitialAd(activity, holder as RewardedInterstitialAdHolder)
            }
            adPositionModel.isInterstitial() -> {
                if (isAdBlocked(keyAdPlace)) return
                loadInterstitialIfNeed(activity, holder as InterstitialAdHolder)
            }
            else -> return
        }
    }

    /**
     * Loads or reuses the inline ad for a place, with results on bannerEvents. Banners go through
     * loadBannerAd, which asks for a collapsible layout when the place is collapsible. Other types
     * are ignored here.
     */
    override fun showAdForPlace(activity: Activity, keyAdPlace: AdKey) {
        val adPositionModel = remoteConfigRepo.findAdPlace(keyAdPlace)
        val holder = getOrCreateBannerHolder(adPositionModel)
        when {
            adPositionModel.isNative() -> loadBannerNativeAd(activity, holder as NativeAdHolder)
            adPositionModel.isBanner() -> loadBannerAd(activity, holder as BannerAdHolder)
            else -> return
        }
    }

    /**
     * Same as showAdForPlace except that banners use loadNonCollapsibleBannerAd, which turns
     * collapsible places away.
     */
    override fun showNonCollapsibleAdForPlace(activity: Activity, keyAdPlace: AdKey) {
        val adPositionModel = remoteConfigRepo.findAdPlace(keyAdPlace)
        val holder = getOrCreateBannerHolder(adPositionModel)
        when {
            adPositionModel.isNative() -> loadBannerNativeAd(activity, holder as NativeAdHolder)
            adPositionModel.isBanner() -> loadNonCollapsibleBannerAd(activity, holder as BannerAdHolder)
            else -> return
        }
    }

    /**
     * Starts the UMP flow: it emits RequestEu, asks for a consent info update, then either loads
     * the form or goes straight to onEuConsentComplete(). Every path that does not force the form
     * ends in onEuConsentComplete(), and that is where MobileAds starts. A call made while a run
     * is in progress returns at once and sends no event.
     */
    override fun requestConsent(activity: Activity, forcePopup: Boolean) {
        val consentConfig = remoteConfigRepo.requestConsentConfig
        if (consentRequesting) return
        consentRequesting = true
        scope.launch { _consentEvents.emit(ConsentEvent.RequestEu) }
        val debugSettings = ConsentDebugSettings.Builder(context).apply {
            // isDebug forces the EEA debug geography so that the form appears, and otherwise
            // non-EEA is forced. UMP applies these debug settings to the hashed test device ids
            // added below.
            if (consentConfig.isDebug) {
                setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            } else {
                setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA)
            }
            consentConfig.testDevices.forEach { addTestDeviceHashedId(it) }
        }
        val params = ConsentRequestParameters.Builder()
            .setTagForUnderAgeOfConsent(false)
            .setConsentDebugSettings(debugSettings.build())
            .build()
        consentInfo.requestConsentInfoUpdate(
            activity,
            params,
            {
                // When the config says consent is not required, the form is skipped even if UMP
                // has one ready. A failed update also carries on to SDK start through
                // onConsentRequestFailed().
                if (!consentConfig.isRequired) {
                    onEuConsentComplete()
                } else if (consentInfo.isConsentFormAvailable) {
                    displayConsentForm(activity, forcePopup)
                } else {
                    onEuConsentComplete()
                }
            },
            { onConsentRequestFailed() },
        )
    }

    /**
     * Loads the form and chooses how to end. With force, the form is shown when the status is
     * REQUIRED or OBTAINED, and closing it emits Completed without starting MobileAds. Without
     * force, it is shown only when REQUIRED, and the flow ends in onEuConsentComplete(). A forced
     * call with any other status clears the guard and emits nothing. A load error ends in
     * onEuConsentComplete().
     */
    fun displayConsentForm(activity: Activity, force: Boolean) {
        UserMessagingPlatform.loadConsentForm(
            context,
            { consentForm ->
                consentRequesting = false
                consentCompleted = true
                if (force) {
                    if (consentInfo.consentStatus == ConsentInformation.ConsentStatus.REQUIRED ||
                        consentInfo.consentStatus == ConsentInformation.ConsentStatus.OBTAINED
                    ) {
                        // ShowForm goes out before the form appears, so listeners can pause while
                        // it covers the screen.
                        scope.launch { _consentEvents.emit(ConsentEvent.ShowForm) }
                        consentForm.show(activity) { notifyConsentCompleted() }
                    }
                } else if (consentInfo.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                    scope.launch { _consentEvents.emit(ConsentEvent.ShowForm) }
                    consentForm.show(activity) { onEuConsentComplete() }
                } else {
                    onEuConsentComplete()
                }
            },
            { onEuConsentComplete() },
        )
    }

    /**
     * Emits Completed directly. Unlike onEuConsentComplete(), it neither clears consentRequesting
     * nor starts MobileAds.
     */
    private fun notifyConsentCompleted() {
        scope.launch { _consentEvents.emit(ConsentEvent.Completed) }
    }

    private fun onConsentRequestFailed() {
        onEuConsentComplete()
    }

    /**
     * Clears the request guard and starts the Mobile Ads SDK. Completed is emitted only from the
     * SDK's init callback, so listeners hear it once initialization has reported back.
     */
    private fun onEuConsentComplete() {
        consentRequesting = false
        MobileAds.initialize(context) { onMobileAdsInitialized() }
    }

    private fun onMobileAdsInitialized() {
        scope.launch { _consentEvents.emit(ConsentEvent.Completed) }
    }

    /**
     * Gates run in this order: blocked, cached ad, destroyed activity, offline. Each failing gate
     * emits FailureResource and releases the holder. A cached native ad is sent as ReadyResource
     * with no new request. Otherwise LoadingResource is emitted, even when a load is already
     * running, and only the first caller starts an AdLoader.
     */
    private fun loadBannerNativeAd(activity: Activity, adHolder: NativeAdHolder) {
        val adPlace = adHolder.getPosition().getKey()
        if (isAdBlocked(adPlace)) {
            notifyBannerNativeFailedToLoad(adPlace)
            adHolder.release()
            return
        }
        val nativePosition = adHolder.getPosition() as NativeAdPositionModel
        val loadedAd = adHolder.getNativeAd()
        if (loadedAd != null) {
            notifyBannerNativeReady(loadedAd, nativePosition.getKey(), nativePosition.getSize())
            return
        }
        if (activity.isDestroyed) {
            notifyBannerNativeFailedToLoad(adPlace)
            adHolder.release()
            return
        }
        if (!DeviceUtil.isConnected(activity)) {
            notifyBannerNativeFailedToLoad(adPlace)
            adHolder.release()
            return
        }
        notifyBannerNativeLoading(adPlace, AdType.NATIVE, nativePosition.getSize())
        // A second request during a load has already emitted Loading above and now waits for the
        // same result event.
        if (adHolder.isLoading()) return
        adHolder.setLoading(true)
        // The loader is built on the activity. The loaded ad goes to onNativeAdLoaded, an error
        // releases the holder so the next call starts afresh, and clicks feed recordAdClick().
        val loader = AdLoader.Builder(activity, adHolder.getPosition().getUnitId()).apply {
            forNativeAd { ad -> onNativeAdLoaded(adHolder, nativePosition, ad) }
            withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                    notifyBannerNativeFailedToLoad(adPlace)
                    adHolder.release()
                }
                override fun onAdClicked() {
                    super.onAdClicked()
                    recordAdClick()
                }
            })
            withNativeAdOptions(
                NativeAdOptions.Builder()
                    .setRequestMultipleImages(true)
                    .setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                    .build(),
            )
        }.build()
        loader.loadAd(buildAdRequest())
    }

    /**
     * Stores the ad in the holder before emitting, so a later loadBannerNativeAd call hands it out
     * as ReadyResource instead of loading again.
     */
    private fun onNativeAdLoaded(
        adHolder: NativeAdHolder,
        nativeAdPlace: NativeAdPositionModel,
        ad: NativeAd,
    ) {
        adHolder.setNativeAd(ad)
        notifyNativeLoaded(ad, nativeAdPlace)
    }

    /**
     * Starts an interstitial load unless an ad is already cached or a load is running. A repeat
     * call during a load only puts up the loading screen, and only when the ad should show on
     * arrival. Both callbacks are built for each load, and the content callback is attached once
     * the ad arrives.
     */
    private fun loadInterstitialIfNeed(activity: Activity, adHolder: InterstitialAdHolder) {
        if (adHolder.getInterstitialAd() != null) return
        if (adHolder.isLoading()) {
            if (adHolder.isShowWhenLoaded()) {
                AdInterstitialHelper.showLoading(activity)
            }
            return
        }
        adHolder.setLoading(true)
        val fullScreenCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                super.onAdClicked()
                val adPlaceKey = adHolder.getPosition().getKey()
                notifyFullScreenClicked(adPlaceKey)
                recordAdClick()
            }
            // A dismissal moves AdState forward (show count, minimum interval, show time), and
            // isAdAllowed() checks that state before the next interstitial. A looping place starts
            // its next load right after release.
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                val adPlaceKey = adHolder.getPosition().getKey()
                adHolder.setShowing(false)
                appPref.isShowingAd = false
                AdState.increaseShowCount()
                AdState.setMinInterval(remoteConfigRepo.interstitialAdConfig.minInterval)
                AdState.saveShowTime()
                adHolder.release()
                if (adHolder.getPosition().isLoop()) {
                    loadInterstitialIfNeed(activity, adHolder)
                }
                // Interstitials report isRewarded true with amount 0. Completed follows so that a
                // screen waiting on this place can move on.
                notifyFullScreenDismissed(adPlaceKey, true, 0)
                notifyFullScreenCompleted(adPlaceKey)
                AdInterstitialHelper.reset(activity)
            }
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                val adPlaceKey = adHolder.getPosition().getKey()
                Firebase.crashlytics.log("Interstitial failed to show ${adError.message}")
                if (adHolder.isShowWhenLoaded()) {
                    AdInterstitialHelper.reset(activity)
                }
                adHolder.release()
                if (adHolder.getPosition().isLoop()) {
                    loadInterstitialIfNeed(activity, adHolder)
                }
                notifyFullScreenFailed(adPlaceKey)
                notifyFullScreenCompleted(adPlaceKey)
            }
            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                val adPlaceKey = adHolder.getPosition().getKey()
                adHolder.setShowing(true)
                appPref.isShowingAd = true
                // The loading overlay goes up under the full-screen ad and is reset when the ad is
                // dismissed or fails to show.
                AdInterstitialHelper.showLoading(activity)
                notifyFullScreenShown(adPlaceKey)
            }
        }
        val loadCallback = object : InterstitialAdLoadCallback() {
            // Failed always goes out. Completed and the overlay reset happen only when a show was
            // waiting on this load, since a plain preload has no caller waiting for it.
            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                val adPlaceKey = adHolder.getPosition().getKey()
                notifyFullScreenFailed(adPlaceKey)
                if (adHolder.isShowWhenLoaded()) {
                    AdInterstitialHelper.reset(activity)
                    notifyFullScreenCompleted(adPlaceKey)
                }
                adHolder.release()
            }
            // The content callback is attached before anything can show the ad. If a show is
            // waiting, the flag is cleared and showInterstitial() runs, still subject to
            // isAdAllowed().
            override fun onAdLoaded(ad: InterstitialAd) {
                super.onAdLoaded(ad)
                val adPlaceKey = adHolder.getPosition().getKey()
                adHolder.setLoading(false)
                adHolder.setInterstitialAd(ad)
                adHolder.getInterstitialAd()?.setFullScreenContentCallback(fullScreenCallback)
                notifyFullScreenLoaded(adPlaceKey)
                if (adHolder.isShowWhenLoaded()) {
                    AdInterstitialHelper.reset(activity)
                    adHolder.setShowWhenLoaded(false)
                    showInterstitial(activity, adHolder)
                }
            }
        }
        InterstitialAd.load(activity, adHolder.getPosition().getUnitId(), buildAdRequest(), loadCallback)
    }

    /**
     * Uses the same gate order as the native path. A cached AdView is reused only when it has no
     * parent, meaning no layout holds it. An attached view falls through, and a new AdView
     * replaces it in the holder.
     */
    private fun loadBannerAd(activity: Activity, adHolder: BannerAdHolder) {
        val adPlace = adHolder.getPosition().getKey()
        if (isAdBlocked(adPlace)) {
            notifyBannerNativeFailedToLoad(adPlace)
            adHolder.release()
            return
        }
        val bannerPosition = adHolder.getPosition() as BannerAdPositionModel
        val existingBanner = adHolder.getBannerView()
        if (existingBanner != null && existingBanner.parent == null) {
            notifyBannerNativeReady(existingBanner, bannerPosition.getKey(), AdSizeType.BANNER)
            return
        }
        if (activity.isDestroyed) {
            notifyBannerNativeFailedToLoad(adPlace)
            adHolder.release()
            return
        }
        if (DeviceUtil.isConnected(activity)) {
            notifyBannerNativeLoading(adPlace, AdType.BANNER, AdSizeType.BANNER)
            if (adHolder.isLoading()) {
                return
            }
            adHolder.setLoading(true)
            // Picks an anchored adaptive size for the current orientation, with the width from
            // AdInterstitialHelper.getWidth.
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                activity,
                AdInterstitialHelper.getWidth(activity),
            )
            val adView = AdView(activity).apply {
                adUnitId = adHolder.getPosition().getUnitId()
                setAdSize(adSize)
                adListener = object : AdListener() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        recordAdClick()
                    }
                    // A collapsible banner keeps its holder when closed. A non-collapsible one is
                    // released, so the next call loads a new view.
                    override fun onAdClosed() {
                        super.onAdClosed()
                        if (!bannerPosition.isCollapsible()) {
                            adHolder.release()
                        }
                    }
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        super.onAdFailedToLoad(error)
                        notifyBannerNativeFailedToLoad(adPlace)
                        adHolder.release()
                    }
                    // The view is already stored in the holder, so it is emitted as
                    // SuccessResource and can be handed out again as ReadyResource while it is not
                    // attached.
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        adHolder.setLoading(false)
                        notifyBannerLoaded(this@apply, bannerPosition)
                    }
                }
            }
            adHolder.setBannerView(adView)
            val bannerView = adHolder.getBannerView()
            // Collapsible places get the collapsible extra from buildAdRequest().
            bannerView?.loadAd(buildAdRequest(bannerPosition.isCollapsible()))
            return
        }
        notifyBannerNativeFailedToLoad(adPlace)
        adHolder.release()
    }

    /**
     * Works like loadBannerAd for places that must not collapse. A collapsible place is released
     * and returns with no event, and onAdClosed always releases. Because of that early return, the
     * request built later always passes isCollapsible false.
     */
    private fun loadNonCollapsibleBannerAd(activity: Activity, adHolder: BannerAdHolder) {
        val adPlace = adHolder.getPosition().getKey()
        if (isAdBlocked(adPlace)) {
            notifyBannerNativeFailedToLoad(adPlace)
            adHolder.release()
            return
        }
        val bannerPosition = adHolder.getPosition() as BannerAdPositionModel
        // Collapsible banners are not loaded through this path
        if (bannerPosition.isCollapsible()) {
            adHolder.release()
            return
        }
        val existingBanner = adHolder.getBannerView()
        if (existingBanner != null && existingBanner.parent == null) {
            notifyBannerNativeReady(existingBanner, bannerPosition.getKey(), AdSizeType.BANNER)
            return
        }
        if (activity.isDestroyed) {
            notifyBannerNativeFailedToLoad(adPlace)
            adHolder.release()
            return
        }
        if (DeviceUtil.isConnected(activity)) {
            notifyBannerNativeLoading(adPlace, AdType.BANNER, AdSizeType.BANNER)
            if (adHolder.isLoading()) {
                return
            }
            adHolder.setLoading(true)
            val adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                activity,
                AdInterstitialHelper.getWidth(activity),
            )
            val adView = AdView(activity).apply {
                adUnitId = adHolder.getPosition().getUnitId()
                setAdSize(adSize)
                adListener = object : AdListener() {
                    override fun onAdClicked() {
                        super.onAdClicked()
                        recordAdClick()
                    }
                    override fun onAdClosed() {
                        super.onAdClosed()
                        adHolder.release()
                    }
                    override fun onAdFailedToLoad(error: LoadAdError) {
                        super.onAdFailedToLoad(error)
                        notifyBannerNativeFailedToLoad(adPlace)
                        adHolder.release()
                    }
                    override fun onAdLoaded() {
                        super.onAdLoaded()
                        adHolder.setLoading(false)
                        notifyBannerLoaded(this@apply, bannerPosition)
                    }
                }
            }
            adHolder.setBannerView(adView)
            val bannerView = adHolder.getBannerView()
            bannerView?.loadAd(buildAdRequest(bannerPosition.isCollapsible()))
            return
        }
        notifyBannerNativeFailedToLoad(adPlace)
        adHolder.release()
    }

    /**
     * Uses the same load and show wiring as the interstitial path but without AdState bookkeeping
     * or an isAdAllowed check. A repeat call during a load returns without showing the loading
     * screen.
     */
    private fun loadRewardedAd(activity: Activity, adHolder: RewardedAdHolder) {
        if (adHolder.getRewardedAd() != null) return
        if (adHolder.isLoading()) return
        adHolder.setLoading(true)
        val fullScreenCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                val adPlaceKey = adHolder.getPosition().getKey()
                notifyFullScreenClicked(adPlaceKey)
                super.onAdClicked()
                recordAdClick()
            }
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                val adPlaceKey = adHolder.getPosition().getKey()
                adHolder.setShowing(false)
                appPref.isShowingAd = false
                adHolder.release()
                if (adHolder.getPosition().isLoop()) {
                    loadRewardedAd(activity, adHolder)
                }
                AdInterstitialHelper.reset(activity)
                // isRewarded() is false unless the user earned the reward during this show,
                // because showRewarded() clears it before showing.
                notifyFullScreenDismissed(adPlaceKey, adHolder.isRewarded(), adHolder.getRewardAmount())
                notifyFullScreenCompleted(adPlaceKey)
            }
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                val adPlaceKey = adHolder.getPosition().getKey()
                Firebase.crashlytics.log("Rewarded failed to show ${adError.message}")
                adHolder.release()
                if (adHolder.getPosition().isLoop()) {
                    loadRewardedAd(activity, adHolder)
                }
                notifyFullScreenFailed(adPlaceKey)
                notifyFullScreenCompleted(adPlaceKey)
            }
            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                val adPlaceKey = adHolder.getPosition().getKey()
                adHolder.setShowing(true)
                appPref.isShowingAd = true
                AdInterstitialHelper.showLoading(activity)
                notifyFullScreenShown(adPlaceKey)
            }
        }
        val loadCallback = object : RewardedAdLoadCallback() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                val adPlaceKey = adHolder.getPosition().getKey()
                notifyFullScreenFailed(adPlaceKey)
                if (adHolder.isShowWhenLoaded()) {
                    AdInterstitialHelper.reset(activity)
                    notifyFullScreenCompleted(adPlaceKey)
                }
                adHolder.release()
            }
            override fun onAdLoaded(ad: RewardedAd) {
                super.onAdLoaded(ad)
                val adPlaceKey = adHolder.getPosition().getKey()
                adHolder.setLoading(false)
                adHolder.setRewardedAd(ad)
                adHolder.getRewardedAd()?.setFullScreenContentCallback(fullScreenCallback)
                notifyFullScreenLoaded(adPlaceKey)
                // Unlike the interstitial path, the loading overlay is not reset here before the
                // waiting show.
                if (adHolder.isShowWhenLoaded()) {
                    adHolder.setShowWhenLoaded(false)
                    showRewarded(activity, adHolder)
                }
            }
        }
        RewardedAd.load(activity, adHolder.getPosition().getUnitId(), buildAdRequest(), loadCallback)
    }

    /**
     * Follows loadRewardedAd step for step for the rewarded interstitial format. The reward is
     * recorded through onRewardedInterstitialEarned.
     */
    private fun loadRewardedInterstitialAd(activity: Activity, adHolder: RewardedInterstitialAdHolder) {
        if (adHolder.getRewardedInterstitialAd() != null) return
        if (adHolder.isLoading()) return
        adHolder.setLoading(true)
        val fullScreenCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                val adPlaceKey = adHolder.getPosition().getKey()
                notifyFullScreenClicked(adPlaceKey)
                super.onAdClicked()
                recordAdClick()
            }
            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()
                val adPlaceKey = adHolder.getPosition().getKey()
                adHolder.setShowing(false)
                appPref.isShowingAd = false
                adHolder.release()
                if (adHolder.getPosition().isLoop()) {
                    loadRewardedInterstitialAd(activity, adHolder)
                }
                AdInterstitialHelper.reset(activity)
                // As in the rewarded path, the reward flag reflects only this show, because
                // showRewardedInterstitial() cleared it before showing.
                notifyFullScreenDismissed(adPlaceKey, adHolder.isRewarded(), adHolder.getRewardAmount())
                notifyFullScreenCompleted(adPlaceKey)
            }
            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                val adPlaceKey = adHolder.getPosition().getKey()
                Firebase.crashlytics.log("RewardedInterstitial failed to show ${adError.message}")
                adHolder.release()
                if (adHolder.getPosition().isLoop()) {
                    loadRewardedInterstitialAd(activity, adHolder)
                }
                notifyFullScreenFailed(adPlaceKey)
                notifyFullScreenCompleted(adPlaceKey)
            }
            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()
                val adPlaceKey = adHolder.getPosition().getKey()
                adHolder.setShowing(true)
                appPref.isShowingAd = true
                AdInterstitialHelper.showLoading(activity)
                notifyFullScreenShown(adPlaceKey)
            }
        }
        val loadCallback = object : RewardedInterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                super.onAdFailedToLoad(error)
                val adPlaceKey = adHolder.getPosition().getKey()
                notifyFullScreenFailed(adPlaceKey)
                if (adHolder.isShowWhenLoaded()) {
                    AdInterstitialHelper.reset(activity)
                    notifyFullScreenCompleted(adPlaceKey)
                }
                adHolder.release()
            }
            override fun onAdLoaded(ad: RewardedInterstitialAd) {
                super.onAdLoaded(ad)
                val adPlaceKey = adHolder.getPosition().getKey()
                adHolder.setLoading(false)
                adHolder.setRewardedInterstitialAd(ad)
                adHolder.getRewardedInterstitialAd()?.setFullScreenContentCallback(fullScreenCallback)
                notifyFullScreenLoaded(adPlaceKey)
                if (adHolder.isShowWhenLoaded()) {
                    adHolder.setShowWhenLoaded(false)
                    showRewardedInterstitial(activity, adHolder)
                }
            }
        }
        RewardedInterstitialAd.load(activity, adHolder.getPosition().getUnitId(), buildAdRequest(), loadCallback)
    }

    override fun showFullscreenAd(activity: Activity, keyAdPlace: AdKey, isSkipped: Boolean) {
        val adPositionModel = remoteConfigRepo.findAdPlace(keyAdPlace)
        // Requested goes out first, even for a blocked place; offline and blocked requests then
        // report Completed immediately, so the caller can carry on.
        notifyFullScreenRequested(keyAdPlace)
        if (!DeviceUtil.isConnected(activity)) {
            notifyFullScreenCompleted(keyAdPlace)
            return
        }
        if (isAdBlocked(keyAdPlace)) {
            notifyFullScreenCompleted(keyAdPlace)
            return
        }
        val adHolder = getOrCreateFullscreenHolder(adPositionModel)
        // showWhenLoaded comes from the format's config disabled flag, plus isSkipped for
        // interstitials. When it is set and no ad is cached, the fallback starts or waits for a
        // load and shows the ad on arrival. When it is clear, the caller gets Completed instead.
        when {
            adPositionModel.isRewarded() -> {
                adHolder.setShowWhenLoaded(remoteConfigRepo.rewardedAdConfig.disabled)
                adHolder.update(adPositionModel)
                showRewarded(activity, adHolder as RewardedAdHolder)
            }
            adPositionModel.isRewardedInterstitial() -> {
                adHolder.setShowWhenLoaded(remoteConfigRepo.rewardedInterstitialAdConfig.disabled)
                adHolder.update(adPositionModel)
                showRewardedInterstitial(activity, adHolder as RewardedInterstitialAdHolder)
            }
            adPositionModel.isInterstitial() -> {
                adHolder.setShowWhenLoaded(remoteConfigRepo.interstitialAdConfig.disabled || isSkipped)
                adHolder.update(adPositionModel)
                showInterstitial(activity, adHolder as InterstitialAdHolder)
            }
            // A place that is not full-screen has nothing to show; the caller still goes on.
            else -> notifyFullScreenCompleted(keyAdPlace)
        }
    }

    /**
     * With a cached ad, it asks isAdAllowed() before showing. With none, it hands off to
     * handleAdHolderFallback().
     */
    private fun showInterstitial(activity: Activity, adHolder: InterstitialAdHolder) {
        val interstitialAd = adHolder.getInterstitialAd()
        if (interstitialAd != null) {
            // When AdState holds the interstitial back, only completion is reported
            if (!isAdAllowed(adHolder.getPosition())) {
                notifyFullScreenCompleted(adHolder.getPosition().getKey())
            } else {
                // Showing is set before show(), so isAdShowing() turns true at once.
                // onAdShowedFullScreenContent sets it again.
                adHolder.setShowing(true)
                appPref.isShowingAd = true
                interstitialAd.show(activity)
            }
        } else {
            handleAdHolderFallback(activity, adHolder)
        }
    }

    /**
     * Clears the reward flag before showing so an earlier reward is not reported again. No AdState
     * frequency check applies to rewarded formats.
     */
    private fun showRewarded(activity: Activity, adHolder: RewardedAdHolder) {
        val rewardedAd = adHolder.getRewardedAd()
        if (rewardedAd != null) {
            adHolder.setRewarded(false)
            adHolder.setShowing(true)
            rewardedAd.show(activity) { rewardedItem -> onRewardedEarned(adHolder, rewardedItem) }
        } else {
            handleAdHolderFallback(activity, adHolder)
        }
    }

    private fun showRewardedInterstitial(activity: Activity, adHolder: RewardedInterstitialAdHolder) {
        val rewardedInterstitialAd = adHolder.getRewardedInterstitialAd()
        if (rewardedInterstitialAd != null) {
            adHolder.setRewarded(false)
            adHolder.setShowing(true)
            rewardedInterstitialAd.show(activity) { rewardedItem -> onRewardedInterstitialEarned(adHolder, rewardedItem) }
        } else {
            handleAdHolderFallback(activity, adHolder)
        }
    }

    /**
     * The SDK calls this when the user earns the reward. The flag and amount are read when the ad
     * is dismissed.
     */
    private fun onRewardedEarned(holder: RewardedAdHolder, rewardedItem: RewardItem) {
        holder.setRewarded(true)
        holder.setRewardAmount(rewardedItem.getAmount())
    }

    private fun onRewardedInterstitialEarned(holder: RewardedInterstitialAdHolder, rewardedItem: RewardItem) {
        holder.setRewarded(true)
        holder.setRewardAmount(rewardedItem.getAmount())
    }

    /**
     * Brings the cooldown flag in line with the stored end time and, during a cooldown, runs a
     * CountDownTimer that ticks every second until then. Example: with a stored end of 430 and now
     * 400, the timer lasts 30000 ms, gives about 30 ticks, and onFinish then clears the flag.
     */
    private fun startCooldownTimer() {
        if (!isInCooldown()) {
            _cooldown.value = false
        } else {
            _cooldown.value = true
            // Cancelling first keeps a single timer when the click limit is hit again during a
            // cooldown.
            countdownTimer?.cancel()
            countdownTimer = null
            val nowSeconds = TimeUtil.now()
            val cooldownEnd = appPref.timeOfFirstAdClicked
            // The second values are multiplied by 1000 because CountDownTimer takes milliseconds.
            val millisRemaining = (cooldownEnd - nowSeconds) * 1000L
            countdownTimer = object : CountDownTimer(millisRemaining, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    // Only counts ticks; the cooldown flag changes in onFinish.
                    _cooldownTicks.value++
                }
                override fun onFinish() {
                    _cooldown.value = false
                }
            }
            countdownTimer?.start()
        }
    }

    /**
     * Like every notify helper below, it launches its own coroutine on the Main scope, so callers,
     * including SDK callbacks, never suspend on a slow collector.
     */
    private fun notifyFullScreenClicked(placeName: AdKey) {
        scope.launch {
            _fullScreenEvents.emit(FullScreenAdEvent.Clicked(placeName))
        }
    }

    /**
     * A freshly loaded native ad goes out as SuccessResource with the place's size. A reused one
     * goes out as ReadyResource from loadBannerNativeAd.
     */
    private fun notifyNativeLoaded(ad: NativeAd, nativeAdPlace: NativeAdPositionModel) {
        scope.launch {
            _bannerEvents.emit(
                AdEvent.SuccessResource(
                    nativeAdPlace.getKey(),
                    ad,
                    nativeAdPlace.getSize()
                )
            )
        }
    }

    /**
     * Completed is the event that screens waiting on a full-screen place use to move on, whether
     * an ad showed or not.
     */
    private fun notifyFullScreenCompleted(placeName: AdKey) {
        scope.launch {
            _fullScreenEvents.emit(FullScreenAdEvent.Completed(placeName))
        }
    }

    private fun notifyFullScreenDismissed(placeName: AdKey, isRewarded: Boolean, rewardAmount: Int) {
        scope.launch {
            _fullScreenEvents.emit(FullScreenAdEvent.Dismissed(placeName, isRewarded, rewardAmount))
        }
    }

    private fun notifyFullScreenLoaded(placeName: AdKey) {
        scope.launch {
            _fullScreenEvents.emit(FullScreenAdEvent.Loaded(placeName))
        }
    }

    private fun notifyFullScreenFailed(placeName: AdKey) {
        scope.launch {
            _fullScreenEvents.emit(FullScreenAdEvent.Failed(placeName))
        }
    }

    /**
     * showFullscreenAd sends this first on every call, before any connection or block check.
     */
    private fun notifyFullScreenRequested(placeName: AdKey) {
        scope.launch {
            _fullScreenEvents.emit(FullScreenAdEvent.Requested(placeName))
        }
    }

    private fun notifyFullScreenShown(keyName: AdKey) {
        scope.launch {
            _fullScreenEvents.emit(FullScreenAdEvent.Shown(keyName))
        }
    }

    private fun notifyBannerLoaded(adView: AdView, position: BannerAdPositionModel) {
        scope.launch {
            _bannerEvents.emit(AdEvent.SuccessResource(ad = adView, key = position.getKey(), size = AdSizeType.BANNER))
        }
    }

    /**
     * Reused cached ads go out as ReadyResource, kept apart from SuccessResource, which is used
     * for fresh loads.
     */
    private fun notifyBannerNativeReady(ad: Any, key: AdKey, size: AdSizeType) {
        scope.launch {
            _bannerEvents.emit(AdEvent.ReadyResource(key = key, ad = ad, size = size))
        }
    }

    private fun notifyBannerNativeFailedToLoad(key: AdKey) {
        scope.launch {
            _bannerEvents.emit(AdEvent.FailureResource(key = key))
        }
    }

    private fun notifyBannerNativeLoading(key: AdKey, adType: AdType, size: AdSizeType) {
        scope.launch {
            _bannerEvents.emit(AdEvent.LoadingResource(key = key, adType = adType, size = size))
        }
    }

    /**
     * Builds AdMob network extras: rdp is 1 while restrictDataProcessing is set, and collapsible
     * is bottom for collapsible banners. With neither, the extras bundle is empty and the request
     * is a plain one.
     */
    override fun buildAdRequest(isCollapsible: Boolean): AdRequest {
        val extras = Bundle()
        if (restrictDataProcessing) {
            extras.putInt("rdp", 1)
        }
        if (isCollapsible) {
            extras.putString("collapsible", "bottom")
        }
        return AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()
    }

    /**
     * Logs an event whose only parameter is a boolean named after the event. Any exception is
     * printed and swallowed so that click counting in recordAdClick() continues.
     */
    private fun logFirebaseEvent(context: Context, name: String) {
        try {
            val analytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply { putBoolean(name, true) }
            analytics.logEvent(name, params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object
}
