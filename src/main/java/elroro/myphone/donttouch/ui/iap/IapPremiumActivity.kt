package elroro.myphone.donttouch.ui.iap

import ads.AdKey
import ads.GoogleAdManager
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import app.screen.Screen
import billing.BillingService
import binding.ActivityIapPremiumBinding
import common.app.local.AppPreferences
import domain.RemoteConfigRepo
import domain.ScreenViewTracker
import elroro.myphone.donttouch.ui.main.MainActivity
import extensions.onClick
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import render.SlideRenderer
import util.AdHelper

/**
 * The premium (subscription) screen. It shows the offer from billing's subscription details,
 * starts the subscription flow on Continue, records purchases, and shows its close button after a
 * delay. Closing goes through the close ad; when opened from the first-run path it then opens the
 * main screen.
 */
open class IapPremiumActivity : Hilt_IapPremiumActivity() {

    // Filled by IapPremiumMembersInjector / IapPremiumVnMembersInjector.
    lateinit var billingService: BillingService
    lateinit var screenViewTracker: ScreenViewTracker
    lateinit var preferences: AppPreferences
    lateinit var remoteConfigRepo: RemoteConfigRepo
    lateinit var adManager: GoogleAdManager
    lateinit var adHelper: AdHelper

    val binding: ActivityIapPremiumBinding by lazy(LazyThreadSafetyMode.NONE) {
        BindingInflater(this).invoke() as ActivityIapPremiumBinding
    }

    /** Pulses the Continue button once the feature slide is in. */
    var renderAnimator: Animator? = null

    /** Back and the close button leave only once this is set. */
    var canClose = false

    /** Whether the offer names its free days or just "start free trial". */
    open val showTrialDays: Boolean = true

    private val openedFromSplash by lazy { intent.getBooleanExtra(KEY_IS_OPEN_FROM_SPLASH_INTRO, false) }

    /** Set once the layout has settled; each value starts the controller a second later. */
    private val layoutReady = MutableStateFlow(false)

    val controller = Controller()

    /** Shows the close button after its delay and plays the feature slide, once. */
    inner class Controller {
        private var started = false
        fun start() {
            if (started) return
            started = true
            lifecycleScope.launch {
                delay(CLOSE_BUTTON_DELAY_MS)
                ShowCloseButton(this@IapPremiumActivity)
            }
            lifecycleScope.launch { SliderAnimationCoroutine(SlideRenderer(binding.tvFeature), this@IapPremiumActivity).run() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        screenViewTracker.trackScreen(Screen.UpgradePremium.screenName)
        renderAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding.btnSubscribe,
            PropertyValuesHolder.ofFloat("scaleX", 1f, 1.05f),
            PropertyValuesHolder.ofFloat("scaleY", 1f, 1.05f)
        ).apply {
            duration = 600L
            repeatMode = ValueAnimator.REVERSE
            repeatCount = ValueAnimator.INFINITE
        }
        binding.btnSubscribe.onClick { billingService.launchSubscriptionFlow(this) }
        binding.ivClose.onClick { close() }
        onBackPressedDispatcher.addCallback(this) { close() }

        val state = Lifecycle.State.STARTED
        lifecycleScope.launch { SubscriptionDetailsLifecycleCollector(this@IapPremiumActivity, state, billingService.subscriptionDetailsStateFlow, this@IapPremiumActivity).run() }
        lifecycleScope.launch { PurchaseStateLifecycleCollector(this@IapPremiumActivity, state, billingService.purchaseStateFlow, this@IapPremiumActivity).run() }
        lifecycleScope.launch { SubscriptionStateLifecycleCollector(this@IapPremiumActivity, state, billingService.subscriptionStateFlow, this@IapPremiumActivity).run() }
        lifecycleScope.launch { LifecycleEventCollector(this@IapPremiumActivity, state, billingService.productDetailsStateFlow) }
        lifecycleScope.launch { LifecycleActionCollector(this@IapPremiumActivity, state, adManager.fullScreenEvents, this@IapPremiumActivity) }
        lifecycleScope.launch { LayoutReadyLifecycleCollector(this@IapPremiumActivity, state, layoutReady, this@IapPremiumActivity).run() }
        lifecycleScope.launch { DelayedLayoutRefresh(this@IapPremiumActivity) }
    }

    override fun onDestroy() {
        renderAnimator?.cancel()
        super.onDestroy()
    }

    fun refreshLayout() {
        binding.root.requestLayout()
        layoutReady.value = true
    }

    /** Leaves through the close ad; its end (ActionHandler) calls finishActivity. */
    private fun close() {
        if (!canClose) return
        val key = if (openedFromSplash) AdKey.ACTION_CLOSE_UPGRADE_PREMIUM_OPEN_APP else AdKey.ACTION_CLOSE_UPGRADE_PREMIUM
        adManager.showFullscreenAd(this, key)
    }

    fun onSubscribed() = finishActivity()

    /** Opens the main screen when the premium screen came in the first-run path, then closes. */
    fun finishActivity() {
        if (isFinishing) return
        if (openedFromSplash) {
            startActivity(Intent(this, MainActivity::class.java).apply {
                putExtra(KEY_SHORTCUT_TARGET_SCREEN, intent.getStringExtra(KEY_SHORTCUT_TARGET_SCREEN))
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            })
        }
        finish()
    }

    companion object {
        const val KEY_IS_OPEN_FROM_SPLASH_INTRO = "KEY_IS_OPEN_FROM_SPLASH_INTRO"
        const val KEY_SHORTCUT_TARGET_SCREEN = "KEY_SHORTCUT_TARGET_SCREEN"
        const val CLOSE_BUTTON_DELAY_MS = 3000L
    }
}
