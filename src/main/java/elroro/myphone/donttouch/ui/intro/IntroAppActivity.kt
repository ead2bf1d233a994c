/*
 * An Android activity that runs a three-page intro pager, shows a native banner ad at the bottom
 * and routes the user onward after a fullscreen ad on skip or start. onCreate reads whether the
 * intro banner is enabled, requests the intro ads, wires the pager and then starts the observers.
 * A connectivity observer triggers a single remote-config fetch, and when the fetch completes the
 * ad manager is initialized and the ads are requested again. Banner events toggle the bottom
 * layout, while fullscreen events record the requested key and navigate once a skip or start ad
 * completes. The fields bannerIntroEnabled, pendingAdKey and openedFromSplash carry state between
 * these callbacks.
 */
package elroro.myphone.donttouch.ui.intro

import adapter.IntroPagerAdapter
import ads.AdEvent
import ads.FullScreenAdEvent
import ads.GoogleAdManager
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager2.widget.ViewPager2
import elroro.myphone.donttouch.ui.iap.IapPremiumActivity
import elroro.myphone.donttouch.ui.iap.IapPremiumVnActivity
import elroro.myphone.donttouch.ui.main.MainActivity
import binding.ActivityIntroBinding
import common.app.local.AppPreferences
import config.remoteconfig.data.FetchResult
import dagger.hilt.android.AndroidEntryPoint
import donttouchmyphone.antitheftalarm.iantitheft.R
import extensions.hide
import extensions.hideSystemBars
import extensions.onClick
import extensions.setStatusBarColor
import extensions.setVisible
import extensions.show
import extensions.showNativeBanner
import helper.CountryUtils
import helpers.observe
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import ads.AdKey
import network.ConnectivityLiveData
import domain.RemoteConfigRepo
import logging.AppLogger
import helpers.PackageSettingsIntents

@AndroidEntryPoint
class IntroAppActivity : Hilt_IntroAppActivity(R.layout.activity_intro_app) {

    /**
     * Runs before onCreate, so vector drawables loaded from resources work on the compat path for
     * every view this screen inflates.
     */
    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    /**
     * The first access inflates the layout, and onCreate passes the same root to setContentView,
     * so every later binding access refers to the views on screen.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ActivityIntroBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var googleAdManager: GoogleAdManager

    @Inject
    lateinit var sharePrefLocal: AppPreferences

    @Inject
    lateinit var remoteConfigRepo: RemoteConfigRepo

    /**
     * Null when the intent has no extras; it is forwarded unchanged, possibly null, in the bundle
     * built by navigateToNext.
     */
    private val shortcutTargetScreen by lazy {
        intent.extras?.getString("KEY_SHORTCUT_TARGET_SCREEN", "")
    }
    /**
     * Limits the fetch to once per activity instance: if connectivity drops and returns, the fetch
     * is not repeated.
     */
    private var connectivityTriggered = false

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // Back presses are ignored on the intro screens.
    private val backPressCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
        }
    }

    /**
     * Set once in onCreate from the remote ad-place config; both the page callback and the banner
     * event handler read it to decide between hiding and showing.
     */
    private var bannerIntroEnabled: Boolean = false
    /**
     * Set only when the premium screen is chosen and cleared in the same navigateToNext call, so
     * it marks that single outgoing intent.
     */
    private var openedFromSplash: Boolean = false

    /**
     * The last fullscreen key reported as Requested, or NONE after a skip or start completion has
     * been consumed.
     */
    private var pendingAdKey: AdKey = AdKey.NONE

    /**
     * Fetches only when preferences say remote data has not been fetched yet. For example, if the
     * app starts offline and later connects, the first true value triggers the fetch and later
     * true values are ignored.
     */
    private fun requestConnectivityCheck() {
        val cm = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val liveData = ConnectivityLiveData(cm)

        observe(liveData) { isConnected: Boolean ->
            if (isConnected) {
                if (!sharePrefLocal.isFetchRemoteData && !connectivityTriggered) {
                    AppLogger.info("==> ConnectivityLiveData Intro: $isConnected")
                    connectivityTriggered = true
                    remoteConfigRepo.fetch()
                }
            }
        }
    }

    private fun initObservers() {
        requestConnectivityCheck()

        observeRemoteConfig()

        val flow = googleAdManager.bannerEvents
        lifecycleScope.launch {
            // Collection stays active while the activity is at least CREATED, so banner events
            // still arrive while the activity is stopped in the background.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect { event ->
                    when (event) {
                        is AdEvent.LoadingResource -> {
                            // Only the bottom intro banner key is handled, and events for every
                            // other placement fall through unchanged.
                            if (event.key == AdKey.KEY_NATIVE_BANNER_INTRO_BOTTOM) {
                                binding.layoutBannerNative.hide()
                            }
                        }

                        is AdEvent.ReadyResource -> {
                            if (event.key == AdKey.KEY_NATIVE_BANNER_INTRO_BOTTOM) {
                                // Even a ready ad stays hidden when the placement is disabled in
                                // remote config.
                                if (bannerIntroEnabled) {
                                    binding.layoutBannerNative.showNativeBanner(remoteConfigRepo.introConfig.bannerForPage0)
                                    binding.layoutBannerNative.showReadyAd(event.ad, event.size)
                                } else {
                                    binding.layoutBannerNative.hide()
                                }
                            }
                        }

                        is AdEvent.FailureResource -> {
                            if (event.key == AdKey.KEY_NATIVE_BANNER_INTRO_BOTTOM) {
                                if (bannerIntroEnabled) {
                                    binding.layoutBannerNative.showNativeBanner(remoteConfigRepo.introConfig.bannerForPage0)
                                    binding.layoutBannerNative.showAdFailure()
                                } else {
                                    binding.layoutBannerNative.hide()
                                }
                            }
                        }

                        is AdEvent.SuccessResource -> {
                            // Unlike the ready and failure branches, success shows the banner
                            // without checking bannerIntroEnabled.
                            if (event.key == AdKey.KEY_NATIVE_BANNER_INTRO_BOTTOM) {
                                binding.layoutBannerNative.showAd(event.ad, event.size)
                                binding.layoutBannerNative.show()
                                binding.layoutBannerNative.showNativeBanner(remoteConfigRepo.introConfig.bannerForPage0)
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
        observeFullScreenAds()
    }

    private fun setupViewPager() {
        val fragmentManager = supportFragmentManager
        val lifecycle = lifecycle
        val adapter = IntroPagerAdapter(fragmentManager, lifecycle)
        binding.viewPager.adapter = adapter
        // With three pages, a limit of three keeps every page fragment alive, so swiping never
        // recreates a page.
        binding.viewPager.offscreenPageLimit = 3

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // The title comes from the page index. Pages 0 and 1 label the button Next and page 2
            // labels it Start, and each page applies its own banner config when the banner is
            // enabled.
            override fun onPageSelected(position: Int) {
                binding.tvTitle.text = getString(PackageSettingsIntents.titleResId(position))
                when (position) {
                    0 -> {
                        binding.tvNext.text = getString(R.string.all_next)
                        AppLogger.info("==> Intro App: $bannerIntroEnabled")
                        if (!bannerIntroEnabled) binding.layoutBannerNative.hide()
                        else binding.layoutBannerNative.showNativeBanner(remoteConfigRepo.introConfig.bannerForPage0)
                    }

                    1 -> {
                        binding.tvNext.text = getString(R.string.all_next)
                        if (!bannerIntroEnabled) binding.layoutBannerNative.hide()
                        else binding.layoutBannerNative.showNativeBanner(remoteConfigRepo.introConfig.bannerForPage1)
                    }

                    2 -> {
                        binding.tvNext.text = getString(R.string.all_start)
                        if (!bannerIntroEnabled) binding.layoutBannerNative.hide()
                        else binding.layoutBannerNative.showNativeBanner(remoteConfigRepo.introConfig.bannerForPage2)
                    }
                }
            }
        }
        )

        // The skip flag selects the indicator: when skip is enabled the skip text and the centred
        // dots are shown; otherwise only the side dots are shown.
        val isVisibleSkip = remoteConfigRepo.introConfig.skipEnabled

        binding.dotsIndicator.setViewPager(binding.viewPager)
        binding.dotsIndicatorCenter.setViewPager(binding.viewPager)

        binding.tvSkip.setVisible(isVisibleSkip)
        binding.dotsIndicator.setVisible(!isVisibleSkip)
        binding.dotsIndicatorCenter.setVisible(isVisibleSkip)

        // Skip does not navigate by itself; navigation happens when observeFullScreenAds sees the
        // matching Completed event.
        binding.tvSkip.onClick {
            googleAdManager.showFullscreenAd(this, AdKey.KEY_FULLSCREEN_INTRO_SKIP)
        }

        binding.tvNext.onClick {
            // Index 2 is the last page, so Start shows the fullscreen ad there; on any other page
            // the pager scrolls smoothly to the next page.
            if (binding.viewPager.currentItem == 2) {
                googleAdManager.showFullscreenAd(this, AdKey.KEY_FULLSCREEN_INTRO_START)
            } else {
                binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1, true)
            }
        }

        binding.tvSkip.setVisible(remoteConfigRepo.introConfig.skipEnabled)
    }

    /**
     * Checks run in order, and the first failing check returns false. For example, with
     * showFirstOpenOnly set and an openAppCount of 2, the result is false even for an unpaid user
     * outside the excluded countries.
     */
    private fun canShowPremiumVip(): Boolean {
        val premiumConfig = remoteConfigRepo.iapConfig

        val cannotRedirectPremium = premiumConfig.excludedCountries
        val countryCode = CountryUtils.getCountryCode(this)

        AppLogger.debug("==> isCanShowPremiumVip: $cannotRedirectPremium $countryCode")

        if (sharePrefLocal.isUserPaidToSubscribed || sharePrefLocal.isUserPaidToRemoveAds) return false
        if (!premiumConfig.enable) return false
        if (premiumConfig.excludedCountries.contains(CountryUtils.getCountryCode(this))) return false
        if (premiumConfig.showFirstOpenOnly && sharePrefLocal.openAppCount > 1) return false

        return true
    }

    /**
     * Navigation happens when either the pending key or the completed event's key is the intro
     * skip or start key. With the pending key at NONE and a Completed event for START, the second
     * branch still navigates, but the pending key is reset only in the first branch.
     */
    private fun observeFullScreenAds() {
        val flow = googleAdManager.fullScreenEvents
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect { event ->
                    when (event) {
                        is FullScreenAdEvent.Requested -> {
                            pendingAdKey = event.key
                        }

                        is FullScreenAdEvent.Completed -> {
                            if (pendingAdKey == AdKey.KEY_FULLSCREEN_INTRO_SKIP || pendingAdKey == AdKey.KEY_FULLSCREEN_INTRO_START) {
                                pendingAdKey = AdKey.NONE
                                navigateToNext()
                            } else if (event.key == AdKey.KEY_FULLSCREEN_INTRO_SKIP || event.key == AdKey.KEY_FULLSCREEN_INTRO_START) {
                                navigateToNext()
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * The premium branch chooses the Vietnam-specific screen only when that variant is enabled and
     * the country check matches; otherwise it uses the general premium screen, and non-premium
     * users go to the main screen.
     */
    private fun navigateToNext() {
        val intent = when {
            canShowPremiumVip() -> {
                openedFromSplash = true
                if (remoteConfigRepo.iapConfig
                        .enableVnPremium && CountryUtils.isVietnam(this)
                ) Intent(this, IapPremiumVnActivity::class.java)
                else Intent(this, IapPremiumActivity::class.java)
            }

            else -> Intent(this, MainActivity::class.java)
        }
        // The shortcut target is always passed on, and the splash-intro flag is added only on the
        // premium route.
        val bundle = Bundle().apply {
            putString("KEY_SHORTCUT_TARGET_SCREEN", shortcutTargetScreen)
            if (openedFromSplash) {
                openedFromSplash = false
                putBoolean("KEY_IS_OPEN_FROM_SPLASH_INTRO", true)
            }
        }
        intent.putExtras(bundle)
        // Clearing the task and finishing removes the intro from the back stack, so the user
        // cannot return to it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    /**
     * Requests the two main-screen native placements while the user is still on the intro pages.
     */
    private fun preLoadHomeAds() {
        AppLogger.debug("==> preLoadAllAdsHome Intro")
        googleAdManager.showAdForPlace(this, AdKey.KEY_NATIVE_BANNER_MAIN_BOTTOM)
        googleAdManager.showAdForPlace(this, AdKey.KEY_NATIVE_BANNER_MAIN_INLINE)
    }

    /**
     * Only Complete acts: it initializes the ad manager and calls loadIntroAds again, so the intro
     * ads are requested once in onCreate and again after each completed fetch.
     */
    private fun observeRemoteConfig() {
        val flow = remoteConfigRepo.stateFlow
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect { remoteConfig ->
                    when (remoteConfig) {
                        FetchResult.Loading -> {}
                        is FetchResult.Complete -> {
                            googleAdManager.initialize()
                            loadIntroAds()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Lays content out behind the system bars with a transparent status bar; onResume then handles
     * the bottom inset.
     */
    private fun setupWindow() {
        WindowCompat.setDecorFitsSystemWindows(window, false)
        supportActionBar?.hide()
        actionBar?.hide()
        this.setStatusBarColor(R.color.transparent)
    }

    /**
     * Looks up the platform navigation bar dimen by name and scales it by 1.2; for example, 48 px
     * becomes 57.6, which onResume truncates to 57.
     */
    fun getNavigationBarHeight(): Float {
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId) * 1.2f
    }

    /**
     * The skip ad is loaded only when skip is enabled, while the start ad is always loaded because
     * the last page always needs it.
     */
    private fun loadIntroAds() {
        googleAdManager.showAdForPlace(this, AdKey.KEY_NATIVE_BANNER_INTRO_BOTTOM)
        if(remoteConfigRepo.introConfig.skipEnabled)
            googleAdManager.loadAdForPlace(this, AdKey.KEY_FULLSCREEN_INTRO_SKIP, true)
        googleAdManager.loadAdForPlace(this, AdKey.KEY_FULLSCREEN_INTRO_START, true)
        preLoadHomeAds()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Read before setupViewPager because the page callback decides banner visibility from this
        // value.
        bannerIntroEnabled =
            remoteConfigRepo.findAdPlace(AdKey.KEY_NATIVE_BANNER_INTRO_BOTTOM).isEnabled

        /** Load ads before use **/
        loadIntroAds()

        onBackPressedDispatcher.addCallback(this, backPressCallback)

        setupViewPager()

        initObservers()

        setupWindow()
    }

    /**
     * Only the intro banner is released here; the main-screen placements preloaded by
     * preLoadHomeAds are left alone.
     */
    override fun onDestroy() {
        googleAdManager.releaseAd(AdKey.KEY_NATIVE_BANNER_INTRO_BOTTOM)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // Applied on every resume because the system bars can reappear after the activity leaves
        // the foreground. In the non-fullscreen case, a spacer the height of the navigation bar
        // keeps the edge-to-edge content clear of it.
        if (remoteConfigRepo.appConfig.isFullScreen) {
            this.hideSystemBars()
        } else {
            val layoutParams = LinearLayoutCompat.LayoutParams(
                LinearLayoutCompat.LayoutParams.MATCH_PARENT,
                getNavigationBarHeight().toInt()
            )
            binding.bottomSpace.layoutParams = layoutParams
        }
    }
}
