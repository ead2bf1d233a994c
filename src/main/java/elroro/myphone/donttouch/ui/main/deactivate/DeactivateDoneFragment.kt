/*
 * Runs the screen shown after a feature has been deactivated. It preloads and shows a native
 * banner, sends both the close and OK buttons to one full-screen ad, and returns to the main
 * screen when that ad completes. onCreate resets the first-run and running flags. setupViews may
 * then open a rating dialog, which leads into a feedback dialog. pendingAction holds the key of
 * the last Requested full-screen event, and the Completed handler reads it, with event.key checked
 * as a fallback.
 */
package elroro.myphone.donttouch.ui.main.deactivate

import ads.AdEvent
import ads.FullScreenAdEvent
import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import elroro.myphone.donttouch.databinding.FragmentFeatureDeactivateDoneBinding
import elroro.myphone.donttouch.ui.dialog.FeedbackDialog
import elroro.myphone.donttouch.ui.dialog.RateDialogFragment
import elroro.myphone.donttouch.ui.main.MainSharedViewModel
import elroro.myphone.donttouch.ui.main.home.MainHostEvent
import elroro.myphone.donttouch.ui.main.home.MainHostViewModel
import core.base.ui.base.observe
import core.base.ui.base.observeWithState
import donttouchmyphone.antitheftalarm.iantitheft.R
import helpers.AdPreloader
import logging.AppLogger
import ads.AdKey
import app.screen.Screen
import extensions.hide
import extensions.onClick
import extensions.show
import utils.isReady
import viewbinding.viewBinding

abstract class DeactivateDoneFragment : BaseFeatureFragment<MainHostEvent, MainHostViewModel>(
    layoutResId = R.layout.fragment_feature_deactivate_done
) {
    private val binding by viewBinding(FragmentFeatureDeactivateDoneBinding::bind)
    /**
     * Owned by the parent fragment, so ShowMainFragmentEvent posted here reaches the
     * MainHostViewModel the parent holds.
     */
    override val hostViewModel: MainHostViewModel by viewModels<MainHostViewModel>(ownerProducer = { requireParentFragment() })
    /**
     * Activity-scoped, so it is the same instance the sibling feature fragments post to.
     */
    val sharedViewModel by activityViewModels<MainSharedViewModel>()
    override val screenType: Screen = Screen.FeatureDeactivateScreen

    override fun bindClickListeners() {
    }

    private var shouldShowDialog = true
    override fun setupViews() {
        super.setupViews()
        // The preload starts here, and onViewReady shows the banner later; the unit id comes from
        // the remote config entry for this screen's banner key.
        AdPreloader.preloadBanner(requireContext(), remoteConfigRepository.findAdPlace(AdKey.KEY_NATIVE_BANNER_FEATURE_DEACTIVATE_SUCCESS).unitId, false)
        featureViewModel.setAdsPaused(false)
        // Neither button navigates by itself; leaving the screen happens only when
        // observeUiResource sees Completed for this ad key.
        binding.ivClose.onClick {
            adManager.showFullscreenAd(
                requireActivity(),
                AdKey.KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_DEACTIVATE_SUCCESS
            )
        }
        binding.btnOK.onClick {
            adManager.showFullscreenAd(
                requireActivity(),
                AdKey.KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_DEACTIVATE_SUCCESS
            )
        }
        // The prompt needs shouldShowRatingPrompt plus either the done flag or an enabled feature
        // for a paid subscriber; for example, with the banner not ready no dialog opens, even if
        // the done flag is set.
        if (shouldShowRatingPrompt() && (featureViewModel.shouldShowDone() || (featureViewModel.isFeatureEnabled() && appPrefs.isUserPaidToSubscribed))) {
            // Both flags are reset before the dialog opens, so the reset holds however the dialog
            // is closed.
            featureViewModel.setDoneShown(false)
            featureViewModel.setDeactivateRequested(false)
            showConfirmDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onCreate runs once per fragment instance, so these flags are not reset again when only
        // the view is recreated.
        featureViewModel.setFirstRun(false)
        featureViewModel.setRunning(false)
    }

    override fun onDestroyView() {
        // The banner is released together with the view, and a recreated view shows it again
        // through onViewReady.
        adManager.releaseAd(AdKey.KEY_NATIVE_BANNER_FEATURE_DEACTIVATE_SUCCESS)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun observeViewModels() {
        super.observeViewModels()
        observeBannerCallbacks()
        observeUiResource()
    }

    override fun onViewReady() {
        super.onViewReady()
        adManager.showAdForPlace(
            requireActivity(),
            AdKey.KEY_NATIVE_BANNER_FEATURE_DEACTIVATE_SUCCESS
        )
        // Loads the full-screen ad that either button later asks for.
        adManager.loadAdForPlace(
            requireActivity(),
            AdKey.KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_DEACTIVATE_SUCCESS
        )
    }

    /**
     * Fails fast if the activity is not ready or the feature is blocked; otherwise it needs a
     * ready banner and a deactivated feature that is not yet completed.
     */
    private fun shouldShowRatingPrompt(): Boolean {
        val parent = requireActivity()
        if (!parent.isReady()) return false
        if (featureViewModel.isBlocked()) return false
        return ((isBannerReady()) && (featureViewModel.isDeactivated()) && (!featureViewModel.isCompleted()))
    }

    // Key of the last requested full-screen ad, checked when an ad is dismissed
    private var pendingAction: AdKey = AdKey.NONE

    private fun observeUiResource() {
        // Only Requested and Completed events are handled; any other full-screen event is ignored.
        observe(adManager.fullScreenEvents) { event ->
            if (event is FullScreenAdEvent.Completed) {
                shouldShowDialog = false
                // A Completed event whose pending key matches resets the key to NONE, so a second
                // Completed without a new Requested falls to the event.key check and still
                // navigates home if the key matches.
                when {
                    pendingAction == AdKey.KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_DEACTIVATE_SUCCESS -> {
                        // Make sure the full-screen ad was for "OK in feature deactivate"
                        pendingAction = AdKey.NONE
                        featureViewModel.setDeactivated(false)
                        AppLogger.debug("==> ActiveFeature: Finish Deactivate ${featureViewModel.getFeatureName()}")
                        hostViewModel.postEvent(MainHostEvent.ShowMainFragmentEvent)
                    }

                    else -> {
                        when (event.key) {
                            AdKey.KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_DEACTIVATE_SUCCESS -> {
                                AppLogger.error("==> ActiveFeature: Finish Deactivate ${featureViewModel.getFeatureName()}")
                                featureViewModel.setDeactivated(false)
                                hostViewModel.postEvent(MainHostEvent.ShowMainFragmentEvent)
                            }

                            else -> {}
                        }
                    }
                }
            } else if (event is FullScreenAdEvent.Requested) {
                pendingAction = event.key
            }
        }
    }

    /**
     * Translates banner ad callbacks into UI updates.
     */
    private fun observeBannerCallbacks() {
        // The same handler receives events for every banner key, so each branch filters on this
        // screen's banner key.
        observeWithState(adManager.bannerEvents, Lifecycle.State.CREATED) { callback ->
            when (callback) {
                is AdEvent.SuccessResource -> {
                    when {
                        callback.key == AdKey.KEY_NATIVE_BANNER_FEATURE_DEACTIVATE_SUCCESS -> {
                            // The ad is filled in before the layout is made visible.
                            binding.layoutBannerNative.showAd(callback.ad, callback.size)
                            binding.layoutBannerNative.show()
                        }

                        else -> {}
                    }
                }

                is AdEvent.ReadyResource -> {
                    // The loading flag is set for any key, before the key check; SuccessResource
                    // is the only branch that does not set it.
                    setBannerLoading(true)
                    when {
                        callback.key == AdKey.KEY_NATIVE_BANNER_FEATURE_DEACTIVATE_SUCCESS -> {
                            binding.layoutBannerNative.showReadyAd(callback.ad, callback.size)
                        }
                        else -> {}
                    }
                }

                is AdEvent.FailureResource -> {
                    setBannerLoading(true)

                    when {
                        callback.key == AdKey.KEY_NATIVE_BANNER_FEATURE_DEACTIVATE_SUCCESS -> {
                            binding.layoutBannerNative.showAdFailure()
                        }
                        else -> {}
                    }
                }

                is AdEvent.LoadingResource -> {
                    setBannerLoading(true)
                    when {
                        callback.key == AdKey.KEY_NATIVE_BANNER_FEATURE_DEACTIVATE_SUCCESS -> {
                            // The banner stays hidden while loading and is shown again only by
                            // SuccessResource.
                            binding.layoutBannerNative.hide()
                        }
                        else -> {}
                    }
                }

                else -> Unit
            }
        }
    }

    private fun showConfirmDialog() {
        // The rating dialog's result callback opens the feedback dialog; both attach to
        // childFragmentManager with no tag.
        val ratingDialog = RateDialogFragment()
        ratingDialog.resultCallback = {
            showFeedbackDialog()
        }
        ratingDialog.show(childFragmentManager, null)
    }

    private fun showFeedbackDialog() {
        // Any StackOverflowError or exception raised while showing the feedback dialog is printed
        // and swallowed, so the screen stays as it is.
        try {
            FeedbackDialog().show(childFragmentManager, null)
        } catch (e: StackOverflowError) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
