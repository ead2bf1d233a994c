/*
 * Runs the alert screen of the Don't Touch feature. Tapping OK resets the feature state through
 * this fragment's view model and the activity-scoped shared view model, then asks the ad manager
 * to show a fullscreen ad. Two ad flows are collected: banner events fill, hide or mark the native
 * banner, and fullscreen events drive navigation. A Requested event stores its key in
 * pendingAdAction. A later Completed event either finds the OK key pending or carries that key
 * itself, and then calls navigateToHome. That method turns the feature and service flags off
 * before telling the parent host to open the deactivate screen.
 */
package elroro.myphone.donttouch.ui.main.detect

import ads.AdEvent
import ads.FullScreenAdEvent
import ads.AdKey
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import elroro.myphone.donttouch.ui.main.MainSharedViewModel
import elroro.myphone.donttouch.ui.main.ScreenAction
import elroro.myphone.donttouch.ui.main.home.MainHostEvent
import elroro.myphone.donttouch.ui.main.home.MainHostViewModel
import core.base.ui.base.collectFlow
import core.base.ui.base.collectFlowInState
import elroro.myphone.donttouch.databinding.FragmentFeatureDontTouchBinding
import donttouchmyphone.antitheftalarm.iantitheft.R
import viewbinding.viewBinding
import logging.AppLogger
import app.screen.Screen
import extensions.hide
import extensions.setOnSafeClick
import extensions.show

/**
 * Screen of the "Don't Touch" feature, showing [R.layout.fragment_feature_dont_touch].
 *
 * OK updates the feature state and shows a fullscreen ad; once that ad completes,
 * the host is sent [MainHostEvent.OpenDeactivateScreenEvent].
 */
class DontTouchDetectFragment :
    BaseFeatureFragment<MainHostEvent, MainHostViewModel>(R.layout.fragment_feature_dont_touch) {

    override val featureScreen = Screen.FeatureDontTouchScreen

    /**
     * Taken from the activity, so this model is shared with other screens of the same activity
     * rather than tied to this fragment.
     */
    private val sharedViewModel: MainSharedViewModel by activityViewModels()

    // Scoped to the parent fragment
    override val hostViewModel: MainHostViewModel by viewModels(ownerProducer = { requireParentFragment() })

    // Cleared once a fullscreen ad completes
    private var interstitialAllowed = true

    // Key of the fullscreen ad last reported as pending
    private var pendingAdAction : AdKey = AdKey.NONE

    private val binding by viewBinding(FragmentFeatureDontTouchBinding::bind)

    override fun setupViews() {
        super.setupViews()

        // Marks the detect screen as no longer pending once its views are set up.
        viewModel.setDetectScreenPending(false)

        // OK: update the feature state, then show the fullscreen ad
        binding.btnOK.setOnSafeClick {
            // Set before the ad is requested, and the Dismissed branch of observeFullScreenAd sets
            // it back to false.
            viewModel.setFullScreenAdShowing(true)
            viewModel.setDetectionRunning(false)
            viewModel.setDetectionRunning(false)
            viewModel.setAlarmPlaying(false)

            // Both actions go through the activity-scoped model, so code outside this fragment can
            // stop the alert and reset detection.
            sharedViewModel.sendAction(ScreenAction.DismissAlert)
            sharedViewModel.sendAction(ScreenAction.ResetDetection)
            // No navigation happens here. It waits for a Completed event in observeFullScreenAd,
            // so if no completion arrives the screen stays open.
            adManager.showFullscreenAd(
                activity = requireActivity(),
                keyAdPlace = AdKey.KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_DONT_TOUCH
            )
        }
    }

    override fun onDestroyView() {
        // Releases the native banner placement that prepareAds showed, before the view and its
        // binding go away.
        adManager.releaseAd(AdKey.KEY_NATIVE_BANNER_FEATURE_DONT_TOUCH)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pauses the icon animation while the fragment is not in the foreground, and onResume
        // restarts it.
        binding.ivIconActive.pauseAnimation()
    }

    override fun onResume() {
        super.onResume()
        binding.ivIconActive.resumeAnimation()
    }

    override fun onReady() {

    }

    // ─────────────────────── Ad Observers ───────────────────────

    override fun setupObservers() {
        super.setupObservers()
        observeNativeBanner()
        observeFullScreenAd()
    }

    override fun prepareAds() {
        super.prepareAds()
        adManager.showAdForPlace(requireActivity(),AdKey.KEY_NATIVE_BANNER_FEATURE_DONT_TOUCH)
        // Pre-load fullscreen ads
        adManager.loadAdForPlace(
            activity = requireActivity(),
            keyAdPlace = AdKey.KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_DONT_TOUCH
        )
    }

    private fun observeNativeBanner() {
        // Collected from the CREATED state, so banner events are handled across the view's
        // lifetime and not only while it is started. Events for other keys still call
        // setAdLoading(true) but leave this layout untouched. SuccessResource is the only branch
        // that calls show() on the banner.
        collectFlowInState(adManager.bannerEvents, Lifecycle.State.CREATED) { event ->
            when (event) {
                is AdEvent.LoadingResource -> {
                    setAdLoading(true)
                    if (event.key != AdKey.KEY_NATIVE_BANNER_FEATURE_DONT_TOUCH) return@collectFlowInState
                    binding.layoutBannerNative.hide()
                }

                is AdEvent.FailureResource -> {
                    setAdLoading(true)
                    if (event.key != AdKey.KEY_NATIVE_BANNER_FEATURE_DONT_TOUCH) return@collectFlowInState
                    binding.layoutBannerNative.showAdFailure()
                }

                is AdEvent.ReadyResource -> {
                    setAdLoading(true)
                    if (event.key != AdKey.KEY_NATIVE_BANNER_FEATURE_DONT_TOUCH) return@collectFlowInState
                    binding.layoutBannerNative.showReadyAd(
                        event.ad,
                        event.size
                    )
                }

                is AdEvent.SuccessResource -> {
                    if (event.key != AdKey.KEY_NATIVE_BANNER_FEATURE_DONT_TOUCH) return@collectFlowInState
                    binding.layoutBannerNative.showAd(
                        event.ad,
                        event.size
                    )
                    binding.layoutBannerNative.show()
                }

            }
        }
    }

    private fun observeFullScreenAd() {
        // Example: tapping OK yields Requested with the OK key, so pendingAdAction holds it. The
        // following Completed resets it to NONE, navigates once and returns before the key switch.
        collectFlow(adManager.fullScreenEvents) { uiResource ->
            when (uiResource) {
                // ───── Ad completed ─────
                is FullScreenAdEvent.Completed -> {
                    AppLogger.e("==> onFullScreenAdFLow Completed: ${uiResource.key}")
                    val key = uiResource.key

                    interstitialAllowed = false

                    //  If the OK ad was reported pending, navigate now
                    if (pendingAdAction == AdKey.KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_DONT_TOUCH) {
                        pendingAdAction = AdKey.NONE
                        navigateToHome()
                        return@collectFlow
                    }

                    // Reached when the OK key was not pending. A completion whose own key is the
                    // OK placement still navigates, and any other key is ignored.
                    when (key) {
                        AdKey.KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_DONT_TOUCH -> navigateToHome()
                        else -> Unit
                    }
                }

                // ───── Interstitial dismissed ─────
                is FullScreenAdEvent.Dismissed -> {
                    // Clears the flag set by the OK click, and navigation is not triggered from
                    // this branch.
                    viewModel.setFullScreenAdShowing(false)
                    AppLogger.e("==> onFullScreenAdFLow InterstitialDismissed: ${uiResource.key}")
                }

                // ───── Ad pending ─────
                is FullScreenAdEvent.Requested -> {
                    // Any key is stored, replacing the previous one, but only the OK key changes
                    // what Completed does.
                    pendingAdAction = uiResource.key
                }
                else -> Unit
            }
        }
    }

    // ─────────────────────── Navigation ─────────────────────────

    private fun navigateToHome() {
        // Both flags are set before the host event is sent, so the state is already cleared when
        // the deactivate screen is requested.
        viewModel.setFeatureEnabled(false)
        viewModel.setServiceRunning(false)
        hostViewModel.sendEvent(MainHostEvent.OpenDeactivateScreenEvent)
    }
}
