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
import util.Logger
import util.ShortcutHelper
import admanager.ConsentState
import admanager.FullScreenAdEvent
import admanager.OpenAdEvent
import adconfig.AdFormat
import adconfig.AdKey
import ext.gone
import ext.visible
import ext.isNetworkAvailable
import ext.isRtl
import helper.CountryUtils
import helper.LiveDataUtils
import helper.PermissionUtils
import network.ConnectivityLiveData
import timer.PausableCountDownTimer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.Locale
import javax.inject.Inject

class SplashScreenActivity : Hilt_SplashScreenActivity() {
    @Inject
    lateinit var sharePrefLocal: AppPreferences
    @Inject
    lateinit var inAppPurchaseManager: BillingService

    private val binding by lazy(LazyThreadSafetyMode.NONE) { SplashBinding.inflate(layoutInflater) }

    private val shortcutTargetScreen by lazy { intent?.extras?.getString("KEY_SHORTCUT_TARGET_SCREEN") }

    private var isActivityResumed: Boolean = false
    private var consentDone: Boolean = false
    private var isAdLoaded: Boolean = false
    private var isAdShowing: Boolean = false
    private var isAdClosed: Boolean = false
    private var isAdLoadFailed: Boolean = false
    private var isTimerFinished: Boolean = false

    // Time spent on the splash screen, in millis
    private var elapsedTime: Long = 0L
    private var countDownTimer: PausableCountDownTimer? = null
    private var networkDialog: NetworkUnavailableDialog? = null
    private var splashTimeout: Long = 0L
    private var minWaitTime: Long = 0L
    private var noNetworkTimeout: Long = 0L
    private var isNavigated: Boolean = false
    private var isFetchStarted: Boolean = false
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
        calculateTimes()
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelCountDown()
    }

    override fun onPause() {
        super.onPause()
        pauseCountDown()
    }

    override fun onResume() {
        super.onResume()
        resumeCountDown()
        if (sharePrefLocal.isActiveFeature2()) sharePrefLocal.setSensorWorking(true)
    }

    override fun initView() {
        observeRemoteConfig()
        checkConsent()
        observeAds()
    }

    override fun initData() {
        // Each launch increases the open count. Several branches treat a count of 1 as the first
        // open.
        sharePrefLocal.setOpenAppCount(sharePrefLocal.getOpenAppCount2() + 1)
        sharePrefLocal.setAppUsingNow(false)
        if (!targetScreen.isNullOrBlank()) {
            FirebaseHelper.logOpenFromShortcut(this)
        }
        // The bar is mirrored in right-to-left layouts so it fills in the reading direction.
        binding.progressBar.rotation = if (isRtl()) 180.0f else 0.0f
    }

    private fun setupPrefs() {
        // On the first open only, the alarm volume default is the device's maximum music-stream
        // volume.
        if (sharePrefLocal.getOpenAppCount2() == 1) {
            sharePrefLocal.setVolumePlaySound(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC))
        }
        // Any shortcut target marks this launch as coming from uninstall. onFetchRemoteComplete
        // and isCanShowPremiumVip read this flag.
        sharePrefLocal.setFromUninstall(!shortcutTargetScreen.isNullOrEmpty())
        sharePrefLocal.setOpenDeactiveFromMain(false)
        sharePrefLocal.setFromDeactivateNotify(false)
        sharePrefLocal.setOpenDontTouch(false)
        sharePrefLocal.setFetchRemoteData(false)
        sharePrefLocal.setSplashOpened(true)
        sharePrefLocal.setIdSoundSelect(0)
        sharePrefLocal.setEnableCountDown(PermissionUtils.isNotificationGranted(this).not())
        sharePrefLocal.setRequestPostNotification(isNotificationEnabled())
        SharePrefHelper.setNotificationGranted(applicationContext, PermissionUtils.isNotificationGranted(this))
        appOpenAdManager.setSplashShowing(true)
        // The deactivate shortcut turns the feature off and stops the service before anything else
        // runs.
        if (shortcutTargetScreen == Screen.FeatureDeactivateScreen.route) {
            sharePrefLocal.setActiveFeature(false)
            SharePrefHelper.setServiceEnabled(applicationContext, false)
            stopService(Intent(this, DontTouchService::class.java))
        }

        // A device-language default is stored only when no language has been saved yet.
        if (SharePrefHelper.getLanguage(applicationContext).isBlank()) {
            val language = Locale.getDefault().language
            SharePrefHelper.setLanguage(applicationContext, language)
        }
        // A failure to start the service is logged and does not block the splash.
        try {
            startServiceAudioTensor()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun isNotificationEnabled(): Boolean {
        return sharePrefLocal.isSensorDeactivate2() && sharePrefLocal.isPermissionPostNotificationDeclinedTemporary2()
    }

    private fun startServiceAudioTensor() {
        Logger.info("==> AudioClassificationService 113 ${sharePrefLocal.isActiveFeature2()}")
        // The service is started only when the feature is active and the service is not already
        // running.
        if (sharePrefLocal.isActiveFeature2()) {
            if (ServiceHelper.isServiceRunning(applicationContext).not()) {
                val outsideServiceClass = DontTouchService::class.java
                val serviceIntent = Intent(applicationContext, outsideServiceClass)
                startService(serviceIntent)
            }
        }
        // The clap-find action is broadcast 1000 ms later, whether or not the service was started
        // just now.
        appScope.launch {
            delay(1000)
            sendServiceAction(ClapAction.StartClapFindPhone.status)
        }
    }

    private fun sendServiceAction(action: String) {
        val intent = Intent(DontTouchService.ACTION_KEY)
        intent.putExtra(DontTouchService.ACTION_KEY, action)
        sendBroadcast(intent)
    }

    private fun observeNetwork() {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        LiveDataUtils.observe(this, ConnectivityLiveData(cm)) { isConnected ->
            Logger.info("==> onShowNetworkUnavailable ConnectivityLiveData: $isConnected ")
            if (sharePrefLocal.isNetworkLost() && isConnected) {
                sharePrefLocal.setNetworkLost(false)
                FirebaseHelper.logNetworkRestored(applicationContext)
            }
            // Every connectivity change closes any open dialog first. A disconnect then opens a
            // fresh one, so at most one dialog is on screen.
            sharePrefLocal.setNetworkDialogShowing(false)
            networkDialog?.dismissNow()
            if (isConnected) {
                fetchAndActive()
            } else {
                showNetworkUnavailable()
            }
        }
    }

    private fun showNetworkUnavailable() {
        if (!sharePrefLocal.isNetworkDialogShowing()) {
            val elapsed = elapsedTime
            // Only shown while the splash countdown has not started yet
            if (elapsed <= 0L) {
                Logger.debug("==> onShowNetworkUnavailable $elapsed")
                sharePrefLocal.setNetworkLost(true)
                sharePrefLocal.setNetworkDialogShowing(true)
                FirebaseHelper.logNetworkLost(applicationContext)
                networkDialog?.dismissNow()
                val dialog = NetworkUnavailableDialog()
                dialog.setOnResultListener { isConnected ->
                    if (isConnected) {
                        Logger.info("==> onShowNetworkUnavailable 1 $elapsedTime")
                    } else {
                        Logger.info("==> onShowNetworkUnavailable 2  $elapsedTime")
                        dialog.sharePrefLocal.setNetworkDialogShowing(false)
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
        // Only one remote-config fetch is started per activity, however often the network
        // reconnects or the dialog retries.
        if (!isFetchStarted) {
            isFetchStarted = true
            Logger.info("==> onShowNetworkUnavailable fetchAndActive")
            remoteConfigRepository.fetchAndActive()
        }
    }

    private fun checkConsent() {
        val consentFlow = adManager.consentFlow
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                consentFlow.collect { state ->
                    when (state) {
                        ConsentState.Error -> {
                            Logger.debug("==> consentEU Error Complete")
                            // Error and Complete are handled the same way: either one ends the
                            // consent step. Both act only after a request was made, and only once.
                            if (consentRequested && !consentDone) {
                                onRequestConsentComplete()
                            }
                        }

                        ConsentState.Complete -> {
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
        val openAdFlow = appOpenAdManager.adEventFlow
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                openAdFlow.collect { event ->
                    when (event) {
                        is OpenAdEvent.Loaded -> {
                            // Only events for the splash key change splash state. Events for other
                            // ad keys pass through this flow and are ignored.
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
        val fullScreenAdFlow = adManager.fullScreenAdFlow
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

                        is FullScreenAdEvent.LoadFailed -> {
                            if (event.key == AdKey.KEY_FULLSCREEN_OPEN_APP) {
                                onAdLoadFailed()
                                preloadNativeAds()
                            }
                        }

                        is FullScreenAdEvent.Showed -> {
                            if (event.key == AdKey.KEY_FULLSCREEN_OPEN_APP) onAdShowed()
                        }

                        is FullScreenAdEvent.Closed -> {
                            if (event.key == AdKey.KEY_FULLSCREEN_OPEN_APP) onAdClosed()
                        }

                        is FullScreenAdEvent.Impression -> {
                            // A shown full-screen splash ad leads to loading the open-app resume
                            // ad.
                            if (event.key == AdKey.KEY_FULLSCREEN_OPEN_APP) {
                                appOpenAdManager.loadAd(this@SplashScreenActivity, AdKey.KEY_OPEN_APP_RESUME)
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun observeRemoteConfig() {
        val remoteConfigFlow = remoteConfigRepository.remoteConfigFlow
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                remoteConfigFlow.collect { fetchResult ->
                    if (fetchResult == FetchResult.Loading) {
                        fetchCompleteShown = false
                        binding.progressBar.gone()
                        binding.loadingBar.visible()
                    } else if (fetchResult is FetchResult.Complete) {
                        Logger.warn("==> onShowNetworkUnavailable isFetchRemoteData Complete $isFetchStarted")
                        // Complete results are ignored until this activity has started its own
                        // fetch.
                        if (isFetchStarted) {
                            sharePrefLocal.setFetchRemoteData(fetchResult.isSuccess)
                            fetchCompleteShown = true
                            onFetchRemoteComplete()
                        }
                    }
                }
            }
        }
    }

    private fun onFetchRemoteComplete() {
        val isFeatureActive = sharePrefLocal.isActiveFeature2() && !(shortcutTargetScreen == Screen.FeatureDeactivateScreen.route)
        appScope.launch {
            delay(1000)
            ShortcutHelper.updateShortcuts(
                this@SplashScreenActivity,
                remoteConfigRepository.shortcutConfig,
                isFeatureActive
            )
        }
        // A launch from the deactivate shortcut or from uninstall skips ads and consent and goes
        // straight to MainActivity.
        if (!sharePrefLocal.isFromDeactivateShortCut() && !sharePrefLocal.isFromUninstall()) {
            calculateTimes()
            adManager.initialize()
            adManager.prepare()
            if (remoteConfigRepository.splashConfig.loadAdAfterFetch) {
                Logger.info("==> onFetchRemoteComplete ${isShowAd()}")
                if (isShowAd()) {
                    loadSplashAd()
                } else {
                    loadUninstallNativeAd()
                }
            }
            // Consent is requested only once, even if the fetch completes again.
            if (!consentRequested) {
                consentRequested = true
                adManager.requestConsent(this, false)
            }
            return
        }
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    private fun onRequestConsentComplete() {
        consentDone = true
        Logger.debug("==> onRequestConsentComplete ${isShowAd()}")
        // With loadAdAfterFetch the ad was already requested in onFetchRemoteComplete. Otherwise
        // this is where it is requested, so it is never loaded twice.
        if (!remoteConfigRepository.splashConfig.loadAdAfterFetch) {
            if (isShowAd()) {
                loadSplashAd()
            } else {
                loadUninstallNativeAd()
            }
        }
        // When paused, or when the network dialog is open, the timer is not started here.
        // resumeCountDown starts it later, because consentDone is already true.
        if (isActivityResumed && !sharePrefLocal.isNetworkDialogShowing()) {
            Logger.debug("==> startCountDownTimer onRequestConsentComplete 2")
            startCountDownTimer()
        }
    }

    private fun loadSplashAd() {
        adManager.initialize()
        val splashConfig = remoteConfigRepository.splashConfig
        if (sharePrefLocal.getOpenAppCount2() == 1) {
            // The first open uses adTypeFirstOpen and later opens use adTypeOpen. showSplashAd
            // makes the same choice, so the ad shown is the one that was loaded.
            if (splashConfig.adTypeFirstOpen == AdFormat.Type.OPEN_APP) {
                appOpenAdManager.loadAd(this, AdKey.KEY_OPEN_APP)
            } else {
                adManager.loadFullScreenAd(this, AdKey.KEY_FULLSCREEN_OPEN_APP)
            }
        } else if (splashConfig.adTypeOpen == AdFormat.Type.OPEN_APP) {
            appOpenAdManager.loadAd(this, AdKey.KEY_OPEN_APP)
        } else {
            adManager.loadFullScreenAd(this, AdKey.KEY_FULLSCREEN_OPEN_APP)
        }
    }

    private fun showSplashAd() {
        val splashConfig = remoteConfigRepository.splashConfig
        if (sharePrefLocal.getOpenAppCount2() == 1) {
            if (splashConfig.adTypeFirstOpen == AdFormat.Type.OPEN_APP) {
                appOpenAdManager.showAd(this, AdKey.KEY_OPEN_APP)
            } else {
                adManager.showFullScreenAd(this, AdKey.KEY_FULLSCREEN_OPEN_APP)
            }
        } else if (splashConfig.adTypeOpen == AdFormat.Type.OPEN_APP) {
            appOpenAdManager.showAd(this, AdKey.KEY_OPEN_APP)
        } else {
            adManager.showFullScreenAd(this, AdKey.KEY_FULLSCREEN_OPEN_APP)
        }
    }

    private fun showAdOrNext() {
        if (isShowAd()) {
            showSplashAd()
        } else {
            goToNextScreen()
        }
    }

    /**
     * Only the uninstall-confirm shortcut needs a native ad when splash ads are off.
     */
    private fun loadUninstallNativeAd() {
        if (shortcutTargetScreen == Screen.UnInstallConfirmScreen.route) {
            adManager.loadNativeAd(this, AdKey.KEY_NATIVE_BANNER_UNINSTALL_CONFIRM_BOTTOM)
        }
    }

    private fun loadMainNativeAds() {
        adManager.loadNativeAd(this, AdKey.KEY_NATIVE_BANNER_MAIN_INLINE)
        adManager.loadNativeBannerAd(this, AdKey.KEY_NATIVE_BANNER_MAIN_BOTTOM)
    }

    /**
     * Branches in the same way as getNextIntent, so the native ad preloaded is the one the next
     * screen will use.
     */
    private fun preloadNativeAds() {
        val introConfig = remoteConfigRepository.introConfig
        if (sharePrefLocal.getOpenAppCount2() > 1) {
            if (introConfig.showOnReopen) {
                if (introConfig.showLanguage) {
                    adManager.loadNativeAd(this, AdKey.KEY_NATIVE_BANNER_SELECT_LANGUAGE_BOTTOM)
                } else if (introConfig.showIntro) {
                    adManager.loadNativeAd(this, AdKey.KEY_NATIVE_BANNER_INTRO_BOTTOM)
                } else {
                    loadMainNativeAds()
                }
            } else {
                loadMainNativeAds()
            }
        } else if (introConfig.showLanguage) {
            adManager.loadNativeAd(this, AdKey.KEY_NATIVE_BANNER_SELECT_LANGUAGE_BOTTOM)
        } else if (introConfig.showIntro) {
            adManager.loadNativeAd(this, AdKey.KEY_NATIVE_BANNER_INTRO_BOTTOM)
        } else {
            loadMainNativeAds()
        }
    }

    private fun onAdClosed() {
        isAdShowing = false
        isAdClosed = true
        goToNextScreen()
    }

    private fun onAdLoaded() {
        isAdLoaded = true
        isAdLoadFailed = false
        isAdShowing = false
        isAdClosed = false
    }

    private fun onAdLoadFailed() {
        isAdLoadFailed = true
        isAdShowing = false
        isAdClosed = false
        goToNextScreen()
    }

    private fun onAdShowed() {
        isAdLoadFailed = false
        isAdShowing = true
        isAdClosed = false
    }

    /**
     * Pausing stops elapsedTime from advancing, and stops the ad from being shown, while the
     * splash is not in the foreground.
     */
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
        // Starts the countdown only when none exists yet. This covers consent finishing while the
        // activity was paused.
        if (countDownTimer == null && consentDone && !sharePrefLocal.isNetworkDialogShowing()) {
            startCountDownTimer()
        }
    }

    private fun startCountDownTimer() {
        binding.loadingBar.gone()
        binding.progressBar.visible()
        // Progress is measured in milliseconds, so max is the full timeout in ms. Ticks arrive
        // every 10 ms.
        binding.progressBar.max = splashTimeout.toInt()
        // Only one countdown runs at a time. A previous timer is cancelled before a new one is
        // made.
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
        val showAdTime = remoteConfigRepository.splashConfig.timeShowAdSeconds * 1000L
        val delayShowAd = remoteConfigRepository.splashConfig.delayShowAdMillis
        val timer = object : PausableCountDownTimer(splashTimeout, 10L) {
            override fun onTimerFinish() {
                isTimerFinished = true
                goToNextScreen()
            }

            override fun onTimerTick(millisUntilFinished: Long) {
                // Converts the remaining time into time spent on splash. For example, timeout
                // 10000 and 6500 left gives elapsedTime = 3500, which also drives the progress
                // bar.
                elapsedTime = splashTimeout - millisUntilFinished
                binding.progressBar.progress = elapsedTime.toInt()
                if (isAdLoaded) {
                    // Once a splash ad has loaded, the screen waits until showAdTime before
                    // showing it. For example, timeShowAdSeconds = 3 gives 3000 ms, so with
                    // splashTimeout = 10000 the ad is shown on the first tick where
                    // millisUntilFinished <= 7000.
                    if (elapsedTime >= showAdTime) {
                        // Cleared before showing, so one loaded ad is shown at most once.
                        isAdLoaded = false
                        runBlocking {
                            delay(delayShowAd)
                            showAdOrNext()
                        }
                    }
                    return
                }
                // Without a loaded ad, every tick retries navigation. goToNextScreen decides
                // whether to leave yet, from minWaitTime, failure state and network state.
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
        // Timer ticks, the timer finishing and ad callbacks can all call this, so only the first
        // call that passes the checks starts the next screen.
        if (isNavigated) return
        val openNextScreen = {
            isNavigated = true
            cancelCountDown()
            sharePrefLocal.setNetworkLost(false)
            sharePrefLocal.setNetworkDialogShowing(true)
            appOpenAdManager.setSplashShowing(false)
            val intent = getNextIntent()
            startActivity(intent)
            finish()
        }
        // Launches that show no ad leave at once, without waiting for timers.
        if (!isShowAd()) {
            openNextScreen()
            return
        }
        // A failed load still holds the splash until minWaitTime has passed. Later ticks bring it
        // back here.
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
        // When noNetworkTimeout is 0 this check is off. Otherwise, with no network the splash ends
        // once that many millis have passed.
        if (noNetworkTimeout > 0L && !isNetworkAvailable() && elapsedTime >= noNetworkTimeout) {
            openNextScreen()
        }
    }

    private fun getMainOrPremiumIntent(): Intent {
        return if (isCanShowPremiumVip()) {
            // Recorded whenever a premium screen is chosen as the next screen.
            isOpeningPremium = true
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
        if (shortcutTargetScreen == null) {
            val introConfig = remoteConfigRepository.introConfig
            Logger.debug("==> getNextIntent: ${sharePrefLocal.getOpenAppCount2()}- ${introConfig.showLanguage}  - ${introConfig.showIntro} ")
            if (sharePrefLocal.getOpenAppCount2() > 1) {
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
                // Skipping the language screen stores the device language as the selection.
                SharePrefHelper.setLanguageSelected(this, Locale.getDefault().language)
                intent = Intent(this, IntroAppActivity::class.java)
            } else {
                SharePrefHelper.setLanguageSelected(this, Locale.getDefault().language)
                intent = Intent(this, MainActivity::class.java)
            }
        } else {
            SharePrefHelper.setLanguageSelected(this, Locale.getDefault().language)
            intent = getMainOrPremiumIntent()
        }
        val bundle = Bundle()
        // The shortcut target is forwarded so the next screen can act on how the app was opened.
        bundle.putString("KEY_SHORTCUT_TARGET_SCREEN", targetScreen)
        intent.putExtras(bundle)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        return intent
    }

    private fun calculateTimes() {
        splashTimeout = remoteConfigRepository.splashConfig.splashTimeoutSeconds * 1000L
        // noNetworkTimeout is taken from the same minSplashTimeSeconds value as minWaitTime, but
        // it is not clamped.
        noNetworkTimeout = remoteConfigRepository.splashConfig.minSplashTimeSeconds * 1000L
        minWaitTime = remoteConfigRepository.splashConfig.minSplashTimeSeconds * 1000L
        // minWaitTime never exceeds the full splash timeout. For example, min 15 s and timeout 10
        // s gives minWaitTime = 10000.
        if (minWaitTime > splashTimeout) {
            minWaitTime = splashTimeout
        }
    }

    private fun isCanShowPremiumVip(): Boolean {
        val iapConfig = remoteConfigRepository.iapConfig
        Logger.debug("==> isCanShowPremiumVip: ${iapConfig.excludedCountries} ${CountryUtils.getCountryCode(this)}")
        // Premium is never offered to deactivate-shortcut or uninstall launches, when IAP is
        // disabled, or in an excluded country. With showFirstOpenOnly it is offered only on the
        // first open.
        if (sharePrefLocal.isFromDeactivateShortCut() || sharePrefLocal.isFromUninstall()) {
            return false
        }
        if (!iapConfig.enable) {
            return false
        }
        if (iapConfig.excludedCountries.contains(CountryUtils.getCountryCode(this))) {
            return false
        }
        return !(iapConfig.showFirstOpenOnly && sharePrefLocal.getOpenAppCount2() > 1)
    }

    /**
     * A normal launch always shows ads. A shortcut launch follows shortcutConfig.showAds.
     */
    private fun isShowAd(): Boolean {
        if (shortcutTargetScreen == null) {
            return true
        }
        return remoteConfigRepository.shortcutConfig.showAds
    }
}
