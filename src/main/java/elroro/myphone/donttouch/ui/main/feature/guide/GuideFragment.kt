/*
 * Shows the guide screen: its back button passes through a fullscreen ad the first time, and its
 * setup button hands control to the host. Back presses go through navigateBack. While firstRun is
 * true, navigateBack asks the ad manager to show the guide-back ad. The ad event stream then calls
 * navigateBack again when an ad completes, and because firstRun is false by then, real navigation
 * happens. A PreloadAds action from the shared view model loads that ad in advance.
 */
package elroro.myphone.donttouch.ui.main.feature.guide

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.screen.Screen
import elroro.myphone.donttouch.common.fireabase.FirebaseHelper
import elroro.myphone.donttouch.databinding.FragmentGuideBinding
import elroro.myphone.donttouch.ui.main.MainSharedViewModel
import elroro.myphone.donttouch.ui.main.ScreenAction
import elroro.myphone.donttouch.ui.main.home.MainHostEvent
import elroro.myphone.donttouch.ui.main.home.MainHostViewModel
import core.base.ui.base.collectFlow
import donttouchmyphone.antitheftalarm.iantitheft.R
import viewbinding.viewBinding
import ads.FullScreenAdEvent
import ads.AdKey
import utils.checkIfFragmentAttached
import extensions.onClick

class GuideFragment : GuideFragmentBase<MainHostEvent, MainHostViewModel>(R.layout.fragment_guide) {
    private val binding by viewBinding(FragmentGuideBinding::bind)
    private val sharedViewModel: MainSharedViewModel by activityViewModels()
    /**
     * requireParentFragment throws if this fragment has no parent fragment, so this view model is
     * scoped to, and shared with, the parent.
     */
    override val hostViewModel by viewModels<MainHostViewModel>(
        ownerProducer = { requireParentFragment() }
    )

    override val screen = Screen.GuideScreen


    /**
     * Any completed fullscreen ad clears this, whatever its key; after that, back presses skip the
     * ad.
     */
    private var firstRun = true
    /**
     * Holds the key of the last requested ad so that completing the guide-back ad triggers
     * navigation once; it is reset to NONE before navigating.
     */
    private var pendingAction: AdKey = AdKey.NONE

    override fun setupListeners() {
        super.setupListeners()

        checkIfFragmentAttached {
            FirebaseHelper.initialize(requireContext())
         }

        binding.ivBack.onClick {
            navigateBackSafely()
        }
        binding.btnSetupNow.onClick {
            completeSetup()
        }
    }

    override fun observeEvents() {
        super.observeEvents()

        collectFlow(sharedViewModel.screenActions()) { event ->
            if (event is ScreenAction.PreloadAds){
                launchFullscreen()
            }
        }

        reserved()
        observeUiResource()
    }

    /**
     * Navigate back with safety checks for fragment state
     */
    private fun navigateBackSafely() {
        // Navigation failures are printed, not rethrown, so a click made during an unusable
        // fragment state doesn't crash the app.
        try {
                navigateBack()

        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun observeUiResource() {
        collectFlow(adManager().fullScreenEvents) { uiResource ->
            when (uiResource) {
                is FullScreenAdEvent.Completed -> {
                    firstRun = false
                    // Example: back is pressed with firstRun true, then Requested(BACK_IN_GUIDE)
                    // sets pendingAction, then Completed clears firstRun, resets pendingAction and
                    // calls navigateBack, which now takes the else branch.
                    if (pendingAction == AdKey.KEY_FULLSCREEN_BACK_IN_GUIDE) {
                        pendingAction = AdKey.NONE
                        navigateBack()
                        return@collectFlow
                    }
                    // Handles a completed guide-back ad whose Requested event wasn't observed
                    // here.
                    when (uiResource.key) {
                        AdKey.KEY_FULLSCREEN_BACK_IN_GUIDE -> {
                            navigateBack()
                        }
                        else -> {

                        }
                    }
                }

                is FullScreenAdEvent.Requested -> {
                    pendingAction = uiResource.key
                }
                else -> Unit
            }
        }


    }

    private fun reserved(){}

    /**
     * Complete the setup process
     */
    private fun completeSetup() {
       preferences().isOpenSettingScreen = preferences().isOpenSettingScreen
        // The host view model receives this as an event on its own event stream.
        hostViewModel.sendEvent(MainHostEvent.OpenDetailSound(false, true))
    }

    override fun navigateBack() {
        if (firstRun) {
            checkIfFragmentAttached {
                adManager().showFullscreenAd(
                    requireActivity(),
                    AdKey.KEY_FULLSCREEN_BACK_IN_GUIDE,
                )
            }
        } else {
            // The shared view model is told which screen is leaving before the base class performs
            // the navigation.
            sharedViewModel.navigateBack(screen)
            super.navigateBack()
        }
    }

    override fun launchFullscreen() {
        super.launchFullscreen()
        // Preloads the same key that navigateBack shows, so the ad can be ready on the first back
        // press.
        adManager().loadAdForPlace(
            requireActivity(),
            AdKey.KEY_FULLSCREEN_BACK_IN_GUIDE,
        )
    }
}
