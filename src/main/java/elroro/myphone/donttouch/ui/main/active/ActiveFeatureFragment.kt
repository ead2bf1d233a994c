/*
 * Runs the screen shown after the protection feature is switched on: it adds one to a stored
 * activation count, logs an analytics call, and briefly slides a notice panel in and out. Tapping
 * OK asks the ad manager for a full-screen ad, and navigation happens later: observeUiResources
 * waits for the ad's Completed event, then sends IncrementCountEvent and ShowMainFragmentEvent to
 * the parent fragment's host view model. Tapping the notice instead turns the feature off and
 * opens the deactivate screen. A native banner is requested in onLoadAds, and
 * observeBannerCallbacks draws its load states. The fragment's own coroutine scope drives the
 * panel animation, and onDestroyView cancels that scope's jobs.
 */
package elroro.myphone.donttouch.ui.main.active

import android.view.View
import android.view.animation.TranslateAnimation
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import ads.AdEvent
import ads.FullScreenAdEvent
import elroro.myphone.donttouch.databinding.FragmentFeatureActiveSuccessBinding
import elroro.myphone.donttouch.ui.main.MainSharedViewModel
import elroro.myphone.donttouch.ui.main.ScreenAction
import elroro.myphone.donttouch.ui.main.home.MainHostEvent
import elroro.myphone.donttouch.ui.main.home.MainHostViewModel
import analytics.AnalyticsHelper
import app.screen.Screen
import ads.AdKey
import core.base.ui.base.collectIn
import core.base.ui.base.collectLatestIn
import dagger.hilt.android.AndroidEntryPoint
import donttouchmyphone.antitheftalarm.iantitheft.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import viewbinding.viewBinding
import extensions.fadeIn
import extensions.setOnClick
import extensions.show

@AndroidEntryPoint
class ActiveFeatureFragment : BaseHostFragment<MainHostEvent, MainHostViewModel>(R.layout.fragment_feature_active_success) {

    /**
     * This scope is not tied to the view lifecycle, so onDestroyView has to cancel its children by
     * hand. SupervisorJob stops one failed child from cancelling the whole scope, which leaves the
     * scope usable for a later view.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val sharedViewModel by activityViewModels<MainSharedViewModel>()

    private var fromMain = true

    private val binding by viewBinding(FragmentFeatureActiveSuccessBinding::bind)

    /**
     * Scoped to the parent fragment, so events reach the same host view model instance the parent
     * uses. requireParentFragment throws if this fragment is not nested in another fragment.
     */
    override val hostViewModel by viewModels<MainHostViewModel>(ownerProducer = { requireParentFragment() })

    override val screen = Screen.FeatureActiveScreen

    override fun onPrepare() {
    }

    override fun onInitViews() {
        super.onInitViews()
        AnalyticsHelper.track(requireContext(), appSession().id(), true)
        val prefs = appPrefs()
        // Each onInitViews call adds one to the stored count, for example 3 becomes 4.
        prefs.activeFeatureCount = prefs.activeFeatureCount + 1
        // Show the "active" banner briefly, then hide it again
        scope.launch {
            delay(50)
            slideIn()
            // The slide-in takes 1000 ms, so the panel rests for about one second before slideOut
            // starts.
            delay(2000)
            slideOut()
        }
        binding.btnOK.setOnClick {
            // The click does not navigate here. Navigation waits for the Completed event that
            // observeUiResources handles.
            adManager().showFullscreenAd(requireActivity(), AdKey.KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_ACTIVE_SUCCESS)
        }
        binding.tvPreventActive.show()
        binding.rlNotifyActive.setOnClick {
            // Both flags are written before the shared action is sent, so any listener of
            // DeactivateAction already sees the feature as off.
            appPrefs().isActiveFeature = false
            appPrefs().isFromDeactivateNotify = true
            sharedViewModel.sendAction(ScreenAction.DeactivateAction)
            hostViewModel.sendEvent(MainHostEvent.OpenDeactivateEvent)
        }
    }

    override fun onDestroyView() {
        adManager().releaseAd(AdKey.KEY_NATIVE_BANNER_FEATURE_ACTIVE_SUCCESS)
        // The banner's slide still pending for this view ends with it.
        scope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    private fun slideOut() {
        try {
            // The panel is hidden, and the animation moves it from its resting position 300 px
            // upward over one second.
            binding.rlNotifyActive.visibility = View.INVISIBLE
            val animation = TranslateAnimation(0f, 0f, 0f, -300f)
            animation.duration = 1000
            binding.rlNotifyActive.startAnimation(animation)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun slideIn() {
        try {
            val height = binding.rlNotifyActive.height
            binding.rlNotifyActive.visibility = View.VISIBLE
            // The panel starts 200 px above its layout position and ends 20 px below it. fillAfter
            // keeps that 20 px offset after the animation ends.
            val animation = TranslateAnimation(0f, 0f, -200f, 20f)
            animation.duration = 1000
            animation.fillAfter = true
            binding.rlNotifyActive.startAnimation(animation)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private var bannerReady: Boolean = true
    /**
     * Holds the key of the last Requested full-screen event, and is reset to NONE once that
     * request is handled on Completed.
     */
    private var pendingAction: AdKey = AdKey.NONE
    private fun observeUiResources() {
        collectLatestIn(adManager().fullScreenEvents) { uiResource ->
            when (uiResource) {
                is FullScreenAdEvent.Completed -> {
                    bannerReady = false
                    // A pending OK click leads back to the main screen once the ad is closed
                    if (pendingAction == AdKey.KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_ACTIVE_SUCCESS) {
                        pendingAction = AdKey.NONE
                        hostViewModel.sendEvent(MainHostEvent.IncrementCountEvent)
                        hostViewModel.sendEvent(MainHostEvent.ShowMainFragmentEvent)
                        return@collectLatestIn
                    }
                    when (uiResource.key) {
                        AdKey.KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_ACTIVE_SUCCESS -> {
                            hostViewModel.sendEvent(MainHostEvent.IncrementCountEvent)
                            hostViewModel.sendEvent(MainHostEvent.ShowMainFragmentEvent)
                        }
                        else -> { }
                    }
                }
                is FullScreenAdEvent.Requested -> {
                    // Only the most recent request is kept, so a newer Requested event overwrites
                    // an earlier key.
                    pendingAction = uiResource.key
                }
                else -> Unit
            }
        }
    }

    private fun observeBannerCallbacks() {
        collectIn(adManager().bannerEvents, Lifecycle.State.CREATED) { callback ->
                when (callback) {
                    is AdEvent.SuccessResource -> {
                        when (callback.key) {
                            // Only this screen's banner key is drawn. Events for other placements
                            // on the shared flow are ignored.
                            AdKey.KEY_NATIVE_BANNER_FEATURE_ACTIVE_SUCCESS -> {
                                binding.layoutBannerNative.showAd(callback.ad, callback.size)
                                binding.layoutBannerNative.fadeIn()
                            }
                            else -> Unit
                        }
                    }

                    is AdEvent.ReadyResource -> {
                        // setAdLoaded(true) runs for Ready, Failure and Loading events, but not
                        // for Success.
                        setAdLoaded(true)
                        when (callback.key) {
                            AdKey.KEY_NATIVE_BANNER_FEATURE_ACTIVE_SUCCESS -> binding.layoutBannerNative.showReadyAd(callback.ad, callback.size)
                            else -> Unit
                        }
                    }

                    is AdEvent.FailureResource -> {
                        setAdLoaded(true)
                        when (callback.key) {
                            AdKey.KEY_NATIVE_BANNER_FEATURE_ACTIVE_SUCCESS -> binding.layoutBannerNative.showAdFailure()
                            else -> Unit
                        }
                    }

                    is AdEvent.LoadingResource -> {
                        setAdLoaded(true)
                        when (callback.key) {
                            AdKey.KEY_NATIVE_BANNER_FEATURE_ACTIVE_SUCCESS -> binding.layoutBannerNative.show()
                            else -> {}
                        }
                    }

                    else -> Unit
                }
            }
    }

    override fun onAttachObservers() {
        super.onAttachObservers()
        observeBannerCallbacks()
        observeUiResources()
    }

    override fun onLoadAds() {
        super.onLoadAds()
        // Shows the native banner for this placement and asks for the full-screen ad that the OK
        // button will request.
        adManager().showAdForPlace(requireActivity(), AdKey.KEY_NATIVE_BANNER_FEATURE_ACTIVE_SUCCESS)
        adManager().loadAdForPlace(requireActivity(), AdKey.KEY_FULLSCREEN_CLICK_OK_IN_FEATURE_ACTIVE_SUCCESS)
    }

    companion object Factory {
        fun createInstance(isFromMain: Boolean): ActiveFeatureFragment {
            val fragment = ActiveFeatureFragment()
            // fromMain is set directly on the new instance rather than passed through fragment
            // arguments.
            fragment.fromMain = isFromMain
            return fragment
        }
    }
}
