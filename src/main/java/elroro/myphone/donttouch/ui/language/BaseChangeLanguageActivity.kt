/*
 * Shows a language picker, saves and applies the chosen locale, then either finishes or, when
 * opened from the splash flow, moves on to an intro, purchase or main screen. onCreate builds the
 * list once: the saved or device language is checked and moved to an index set by remote config.
 * Either confirm control reads the checked row, stores its code and applies it as the app locale
 * before navigating. Meanwhile a connectivity observer triggers at most one remote config fetch
 * per instance, and the fetch result initializes ads and requests banners whose load events drive
 * the bottom native banner.
 */
package elroro.myphone.donttouch.ui.language

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.LocaleList

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager

import elroro.myphone.donttouch.common.sharepref.SharePrefHelper
import elroro.myphone.donttouch.ui.adapter.language.LanguageAdapter
import elroro.myphone.donttouch.ui.iap.IapPremiumActivity
import elroro.myphone.donttouch.ui.iap.IapPremiumVnActivity
import elroro.myphone.donttouch.ui.intro.IntroAppActivity
import elroro.myphone.donttouch.ui.main.MainActivity

import ads.AdKey
import ads.GoogleAdManager
import common.app.local.AppPreferences
import config.remoteconfig.data.FetchResult
import binding.ChangeLanguageBinding
import delegates.autoCleared
import donttouchmyphone.antitheftalarm.iantitheft.R
import ads.AdEvent
import util.AppExecutors
import helper.CountryUtils
import helpers.observe
import app.sound.LanguageItem
import app.sound.LanguageCatalog
import logging.AppLogger
import network.ConnectivityLiveData
import domain.RemoteConfigRepo
import utils.EdgeToEdgeUtils
import extensions.hide
import extensions.isRtl
import extensions.onClick
import extensions.setVisible
import extensions.show

import kotlin.system.exitProcess

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import javax.inject.Inject

abstract class BaseChangeLanguageActivity :
    Hilt_BaseChangeLanguageActivity(R.layout.activity_change_language) {
    @Inject
    lateinit var googleAdManager: GoogleAdManager

    @Inject
    lateinit var remoteConfigRepo: RemoteConfigRepo

    @Inject
    lateinit var appExecutors: AppExecutors

    @Inject
    lateinit var sharePrefLocal: AppPreferences

    @Inject
    lateinit var localPref: AppPreferences

    /**
     * Set on the first connected callback that triggers a fetch, so later reconnects within this
     * instance never fetch again.
     */
    private var networkHandled = false
    private var premiumOpened = false

    /**
     * Read once on first access, so a later remote config change does not alter the edge-to-edge
     * mode of this instance.
     */
    private val edgeToEdgeFlag: Boolean by lazy {
        remoteConfigRepo.appConfig.isFullScreen
    }

    /**
     * Unsynchronized lazy, so it relies on being touched from the main thread; the first access is
     * setContentView in onCreate.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ChangeLanguageBinding.inflate(layoutInflater) }
    /**
     * Created in setupViews, while loadLanguageList and both confirm handlers read it, so
     * setupViews must run before them.
     */
    private var languageAdapter by autoCleared<LanguageAdapter>()

    /**
     * Enabled from construction, so it consumes every back press: from the splash flow back does
     * nothing, otherwise it finishes the screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (!isOpenFromSplash()) finish()
        }
    }

    init {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
    }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Runs on confirm before the checked language is stored and applied.
     */
    abstract fun onLanguageSelected()
    /**
     * Read for back handling, the back icon, toolbar padding and navigation; true selects the
     * splash-flow behavior everywhere.
     */
    abstract fun isOpenFromSplash(): Boolean

    /**
     * Writes the code under both language keys first, so loadLanguageList finds it as both saved
     * and selected language. It then sets the per-app locale through LocaleManager on Android 13
     * and up, otherwise through AppCompatDelegate.
     */
    private fun applyLanguage(lang: LanguageItem) {
        SharePrefHelper.setLanguage(applicationContext, lang.code)
        SharePrefHelper.setLanguageSelected(applicationContext, lang.code)
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            getSystemService(android.app.LocaleManager::class.java)!!
                .applicationLocales = LocaleList.forLanguageTags(lang.code)
        } else {
            AppCompatDelegate.setApplicationLocales(
                LocaleListCompat.forLanguageTags(lang.code)
            )
        }
    }

    /**
     * Views and the adapter are set up before the observers and before the list is loaded, because
     * loadLanguageList submits to the adapter that setupViews creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        if (edgeToEdgeFlag) {
            EdgeToEdgeUtils.apply(this)
        } else {
            EdgeToEdgeUtils.reset(this)
        }
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        setupViews()
        setupDataObservers()
        loadLanguageList()
        binding.ivBack.setVisible(!isOpenFromSplash())
        // Requests the bottom banner right away; the remote config observer requests it again once
        // a fetch completes.
        googleAdManager.showAdForPlace(this, AdKey.KEY_NATIVE_BANNER_SELECT_LANGUAGE_BOTTOM)
    }

    /**
     * Reapplies edge-to-edge on each focus change, but never resets it here.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (edgeToEdgeFlag) {
            EdgeToEdgeUtils.apply(this)
        }
    }

    override fun onDestroy() {
        // Releases before super.onDestroy, so the next screen that uses this placement starts from
        // a cleared holder.
        googleAdManager.releaseAd(AdKey.KEY_NATIVE_BANNER_SELECT_LANGUAGE_BOTTOM)
        super.onDestroy()
    }

    private fun setupViews() {

        binding.ivBack.onClick {
            finish()
            // From splash, finishing is followed by ending the whole process instead of returning
            // to an earlier screen.
            if (isOpenFromSplash()) exitProcess(0)
        }

        // Exactly one confirm control is visible: this icon when showConfirm is false, llConfirm
        // when it is true; both run the same three steps.
        binding.ivConfirm.setVisible(!remoteConfigRepo.languageConfig.showConfirm)
        binding.ivConfirm.onClick {
            onLanguageSelected()
            // Takes the first checked row; if none is checked, no language is applied but
            // navigation still happens.
            languageAdapter.currentList.firstOrNull { it.isChecked }
                ?.let { applyLanguage(it) }
            launchNextScreen()
        }

        binding.llConfirm.setVisible(remoteConfigRepo.languageConfig.showConfirm)
        binding.llConfirm.onClick {
            onLanguageSelected()
            languageAdapter.currentList.firstOrNull { it.isChecked }
                ?.let { applyLanguage(it) }
            launchNextScreen()
        }

        // RecyclerView
        languageAdapter = LanguageAdapter(appExecutors).apply { setHasStableIds(true) }
        // Stable IDs are switched on before the adapter is attached, which RecyclerView requires.
        binding.rvLanguage.apply {
            setHasFixedSize(false)
            adapter = languageAdapter
            layoutManager = LinearLayoutManager(this@BaseChangeLanguageActivity)
            itemAnimator = DefaultItemAnimator()
        }
    }

    /**
     * Builds the list in three passes: mark the saved language, move the selected one to the
     * front, then move it to the configured index.
     */
    private fun loadLanguageList() {

        // From splash the back icon is hidden, so the toolbar gets a 12sdp start-side padding
        // instead, on the right in RTL layouts.
        if (isOpenFromSplash()) {
            if (!isRtl()) {
                binding.layoutToolbarParent.setPadding(
                    resources.getDimensionPixelSize(R.dimen._12sdp),
                    0, 0, 0
                )
            } else {
                binding.layoutToolbarParent.setPadding(
                    0, 0,
                    resources.getDimensionPixelSize(R.dimen._12sdp),
                    0
                )
            }
        }

        val languages = LanguageCatalog.getAllLanguages()
        languages.forEach { it.isChecked = false }

        // Saved language code; it is also the fallback when no explicit selection is stored.
        val deviceLanguageCode = SharePrefHelper.getLanguage(applicationContext)
        // Only when the saved code is missing from the full list is a matching primary language
        // checked and inserted at index 0; its check is cleared again by the next loop.
        languages.firstOrNull { it.code == deviceLanguageCode }
            ?: LanguageCatalog.getPrimaryLanguages()
                .firstOrNull { it.code == deviceLanguageCode }
                ?.let {
                    it.isChecked = true
                    languages.add(0, it)
                }

        val newList = mutableSetOf<LanguageItem>()
        // Blank means no explicit choice yet, so the saved language decides which row starts
        // checked.
        val lastIndexLanguageCode = SharePrefHelper.getSelectedLanguage(applicationContext)
            .ifBlank { deviceLanguageCode }
        AppLogger.debug("==> deviceLanguageCode: $deviceLanguageCode ${lastIndexLanguageCode}")
        // Every row is unchecked and only rows matching the code are re-checked and added first.
        // Since the same instance is added again by addAll, the set ignores it: languages en, vi,
        // fr with code vi give vi, en, fr.
        languages.forEach { item ->
            item.isChecked = false
            if (item.code == lastIndexLanguageCode) {
                newList.add(item)
                item.isChecked = true
            }
        }
        newList.addAll(languages)

        val isBorder = remoteConfigRepo.languageConfig.isBorder
        AppLogger.debug("==>  isBorder: $isBorder")
        // The remote border flag is copied onto every row.
        newList.forEach { it.isBorder = isBorder }

        // With no row checked, the default item is marked instead, so checkedIndex may then be -1
        // and the list is submitted unchanged.
        if (newList.firstOrNull { it.isChecked } == null) {
            LanguageItem.defaultItem.isChecked = true
        }
        val current = newList.toList()
        val checkedIndex = current.indexOfFirst { it.isChecked }
        // Moves the checked row to the configured index; targetIndex must be between 0 and the
        // count of unchecked rows. Example: vi, en, fr with targetIndex 2 become en, fr, vi.
        val targetIndex = remoteConfigRepo.languageConfig.defaultIndex
        if (checkedIndex >= 0 && checkedIndex != targetIndex) {
            val unchecked = newList.filter { !it.isChecked }.toMutableList()
            val checkedItem = current[checkedIndex]
            unchecked.add(targetIndex, checkedItem)
            languageAdapter.submitList(unchecked)
        } else {
            languageAdapter.submitList(current)
        }
    }

    /**
     * Returns the intro config's showIntro flag; navigation uses it to pick the intro screen, and
     * banner preloading to pick which placements to load.
     */
    private fun isPremiumUser() = remoteConfigRepo.introConfig.showIntro

    /**
     * Checks run in order and the first match returns false; for example showFirstOpenOnly true
     * with openAppCount 2 returns false even when enabled and the country is not excluded.
     */
    private fun canShowPremiumVip(): Boolean {
        val vc = remoteConfigRepo.iapConfig
        AppLogger.debug("==> isCanShowPremiumVip: ${vc.excludedCountries} ${CountryUtils.getCountryCode(this)}")

        return when {
            // 1 — user đã mua gói => k hiển thị ở mọi nơi
            (sharePrefLocal.isUserPaidToSubscribed || sharePrefLocal.isUserPaidToRemoveAds) -> false

            // 2 — vc.enable flag
            !vc.enable -> false

            // 3 — nếu country hiện tại nằm ở excluded => không hiển thị
            vc.excludedCountries.contains(CountryUtils.getCountryCode(this)) -> false

            // 4 — limit open app
            vc.showFirstOpenOnly && sharePrefLocal.openAppCount > 1 -> false

            else -> true
        }
    }

    private fun setupDataObservers() {
        observeRemoteConfig()
        observeConnectivity()

        // The stream carries events for every placement, so each branch filters on this screen's
        // key and ignores the rest.
        val adEvents = googleAdManager.bannerEvents
        lifecycleScope.launch {
            // CREATED keeps the collector active from creation until destruction, including while
            // the screen is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                adEvents.collect { event ->
                    when (event) {
                        is AdEvent.SuccessResource -> {
                            if (event.key == AdKey.KEY_NATIVE_BANNER_SELECT_LANGUAGE_BOTTOM) {
                                binding.bannerNative.showAd(event.ad, event.size)
                                binding.bannerNative.show()
                            }
                        }

                        is AdEvent.LoadingResource -> {
                            if (event.key == AdKey.KEY_NATIVE_BANNER_SELECT_LANGUAGE_BOTTOM)
                                // The banner is hidden while loading and shown again on success,
                                // failure or ready.
                                binding.bannerNative.hide()
                        }

                        is AdEvent.FailureResource -> {
                            if (event.key == AdKey.KEY_NATIVE_BANNER_SELECT_LANGUAGE_BOTTOM) {
                                binding.bannerNative.show()
                                binding.bannerNative.showAdFailure()
                            }
                        }

                        is AdEvent.ReadyResource -> {
                            if (event.key == AdKey.KEY_NATIVE_BANNER_SELECT_LANGUAGE_BOTTOM) {
                                binding.bannerNative.show()
                                binding.bannerNative.showReadyAd(event.ad, event.size)
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun observeRemoteConfig() {
        val flow = remoteConfigRepo.stateFlow
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                flow.collect { state ->
                    when (state) {
                        FetchResult.Loading -> {}

                        is FetchResult.Complete -> {
                            // Ads are initialized only after a fetch completes, successful or not,
                            // and every banner request below follows it.
                            googleAdManager.initialize()
                            // Stores whether the fetch succeeded; observeConnectivity reads this
                            // to decide whether another fetch is needed.
                            sharePrefLocal.isFetchRemoteData = state.isSuccess
                            googleAdManager.showAdForPlace(
                                this@BaseChangeLanguageActivity,
                                AdKey.KEY_NATIVE_BANNER_SELECT_LANGUAGE_BOTTOM
                            )

                            // Preloads the banners for the screen that navigation would pick: the
                            // intro banner, or the two main screen banners.
                            if (isPremiumUser())
                                googleAdManager.showAdForPlace(
                                    this@BaseChangeLanguageActivity, AdKey.KEY_NATIVE_BANNER_INTRO_BOTTOM
                                )
                            else {
                                googleAdManager.showAdForPlace(
                                    this@BaseChangeLanguageActivity, AdKey.KEY_NATIVE_BANNER_MAIN_BOTTOM
                                )
                                googleAdManager.showAdForPlace(
                                    this@BaseChangeLanguageActivity, AdKey.KEY_NATIVE_BANNER_MAIN_INLINE
                                )
                            }
                        }

                        else -> {}
                    }
                }
            }
        }
    }

    private fun observeConnectivity() {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager

        // Fetches only when connected, no successful fetch is stored and this instance has not
        // fetched yet.
        observe(ConnectivityLiveData(connectivityManager)) { isConnected: Boolean ->
            if (isConnected && !sharePrefLocal.isFetchRemoteData && !networkHandled) {

                AppLogger.info("==> ConnectivityLiveData Language: $isConnected")
                // Set before fetching, so a second connected callback arriving during the fetch
                // cannot start another one.
                networkHandled = true
                remoteConfigRepo.fetch()
            }
        }
    }

    /**
     * Outside the splash flow this only finishes; inside it, the branches are tried in order:
     * intro first, then purchase screens, then main.
     */
    private fun launchNextScreen() {
        if (isOpenFromSplash()) {
            // Intro and main screens clear the task. The purchase screens start without clear
            // flags, in this task, so this screen only finishes and leaves the task to them.
            val mainIntent = when {
                isPremiumUser() -> Intent(applicationContext, IntroAppActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }

                canShowPremiumVip() -> {
                    premiumOpened = true
                    // The Vietnam variant needs both the remote flag and a Vietnam country check;
                    // otherwise the general purchase screen opens.
                    if (remoteConfigRepo.iapConfig.enableVnPremium && CountryUtils.isVietnam(this))
                        Intent(this, IapPremiumVnActivity::class.java)
                    else Intent(this, IapPremiumActivity::class.java)
                }

                else -> Intent(applicationContext, MainActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            }

            val bundle = Bundle().apply {
                putBoolean("KEY_IS_OPEN_FROM_SPLASH_INTRO", true)
            }
            // Same condition as the purchase branch, so only the purchase screens receive the
            // splash flag; canShowPremiumVip is evaluated a second time here.
            if (!isPremiumUser() && canShowPremiumVip())
                mainIntent.putExtras(bundle)

            startActivity(mainIntent)
            finish()
        } else {
            finish()
        }
    }
}
