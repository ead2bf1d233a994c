/*
 * Hosts the app's main screens in one container and turns each MainHostEvent into a fragment
 * change, an activity start or a preference update. Events arrive through direct calls to onEvent,
 * through the host view model, and through local broadcasts that the receiver maps to events. On
 * entry, the main screen is put in the container first. Extras in the launching activity's intent
 * may then open a further screen. The receiver is registered in onViewCreated and unregistered in
 * onDestroyView, so broadcasts are handled only while the view exists.
 */
package elroro.myphone.donttouch.ui.main.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import elroro.myphone.donttouch.ui.main.MainSharedViewModel
import elroro.myphone.donttouch.ui.main.ScreenAction
import elroro.myphone.donttouch.ui.main.active.ActiveFeatureFragment
import elroro.myphone.donttouch.ui.main.deactivate.ActivateFragment
import elroro.myphone.donttouch.ui.main.deactivate.DeactivateAlternateFragment
import elroro.myphone.donttouch.ui.main.deactivate.DeactivateFragment
import elroro.myphone.donttouch.ui.main.detect.DontTouchDetectFragment
import elroro.myphone.donttouch.ui.main.feature.detail.DetailSoundFragment
import elroro.myphone.donttouch.ui.main.feature.guide.GuideFragment
import elroro.myphone.donttouch.ui.main.feature.setting.SettingFragment
import elroro.myphone.donttouch.ui.main.feature.viewmore.ViewMoreFragment
import elroro.myphone.donttouch.ui.main.uninstall.UninstallActivity
import core.base.ui.base.FragmentNavigator
import dagger.hilt.android.AndroidEntryPoint
import donttouchmyphone.antitheftalarm.iantitheft.R
import logging.AppLogger
import app.screen.Screen

@AndroidEntryPoint
class MainHostFragment : MainHostFragmentBase<MainHostEvent, MainHostViewModel>(R.layout.fragment_main_host) {

    override val hostViewModel: MainHostViewModel by viewModels()
    override val containerId: Int = R.id.main_host_container

    /**
     * This view model is scoped to the activity, so other fragments of the same activity share it;
     * the receiver sends StartFindPhone through it.
     */
    val sharedViewModel: MainSharedViewModel by activityViewModels()

    /**
     * The extra is read once, on first access. It is null when the intent, its extras or the key
     * is missing, and then no shortcut screen opens.
     */
    private val shortcutTargetScreen: String? by lazy {
        requireActivity().intent?.extras?.getString("KEY_SHORTCUT_TARGET_SCREEN")
    }
    /**
     * Like the shortcut extra, this is read once; a null value matches no branch in
     * openTargetScreenFromNotify.
     */
    private val targetScreen: String? by lazy {
        requireActivity().intent?.extras?.getString("KEY_TARGET_SCREEN")
    }

    /**
     * Maps actions to effects: start-find-phone goes to the shared view model, found-phone opens
     * the detect screen, and time-stop opens the active feature screen with isFromMain set to
     * false.
     */
    private val actionFindPhoneReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "KEY_ACTION_START_FIND_PHONE" -> {
                    AppLogger.error("==>> ActionDontTouch1 KEY_ACTION_START_FIND_PHONE")
                    sharedViewModel.sendEvent(ScreenAction.StartFindPhone)
                }

                "KEY_ACTION_STOP_FIND_PHONE" -> {
                    AppLogger.error("==>> ActionDontTouch1 KEY_ACTION_STOP_FIND_PHONE")
                }

                "KEY_ACTION_FOUND_PHONE" -> {
                    AppLogger.error("==>> ActionDontTouch1 KEY_ACTION_FOUND_PHONE_FROM_SERVICE")
                    hostViewModel.sendEvent(MainHostEvent.OpenDetectEvent)
                }

                "KEY_ACTION_TIME_STOP" -> {
                    AppLogger.error("==>> ActionDontTouch1 KEY_ACTION_FOUND_PHONE_FROM_SERVICE")
                    hostViewModel.sendEvent(MainHostEvent.OpenActiveFeature(isFromMain = false))
                }
            }
        }
    }

    private fun registerActionReceiver() {
        val intentFilter = IntentFilter()

        intentFilter.addAction("KEY_ACTION_START_FIND_PHONE")
        intentFilter.addAction("KEY_ACTION_STOP_FIND_PHONE")
        intentFilter.addAction("KEY_ACTION_FOUND_PHONE")
        intentFilter.addAction("KEY_ACTION_TIME_STOP")

        // LocalBroadcastManager delivers only broadcasts sent inside this app process, and only
        // those matching the four actions above.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(actionFindPhoneReceiver, intentFilter)
    }

    private fun openTargetScreenFromNotify() {
        AppLogger.debug("==> openTargetScreenFromNotify :$targetScreen ${Screen.FeatureDeactivateScreen.screenName}")

        // The two checks run one after the other, so an intent carrying both a shortcut extra and
        // a target extra can open two screens.
        when (shortcutTargetScreen) {
            // This branch starts a separate activity rather than adding a fragment to this
            // container.
            Screen.UnInstallConfirmScreen.screenName -> {
                startActivity(Intent(requireActivity(), UninstallActivity::class.java))
            }
            Screen.FeatureDeactivateScreen.screenName -> {
                onEvent(MainHostEvent.OpenUninstallEvent)
            }
        }

        when (targetScreen) {
            Screen.FeatureDeactivateScreen.screenName -> {
                onEvent(MainHostEvent.OpenDeactivateEvent)
            }
        }
    }

    private fun unregisterActionReceiver() {
        // Any exception from unregistering is printed and swallowed, so onDestroyView still
        // reaches super.onDestroyView.
        try {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(actionFindPhoneReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onEvent(event: MainHostEvent) {
        // base screen events
        super.onEvent(event)

        // ShowMainFragmentEvent replaces the container's content, while every other screen event
        // adds a fragment through FragmentNavigator.add.
        when (event) {
            MainHostEvent.CloseHostEvent -> navigateBack()
            MainHostEvent.ShowMainFragmentEvent -> FragmentNavigator.replace(this, MainFragment())
            MainHostEvent.OpenSettingEvent -> {
                FragmentNavigator.add(this, SettingFragment())
            }

            MainHostEvent.OpenGuideEvent -> {
                FragmentNavigator.add(this, GuideFragment())
            }

            is MainHostEvent.OpenActiveFeature -> {
                FragmentNavigator.add(this, ActiveFeatureFragment.createInstance(event.isFromMain))
            }

            MainHostEvent.OpenDeactivateScreenEvent -> {
                FragmentNavigator.add(this, DeactivateFragment())
            }

            MainHostEvent.OpenDeactivateEvent -> {
                FragmentNavigator.add(this, ActivateFragment())
            }
            MainHostEvent.OpenUninstallEvent -> FragmentNavigator.add(this, DeactivateAlternateFragment())
            MainHostEvent.OpenDetectEvent -> FragmentNavigator.add(this, DontTouchDetectFragment())
            is MainHostEvent.OpenDetailSound -> FragmentNavigator.add(this, DetailSoundFragment.create(event.isViewMore, event.isFromGuide))
            MainHostEvent.OpenViewMoreEvent -> FragmentNavigator.add(this, ViewMoreFragment())
            // The sound setting after a deactivation is the detail screen of the applied sound.
            MainHostEvent.OpenSoundSettingEvent -> FragmentNavigator.add(this, DetailSoundFragment.create(false, null))

            MainHostEvent.IncrementCountEvent -> {
                // Caps the counter at 1: from 0, one event raises it to 1, and later events leave
                // it unchanged.
                if (getAppPreferences().countShowDialogActiveGuide < 1) {
                    getAppPreferences().countShowDialogActiveGuide++
                }
            }
        }
    }

    override fun onEnter() {
        // The main fragment is placed first, so a screen chosen by the intent extras is opened
        // after it.
        onEvent(MainHostEvent.ShowMainFragmentEvent)
        openTargetScreenFromNotify()
    }

    override fun onDestroyView() {
        // Unregistering here pairs with the registration in onViewCreated, which ties the receiver
        // to the view's lifetime.
        unregisterActionReceiver()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerActionReceiver()
    }
}
