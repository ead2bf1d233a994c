/*
 * Runs the launch screen. It resets stored flags, starts the background service, waits for network
 * and a remote config fetch, and requests ad consent. It then runs a pausable countdown that may
 * show one opening ad before moving on. Control runs network observer → fetchAndActive → remote
 * config Complete → onFetchRemoteComplete → consent request → onRequestConsentComplete →
 * startCountDownTimer. Timer ticks and both ad event collectors all lead into goToNextScreen,
 * which reads the shared boolean fields to decide when to leave. A launch from a shortcut carries
 * a target screen in its extras, which changes the ad, premium and navigation choices.
 */
package elroro.myphone.donttouch.ui.splash

import android.content.Intent
import android.media.AudioManager
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import elroro.myphone.donttouch.common.fireabase.FirebaseHelper
import elroro.myphone.donttouch.common.sharepref.SharePrefHelper
import elroro.myphone.donttouch.service.ClapAction
import elroro.myphone.donttouch.service.DontTouchService
import elroro.myphone.donttouch.service.ServiceHelper
import elroro.myphone.donttouch.ui.dialog.NetworkUnavailableDialog
import elroro.myphone.donttouch.ui.iap.IapPremiumActivity
import elroro.myphone.donttouch.ui.iap.IapPremiumVnActivity
import elroro.myphone.donttouch.ui.intro.IntroAppActivity
import elroro.myphone.donttouch.ui.language.LanguageActivity
import elroro.myphone.donttouch.ui.main.MainActivity
import common.app.local.AppPreferences
import config.remoteconfig.data.FetchResult
import binding.SplashBinding
import app.screen.Screen
import billing.BillingService
import logging.AppLogger as Logger
import util.ShortcutHelper
import ads.ConsentEvent
import ads.FullScreenAdEvent
import admanager.OpenAdEvent
import adconfig.AdFormat
import ads.AdKey
import extensions.gone
import extensions.visible
import extensions.isRtl
import network.ConnectivityChecker
import helper.CountryUtils
import helpers.observe
import helper.PermissionUtils
import network.ConnectivityLiveData
import timer.PausableCountDownTimer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Locale
import javax.inject.Inject

class SplashScreenActivity : Hilt_SplashScreenActivity() {
    @Inject
    lateinit var sharePrefLocal: AppPreferences
    @Inject
    lateinit var inAppPurchaseManager: BillingService

    private val binding by lazy(LazyThreadSafetyMode.NONE) { SplashBinding.inflate(layoutInflater) }

    /**
     * Null for a normal launch. Any non-null value marks a shortcut launch, and it is compared
     * against Screen names to tell the deactivate and uninstall shortcuts apart.
     */
    private val shortcutTargetScreen by lazy { intent?.extras?.getString("KEY_SHORTCUT_TARGET_SCREEN") }

    /**
     * Follows onResume/onPause so that consent completion starts the countdown only while the
     * screen is resumed; otherwise resumeCountDown starts it later.
     */
    private var isActivityResumed: Boolean = false
    /**
     * Set once consent finishes, whether it succeeded or failed. resumeCountDown needs it before
     * it starts the timer.
     */
    private var consentDone: Boolean = false
    /**
     * Set by a load event and cleared by the first tick at or past the ad show time, so each load
     * event triggers at most one show. While it is true, ticks skip goToNextScreen.
     */
    private var isAdLoaded: Boolean = false
    private var isAdShowing: Boolean = false
    private var isAdClosed: Boolean = false
    /**
     * Together with elapsedTime ≥ minWaitTime, lets goToNextScreen leave without an ad.
     */
    private var isAdLoadFailed: Boolean = false
    /**
     * Set by onTimerFinish. Lets goToNextScreen leave when no ad is loaded or showing.
     */
    private var isTimerFinished: Boolean = false

    // Time spent on the splash screen, in millis
    private var elapsedTime: Long = 0L
    /**
     * Stays null until consent is done and the screen is resumed; resumeCountDown reads null as
     * "not started yet".
     */
    private var countDownTimer: PausableCountDownTimer? = null
    private var networkDialog: NetworkUnavailableDialog? = null
    /**
     * These three values are milliseconds, filled by calculateTimes from second values in the
     * remote config.
     */
    private var splashTimeout: Long = 0L
    private var minWaitTime: Long = 0L
    private var noNetworkTimeout: Long = 0L
    /**
     * Guards goToNextScreen so the next activity starts only once, even though ticks, timer finish
     * and ad events all call it.
     */
    private var isNavigated: Boolean = false
    /**
     * Makes fetchAndActive run once and gates Complete handling, so a result that arrives before
     * this activity's own fetch is ignored.
     */
    private var isFetchStarted: Boolean = false
    /**
     * Set just before requestConsent. Consent events seen before that are ignored, and
     * requestConsent is called at most once.
     */
    private var consentRequested: Boolean = false
    private var fetchCompleteShown: Boolean = false
    private var isOpeningPremium: Boolean = false
    private val audioManager by lazy {
        getSystemService(AUDIO_SERVICE) as AudioManager
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        actionBar?.hide()
        supportActionBar?.hide()
        inAppPurchaseManager.initialize()
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContentView(binding.root)
        setupPrefs()
        adManager.initialize()
        observeNetwork()
        // Times are computed from the splash config present now and computed again in
        // onFetchRemoteComplete once fetched values exist.
        calculateTimes()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops further ticks from touching the binding or navigating after
        // destruction.
        cancelCountDown()
    }

    override fun onPause() {
        super.onPause()
        // The timer is paused rather than cancelled, so resumeCountDown can continue it.
        pauseCountDown()
    }

    override fun onResume() {
        super.onResume()
        resumeCountDown()
        if (sharePrefLocal.isActiveFeature) sharePrefLocal.isSensorWorking = true
    }

    override fun initView() {
        // Each collector uses repeatOnLifecycle with CREATED, so events are still handled while
        // the screen is paused.
        observeRemoteConfig()
        checkConsent()
        observeAds()
    }

    override fun initData() {
        // Read by ad selection, native preloading, premium checks and navigation; a value of 1
        // means first open.
        sharePrefLocal.openAppCount += 1
        sharePrefLocal.isAppUsingNow = false
        if (!targetScreen.isNullOrBlank()) {
            FirebaseHelper.logOpenFromShortcut(this)
        }
        // Flips the progress bar for right-to-left layouts so it fills from the reading start.
        binding.progressBar.rotation = if (isRtl()) 180.0f else 0.0f
    }

    private fun setupPrefs() {
        // On first open only, the default sound volume becomes the device's maximum music-stream
        // volume.
        if (sharePrefLocal.openAppCount == 1) {
            sharePrefLocal.volumePlaySound = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        }
        // True for any non-empty shortcut target, not only the uninstall one. While it is true,
        // onFetchRemoteComplete skips ads and consent and goes straight to MainActivity.
        sharePrefLocal.isFromUninstall = !shortcutTargetScreen.isNullOrEmpty()
        sharePrefLocal.isOpenDeactiveFromMain = false
        sharePrefLocal.isFromDeactivateNotify = false
        sharePrefLocal.isOpenDontTouch = false
        sharePrefLocal.isFetchRemoteData = false
        sharePrefLocal.isSplashOpened = true
        sharePrefLocal.idSoundSelect = 0
        // The countdown flag is on exactly when notification permission is not granted.
        sharePrefLocal.isEnableCountDown = PermissionUtils.isNotificationGranted(this).not()
        sharePrefLocal.isRequestPostNotificationPermissionNow = isNotificationEnabled()
        SharePrefHelper.setNotificationGranted(applicationContext, PermissionUtils.isNotificationGranted(this))
        // App-open ads are suppressed while the splash runs; openNextScreen lifts the suppression.
        appOpenAdManager.setSuppressAppOpen(true)
        // The deactivate shortcut turns the feature off in both stores and stops the service.
        // Because isActiveFeature is now false, startServiceAudioTensor below does not restart it.
        if (shortcutTargetScreen == Screen.FeatureDeactivateScreen.screenName) {
            sharePrefLocal.isActiveFeature = false
            SharePrefHelper.setServiceEnabled(applicationContext, false)
            stopService(Intent(this, DontTouchService::class.java))
        }

        // An empty stored language falls back to the device locale language, e.g. "en".
        if (SharePrefHelper.getLanguage(applicationContext).isBlank()) {
            val language = Locale.getDefault().language
            SharePrefHelper.setLanguage(applicationContext, language)
        }
        // Any exception from starting the service is printed and does not abort the rest of setup.
        try {
            startServiceAudioTensor()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isNotificationEnabled(): Boolean {
        // True only when the sensor was deactivated and the post-notification permission was
        // declined temporarily.
        return sharePrefLocal.isSensorDeactivate && sharePrefLocal.isPermissionPostNotificationDeclinedTemporary
    }

    private fun startServiceAudioTensor() {
        Logger.info("==> AudioClassificationService 113 ${sharePrefLocal.isActiveFeature}")
        if (sharePrefLocal.isActiveFeature) {
            // Starts the service only when the feature is on and the service is not already
            // running.
            if (ServiceHelper.isServiceRunning(applicationContext).not()) {
                val outsideServiceClass = DontTouchService::class.java
                val serviceIntent = Intent(applicationContext, outsideServiceClass)
                startService(serviceIntent)
            }
        }
        // The start broadcast is sent one second later on appScope, after any service start above,
        // whether or not a service was started here.
        appScope.launch {
            delay(1000)
            sendServiceAction(ClapAction.StartClapFindPhone.status)
        }
    }

    private fun sendServiceAction(action: String) {
        // The same ACTION_KEY string serves as both the broadcast action and the key of the extra
        // that carries the action value.
        val intent = Intent(DontTouchService.ACTION_KEY)
        intent.putExtra(DontTouchService.ACTION_KEY, action)
        sendBroadcast(intent)
    }

    private fun observeNetwork() {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        // Each change first clears the popup flag and closes any open dialog, so at most one
        // dialog exists. A connected state leads to the one-time fetch; a disconnected state may
        // reopen the dialog.
        observe(ConnectivityLiveData(cm)) { isConnected ->
            Logger.info("==> onShowNetworkUnavailable ConnectivityLiveData: $isConnected ")
            // Logs a restore only if an earlier loss was recorded.
            if (sharePrefLocal.isShowRequestNetwork && isConnected) {
                sharePrefLocal.isShowRequestNetwork = false
                FirebaseHelper.logNetworkRestored(applicationContext)
            }
            sharePrefLocal.isShowPopupNetwork = false
            networkDialog?.dismissNow()
            if (isConnected) {
                fetchAndActive()
            } else {
                showNetworkUnavailable()
            }
        }
    }

    private fun showNetworkUnavailable() {
        if (!sharePrefLocal.isShowPopupNetwork) {
            val elapsed = elapsedTime
            // Only shown while the splash countdown has not started yet
            if (elapsed <= 0L) {
                Logger.debug("==> onShowNetworkUnavailable $elapsed")
                // Both flags are raised before showing. isShowPopupNetwork blocks a second dialog
                // and keeps consent completion and resumeCountDown from starting the timer.
                sharePrefLocal.isShowRequestNetwork = true
                sharePrefLocal.isShowPopupNetwork = true
                FirebaseHelper.logNetworkLost(applicationContext)
                networkDialog?.dismissNow()
                val dialog = NetworkUnavailableDialog()
                // A false result clears the popup flag and starts the fetch anyway, so the splash
                // can proceed offline. A true result only logs and leaves the fetch to the
                // connectivity observer.
                dialog.resultCallback = { isConnected ->
                    if (isConnected) {
                        Logger.info("==> onShowNetworkUnavailable 1 $elapsedTime")
                    } else {
                        Logger.info("==> onShowNetworkUnavailable 2  $elapsedTime")
                        dialog.sharePrefLocal.isShowPopupNetwork = false
                        networkDialog?.dismissNow()
                        fetchAndActive()
                    }
                }
                networkDialog = dialog
                dialog.show(supportFragmentManager, "network")
            }
        }
    }

    private fun fetchAndActive() {
        if (!isFetchStarted) {
            isFetchStarted = true
            Logger.info("==> onShowNetworkUnavailable fetchAndActive")
            // The result arrives through remoteConfigRepository.stateFlow in observeRemoteConfig,
            // not as a return value.
            remoteConfigRepository.fetch()
        }
    }

    private fun checkConsent() {
        val consentFlow = adManager.consentEvents
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                consentFlow.collect { state ->
                    when (state) {
                        // Error is handled like Completed, so a failed consent request still moves
                        // the splash forward. Both act only after this activity has requested
                        // consent and before consent is done.
                        ConsentEvent.Error -> {
                            Logger.debug("==> consentEU Error Complete")
                            if (consentRequested && !consentDone) {
                                onRequestConsentComplete()
                            }
                        }

                        ConsentEvent.Completed -> {
                            if (consentRequested && !consentDone) {
                                onRequestConsentComplete()
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun observeAds() {
        val openAdFlow = appOpenAdManager.events
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                openAdFlow.collect { event ->
                    when (event) {
                        is OpenAdEvent.Loaded -> {
                            // Each ad source filters by its own key and feeds the same four
                            // handlers, so the flags do not depend on which format was used.
                            // Native ads are preloaded after either a load or a failure.
                            if (event.key == AdKey.KEY_OPEN_APP) {
                                onAdLoaded()
                                preloadNativeAds()
                            }
                        }

                        is OpenAdEvent.LoadFailed -> {
                            if (event.key == AdKey.KEY_OPEN_APP) {
                                onAdLoadFailed()
                                preloadNativeAds()
                            }
                        }

                        is OpenAdEvent.Showed -> {
                            if (event.key == AdKey.KEY_OPEN_APP) onAdShowed()
                        }

                        is OpenAdEvent.Closed -> {
                            if (event.key == AdKey.KEY_OPEN_APP) onAdClosed()
                        }

                        else -> {}
                    }
                }
            }
        }
        // For fullscreen ads, Completed counts as the close that lets the splash navigate.
        // Dismissed only requests a resume open-app ad.
        val fullScreenAdFlow = adManager.fullScreenEvents
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                fullScreenAdFlow.collect { event ->
                    when (event) {
                        is FullScreenAdEvent.Loaded -> {
                            if (event.key == AdKey.KEY_FULLSCREEN_OPEN_APP) {
                                onAdLoaded()
                                preloadNativeAds()
                            }
                        }

                        is FullScreenAdEvent.Failed -> {
                            if (event.key == AdKey.KEY_FULLSCREEN_OPEN_APP) {
                                onAdLoadFailed()
                                preloadNativeAds()
                            }
                        }

                        is FullScreenAdEvent.Shown -> {
                            if (event.key == AdKey.KEY_FULLSCREEN_OPEN_APP) onAdShowed()
                        }

                        is FullScreenAdEvent.Completed -> {
                            if (event.key == AdKey.KEY_FULLSCREEN_OPEN_APP) onAdClosed()
                        }

                        is FullScreenAdEvent.Dismissed -> {
                            if (event.key == AdKey.KEY_FULLSCREEN_OPEN_APP) {
                                appOpenAdManager.fetchAd(this@SplashScreenActivity, AdKey.KEY_OPEN_APP_RESUME)
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun observeRemoteConfig() {
        val remoteConfigFlow = remoteConfigRepository.stateFlow
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                remoteConfigFlow.collect { fetchResult ->
                    if (fetchResult == FetchResult.Loading) {
                        fetchCompleteShown = false
                        binding.progressBar.gone()
                        binding.loadingBar.visible()
                    } else if (fetchResult is FetchResult.Complete) {
                        Logger.warn("==> onShowNetworkUnavailable isFetchRemoteData Complete $isFetchStarted")
                        if (isFetchStarted) {
                            // Stores whether the fetch succeeded. A failed fetch still continues
                            // through onFetchRemoteComplete.
                            sharePrefLocal.isFetchRemoteData = fetchResult.isSuccess
                            fetchCompleteShown = true
                            onFetchRemoteComplete()
                        }
                    }
                }
            }
        }
    }

    private fun onFetchRemoteComplete() {
        // Shortcuts are built as inactive for a deactivate-shortcut launch, even though setupPrefs
        // already cleared isActiveFeature.
        val isFeatureActive = sharePrefLocal.isActiveFeature && !(shortcutTargetScreen == Screen.FeatureDeactivateScreen.screenName)
        appScope.launch {
            delay(1000)
            ShortcutHelper.updateShortcuts(
                this@SplashScreenActivity,
                remoteConfigRepository.shortcutConfig,
                isFeatureActive
            )
        }
        // Normal path: refresh the timings and ad setup with the fetched config, load the splash
        // ad now if loadAdAfterFetch is set, and request consent once. The timer waits for
        // consent. Deactivate or uninstall shortcut launches instead open MainActivity with the
        // target and finish, with no ad or countdown.
        if (!sharePrefLocal.isFromDeactivateShortCut && !sharePrefLocal.isFromUninstall) {
            calculateTimes()
            adManager.initialize()
            adManager.releaseStartupAds()
            if (remoteConfigRepository.splashConfig.loadAdAfterFetch) {
                Logger.info("==> onFetchRemoteComplete ${isShowAd()}")
                if (isShowAd()) {
                    loadSplashAd()
                } else {
                    loadUninstallNativeAd()
                }
            }
            if (!consentRequested) {
                consentRequested = true
                adManager.requestConsent(this, false)
            }
            return
        }
        startActivity(Intent(this, MainActivity::class.java).putExtra("KEY_SHORTCUT_TARGET_SCREEN", shortcutTargetScreen))
        finish()
    }

    private fun onRequestConsentComplete() {
        consentDone = true
        Logger.debug("==> onRequestConsentComplete ${isShowAd()}")
        // Works with onFetchRemoteComplete so that exactly one of the two loads the splash ad,
        // chosen by loadAdAfterFetch.
        if (!remoteConfigRepository.splashConfig.loadAdAfterFetch) {
            if (isShowAd()) {
                loadSplashAd()
            } else {
                loadUninstallNativeAd()
            }
        }
        // If the screen is not resumed or a network popup is up, starting the timer is left to
        // resumeCountDown.
        if (isActivityResumed && !sharePrefLocal.isShowPopupNetwork) {
            Logger.debug("==> startCountDownTimer onRequestConsentComplete 2")
            startCountDownTimer()
        }
    }

    private fun loadSplashAd() {
        adManager.initialize()
        val splashConfig = remoteConfigRepository.splashConfig
        // On first open (openAppCount 1) the format comes from adTypeFirstOpen, on later opens
        // from adTypeOpen. OPEN_APP loads through appOpenAdManager and any other format loads a
        // fullscreen ad. showSplashAd repeats this choice so it shows what was loaded.
        if (sharePrefLocal.openAppCount == 1) {
            if (splashConfig.adTypeFirstOpen == AdFormat.Type.OPEN_APP) {
                appOpenAdManager.fetchAd(this, AdKey.KEY_OPEN_APP)
            } else {
                adManager.loadAdForPlace(this, AdKey.KEY_FULLSCREEN_OPEN_APP, true)
            }
        } else if (splashConfig.adTypeOpen == AdFormat.Type.OPEN_APP) {
            appOpenAdManager.fetchAd(this, AdKey.KEY_OPEN_APP)
        } else {
            adManager.loadAdForPlace(this, AdKey.KEY_FULLSCREEN_OPEN_APP, true)
        }
    }

    private fun showSplashAd() {
        val splashConfig = remoteConfigRepository.splashConfig
        if (sharePrefLocal.openAppCount == 1) {
            if (splashConfig.adTypeFirstOpen == AdFormat.Type.OPEN_APP) {
                appOpenAdManager.showAdIfAvailable(this, AdKey.KEY_OPEN_APP)
            } else {
                adManager.showFullscreenAd(this, AdKey.KEY_FULLSCREEN_OPEN_APP)
            }
        } else if (splashConfig.adTypeOpen == AdFormat.Type.OPEN_APP) {
            appOpenAdManager.showAdIfAvailable(this, AdKey.KEY_OPEN_APP)
        } else {
            adManager.showFullscreenAd(this, AdKey.KEY_FULLSCREEN_OPEN_APP)
        }
    }

    /**
     * Called only from the timer after an ad has loaded. For a launch with ads off, it navigates
     * instead.
     */
    private fun showAdOrNext() {
        if (isShowAd()) {
            showSplashAd()
        } else {
            goToNextScreen()
        }
    }

    private fun loadUninstallNativeAd() {
        // Only the uninstall shortcut gets its native banner prepared here.
        if (shortcutTargetScreen == Screen.UnInstallConfirmScreen.screenName) {
            adManager.showAdForPlace(this, AdKey.KEY_NATIVE_BANNER_UNINSTALL_CONFIRM_BOTTOM)
        }
    }

    private fun loadMainNativeAds() {
        adManager.showAdForPlace(this, AdKey.KEY_NATIVE_BANNER_MAIN_INLINE)
        adManager.showAdForPlace(this, AdKey.KEY_NATIVE_BANNER_MAIN_BOTTOM)
    }

    /**
     * Picks the native banner from the same intro-config branches that getNextIntent uses without
     * a shortcut target: language screen first, then intro, else the main inline and bottom
     * banners. On reopen with showOnReopen false, it goes straight to the main banners.
     */
    private fun preloadNativeAds() {
        val introConfig = remoteConfigRepository.introConfig
        if (sharePrefLocal.openAppCount > 1) {
            if (introConfig.showOnReopen) {
                if (introConfig.showLanguage) {
                    adManager.showAdForPlace(this, AdKey.KEY_NATIVE_BANNER_SELECT_LANGUAGE_BOTTOM)
                } else if (introConfig.showIntro) {
                    adManager.showAdForPlace(this, AdKey.KEY_NATIVE_BANNER_INTRO_BOTTOM)
                } else {
                    loadMainNativeAds()
                }
            } else {
                loadMainNativeAds()
            }
        } else if (introConfig.showLanguage) {
            adManager.showAdForPlace(this, AdKey.KEY_NATIVE_BANNER_SELECT_LANGUAGE_BOTTOM)
        } else if (introConfig.showIntro) {
            adManager.showAdForPlace(this, AdKey.KEY_NATIVE_BANNER_INTRO_BOTTOM)
        } else {
            loadMainNativeAds()
        }
    }

    private fun onAdClosed() {
        isAdShowing = false
        // Setting isAdClosed satisfies goToNextScreen's closed-ad case.
        isAdClosed = true
        goToNextScreen()
    }

    private fun onAdLoaded() {
        // Marks an ad as ready; the next tick at or past the show time consumes this flag.
        isAdLoaded = true
        isAdLoadFailed = false
        isAdShowing = false
        isAdClosed = false
    }

    private fun onAdLoadFailed() {
        isAdLoadFailed = true
        isAdShowing = false
        isAdClosed = false
        // Leaves at once only if minWaitTime has passed. Otherwise later ticks retry, since
        // isAdLoaded is false.
        goToNextScreen()
    }

    private fun onAdShowed() {
        isAdLoadFailed = false
        isAdShowing = true
        isAdClosed = false
    }

    private fun pauseCountDown() {
        isActivityResumed = false
        if (countDownTimer?.isRunning() == true) {
            countDownTimer?.pause()
        }
    }

    private fun resumeCountDown() {
        isActivityResumed = true
        if (countDownTimer?.isPaused() == true) {
            countDownTimer?.resume()
        }
        Logger.warn("==> startCountDownTimer onResumeApp $elapsedTime")
        // Starts the timer when consent completed while paused or behind a network popup; null
        // means it has not started yet.
        if (countDownTimer == null && consentDone && !sharePrefLocal.isShowPopupNetwork) {
            startCountDownTimer()
        }
    }

    private fun startCountDownTimer() {
        binding.loadingBar.gone()
        binding.progressBar.visible()
        // Progress is in milliseconds: with a max of 10000 and 2500 elapsed, the bar is a quarter
        // full.
        binding.progressBar.max = splashTimeout.toInt()
        // Any previous timer is cancelled so that only one timer drives the flags.
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        // For example, timeShowAdSeconds 3 gives 3000. The first tick with elapsedTime ≥ 3000 and
        // an ad loaded schedules the show after delayShowAdMillis.
        val showAdTime = remoteConfigRepository.splashConfig.timeShowAdSeconds * 1000L
        val delayShowAd = remoteConfigRepository.splashConfig.delayShowAdMillis
        // Ticks every 10 ms across the whole splashTimeout.
        val timer = object : PausableCountDownTimer(splashTimeout, 10L) {
            override fun onTimerFinish() {
                isTimerFinished = true
                goToNextScreen()
            }

            override fun onTimerTick(millisUntilFinished: Long) {
                // Counts up from the remaining time: splashTimeout 10000 with 7500 left gives
                // 2500.
                elapsedTime = splashTimeout - millisUntilFinished
                binding.progressBar.progress = elapsedTime.toInt()
                if (isAdLoaded) {
                    if (elapsedTime >= showAdTime) {
                        // Cleared before the delay so later ticks don't schedule the show again;
                        // from then on, ticks fall through to goToNextScreen.
                        isAdLoaded = false
                        lifecycleScope.launch {
                            delay(delayShowAd)
                            showAdOrNext()
                        }
                    }
                    return
                }
                // Runs on every tick while no ad is loaded, so goToNextScreen rechecks its
                // conditions about every 10 ms.
                goToNextScreen()
            }
        }
        countDownTimer = timer
        timer.start()
    }

    private fun cancelCountDown() {
        try {
            countDownTimer?.cancel()
            countDownTimer = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun goToNextScreen() {
        if (isNavigated) return
        // Marks navigation and stops the timer. It sets isShowPopupNetwork so no network dialog
        // opens during the exit, re-enables app-open ads, then starts the next screen and
        // finishes.
        val openNextScreen = {
            isNavigated = true
            cancelCountDown()
            sharePrefLocal.isShowRequestNetwork = false
            sharePrefLocal.isShowPopupNetwork = true
            appOpenAdManager.setSuppressAppOpen(false)
            val intent = getNextIntent()
            startActivity(intent)
            finish()
        }
        // Leave conditions, in order: ads off for this launch; an ad load failure once minWaitTime
        // has passed (a failure at 2000 with minWaitTime 5000 leaves on the tick at 5000); timer
        // finished with no ad loaded or showing; ad closed; offline for at least a positive
        // noNetworkTimeout. Otherwise it returns and waits for the next call.
        if (!isShowAd()) {
            openNextScreen()
            return
        }
        if (elapsedTime >= minWaitTime && isAdLoadFailed) {
            openNextScreen()
            return
        }
        if (isTimerFinished && !isAdLoaded && !isAdShowing) {
            openNextScreen()
            return
        }
        if (isAdClosed) {
            openNextScreen()
            return
        }
        if (noNetworkTimeout > 0L && !ConnectivityChecker.isConnected(this) && elapsedTime >= noNetworkTimeout) {
            openNextScreen()
        }
    }

    private fun getMainOrPremiumIntent(): Intent {
        return if (isCanShowPremiumVip()) {
            isOpeningPremium = true
            // The Vietnam variant needs both the config switch and the Vietnam country check;
            // otherwise the standard premium screen opens.
            if (remoteConfigRepository.iapConfig.enableVnPremium && CountryUtils.isVietnam(this)) {
                Intent(applicationContext, IapPremiumVnActivity::class.java)
            } else {
                Intent(applicationContext, IapPremiumActivity::class.java)
            }
        } else {
            Intent(this, MainActivity::class.java)
        }
    }

    private fun getNextIntent(): Intent {
        val intent: Intent
        // Without a shortcut target, first open goes to language, else intro, else main or
        // premium. Later opens follow the same order only when showOnReopen is set. A shortcut
        // launch always goes to main or premium.
        if (shortcutTargetScreen == null) {
            val introConfig = remoteConfigRepository.introConfig
            Logger.debug("==> getNextIntent: ${sharePrefLocal.openAppCount}- ${introConfig.showLanguage}  - ${introConfig.showIntro} ")
            if (sharePrefLocal.openAppCount > 1) {
                if (introConfig.showOnReopen) {
                    if (introConfig.showLanguage) {
                        intent = Intent(this, LanguageActivity::class.java)
                    } else if (introConfig.showIntro) {
                        intent = Intent(this, IntroAppActivity::class.java)
                    } else {
                        intent = getMainOrPremiumIntent()
                    }
                } else {
                    intent = getMainOrPremiumIntent()
                }
            } else if (introConfig.showLanguage) {
                intent = Intent(this, LanguageActivity::class.java)
            } else if (introConfig.showIntro) {
                // When the language screen is skipped, the device language is recorded as the
                // selected one.
                SharePrefHelper.setLanguageSelected(this, Locale.getDefault().language)
                intent = Intent(this, IntroAppActivity::class.java)
            } else {
                SharePrefHelper.setLanguageSelected(this, Locale.getDefault().language)
                intent = getMainOrPremiumIntent()
            }
        } else {
            SharePrefHelper.setLanguageSelected(this, Locale.getDefault().language)
            intent = getMainOrPremiumIntent()
        }
        val bundle = Bundle()
        bundle.putString("KEY_SHORTCUT_TARGET_SCREEN", targetScreen)
        intent.putExtras(bundle)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return intent
    }

    private fun calculateTimes() {
        // For example, splashTimeoutSeconds 8 and minSplashTimeSeconds 10 give splashTimeout 8000,
        // noNetworkTimeout 10000, and minWaitTime clamped to 8000. noNetworkTimeout itself is not
        // clamped.
        splashTimeout = remoteConfigRepository.splashConfig.splashTimeoutSeconds * 1000L
        noNetworkTimeout = remoteConfigRepository.splashConfig.minSplashTimeSeconds * 1000L
        minWaitTime = remoteConfigRepository.splashConfig.minSplashTimeSeconds * 1000L
        if (minWaitTime > splashTimeout) {
            minWaitTime = splashTimeout
        }
    }

    private fun isCanShowPremiumVip(): Boolean {
        val iapConfig = remoteConfigRepository.iapConfig
        Logger.debug("==> isCanShowPremiumVip: ${iapConfig.excludedCountries} ${CountryUtils.getCountryCode(this)}")
        // Premium is skipped for deactivate or uninstall shortcut launches, when IAP is off, for
        // excluded country codes, and on any open after the first when showFirstOpenOnly is set.
        if (sharePrefLocal.isFromDeactivateShortCut || sharePrefLocal.isFromUninstall) {
            return false
        }
        if (!iapConfig.enable) {
            return false
        }
        if (iapConfig.excludedCountries.contains(CountryUtils.getCountryCode(this))) {
            return false
        }
        return !(iapConfig.showFirstOpenOnly && sharePrefLocal.openAppCount > 1)
    }

    /**
     * A normal launch always shows ads. A shortcut launch follows its shortcut's showAds flag.
     */
    private fun isShowAd(): Boolean {
        if (shortcutTargetScreen == null) {
            return true
        }
        val shortcutConfig = remoteConfigRepository.shortcutConfig
        // Any shortcut target other than the uninstall one uses showAdsDeactivate.
        return if (shortcutTargetScreen == Screen.UnInstallConfirmScreen.screenName) shortcutConfig.showAdsUninstall else shortcutConfig.showAdsDeactivate
    }
}
