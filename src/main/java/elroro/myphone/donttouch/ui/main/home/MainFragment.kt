/*
 * Runs the home screen, where the user turns the protection feature on or off and picks an alarm
 * sound from a three-column grid that can hold a native ad slot. A tap on the switch goes through
 * onClickOnOffFeature, which may first route through the notification permission request, and then
 * into toggleFeature. toggleFeature writes the new state to appPrefs and SharePrefHelper, starts
 * DontTouchService on activation, and redraws through updateOnOffUi. Fullscreen ads gate
 * navigation: a Requested event records pendingAdKey, and the matching Completed event sends the
 * host view model the navigation event for that key. Events from the activity-scoped view model
 * and a local broadcast feed back into the same toggle and refresh methods, and soundItems is the
 * one list that backs the sound adapter.
 */
package elroro.myphone.donttouch.ui.main.home

import app.sound.adapter.SoundListAdapter
import ads.AdKey
import ads.AdEvent
import ads.FullScreenAdEvent
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.animation.TranslateAnimation
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import elroro.myphone.donttouch.common.sharepref.SharePrefHelper
import elroro.myphone.donttouch.service.DontTouchService
import elroro.myphone.donttouch.ui.dialog.CountDownActiveFeatureDialog
import elroro.myphone.donttouch.ui.dialog.FeedbackDialog
import elroro.myphone.donttouch.ui.dialog.RateDialogFragment
import elroro.myphone.donttouch.ui.main.MainSharedViewModel
import elroro.myphone.donttouch.ui.main.ScreenAction
import core.base.ui.base.collect
import elroro.myphone.donttouch.databinding.FragmentMainBinding
import delegates.autoCleared
import viewbinding.viewBinding
import donttouchmyphone.antitheftalarm.iantitheft.R
import extensions.gone
import extensions.invisible
import extensions.setBackgroundRes
import extensions.setSafeOnClickListener
import extensions.setVisible
import extensions.showToast
import extensions.visible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import logging.AppLogger
import permission.isNotificationEnabled
import model.IntervalOption
import config.remoteconfig.domain.model.NativeAdPositionModel
import app.screen.Screen
import app.sound.SoundModel
import app.sound.SoundRepository
import java.util.ArrayList
import java.util.Calendar

class MainFragment : HomeFragmentBase<MainHostEvent, MainHostViewModel>(R.layout.fragment_main) {

    /**
     * Scoped to the parent fragment, so every MainHostEvent sent here goes to whichever parent
     * owns this fragment; sharedViewModel below is scoped to the activity instead.
     */
    override val hostViewModel: MainHostViewModel by viewModels({ requireParentFragment() })
    private val sharedViewModel: MainSharedViewModel by activityViewModels()
    /**
     * SupervisorJob keeps one failed child from cancelling the others, and Dispatchers.Main lets
     * launched blocks touch views. The scope outlives any single view; onDestroyView cancels only
     * its children.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val binding by viewBinding(FragmentMainBinding::bind)

    override val screen: Screen = Screen.MainScreen

    /**
     * A new adapter is built in initSoundList every time the click listeners are bound.
     */
    private var soundAdapter by autoCleared<SoundListAdapter>()
    /**
     * Holds a soundId, not a grid position. openSoundAt ignores values of 0 or less, so a stray
     * open with the initial -1 does nothing.
     */
    private var selectedSoundIndex = -1
    private val configModel by lazy { remoteConfigRepository.appConfig }
    /**
     * Basic sound list used to check whether the applied sound is a basic one and to pick icons
     * for the view-more tile.
     */
    private val soundTypes by lazy { SoundRepository.getBasicSoundModelList() }

    /**
     * Backing list for the grid, rebuilt by initSoundList. setupGridLayout reads it by adapter
     * position, so it must stay in the same order as the items submitted to soundAdapter.
     */
    private val soundItems = ArrayList<SoundModel>()

    private var pulseAnimator: ValueAnimator? = null

    /**
     * Set only when a tap on the switch leads to a notification request. The toggle then waits
     * until onResume, a PermissionNotifyGrant event or updateNotifyPermission runs it.
     * toggleFeature clears it, and so does a tap on the permission banner.
     */
    private var toggleAfterNotifyPermission = false
    /**
     * True during the window after a first back press; a second press inside it exits.
     */
    private var exitPending = false
    private val exitDelayMillis = 2000L
    /**
     * Key of the last fullscreen ad that was requested, kept until that ad's Completed event
     * consumes it.
     */
    private var pendingAdKey: AdKey = AdKey.NONE
    /**
     * Registered in onViewCreated and unregistered in onDestroyView, so it only acts while a view
     * exists. It acts only on an active feature, and there toggleFeature turns it off.
     */
    private var actionFindPhoneReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when(intent?.action) {
                "KEY_ACTION_DEACTIVATE_TIME" -> {
                    AppLogger.e("==>> DeactivateFeatureByTime Home MAIN")
                    if (appPrefs.isActiveFeature) {
                        toggleFeature()
                    }
                }
            }
        }
    }

    /**
     * When shouldShowRate holds, back opens the rate dialog instead of leaving. Otherwise the
     * activity finishes only on a second press within exitDelayMillis.
     */
    override fun navigateBack() {
        if (shouldShowRate()) {
            showPermissionDialog()
        } else {
            handleDoubleBackExit {
                requireActivity().finish()
            }
        }
    }

    override fun bindClickListeners() {
        super.bindClickListeners()
        // The bottom banner and its two divider lines share one remote-config switch.
        val showBottomBanner = remoteConfigRepository.findAdPlace(AdKey.KEY_NATIVE_BANNER_MAIN_BOTTOM).isEnabled()
        if (showBottomBanner) {
            adsManager.showAdForPlace(
                requireActivity(),
                AdKey.KEY_NATIVE_BANNER_MAIN_BOTTOM
            )
        }
        binding.lineViewBanner.setVisible(showBottomBanner)
        binding.lineViewBannerBottom.setVisible(showBottomBanner)

        // A fresh animator is built on each bind; onDestroyView cancels it and drops it.
        createPulseAnimator()

        // Visible only while all four conditions in shouldShowNotifyPermission hold. A tap opens
        // system settings without a pending toggle, so on return onResume takes the
        // activateFeatureIfNeeded branch.
        binding.tvNotifyPermissionApi33.setVisible(shouldShowNotifyPermission())
        binding.tvNotifyPermissionApi33.setSafeOnClickListener {
            toggleAfterNotifyPermission = false
            openNotificationSettings()
        }
        // This only shows the ad; the settings screen opens when observeUiResource sees the
        // Completed event for this key. The view-more tile below works the same way.
        binding.ivSetting.setSafeOnClickListener {
            adsManager.showFullscreenAd(
                requireActivity(),
                AdKey.KEY_FULLSCREEN_MAIN_OPEN_SETTING,
            )
        }
        binding.ivGuide.setVisible(configModel.isGuideEnabled)
        binding.ivGuide.setSafeOnClickListener {
            hostViewModel.sendEvent(MainHostEvent.OpenGuideEvent)
        }
        // The icon and the label share one handler, so both follow the notification-permission
        // check first.
        binding.ivOnOff.setSafeOnClickListener { onClickOnOffFeature() }
        binding.tvActive.setSafeOnClickListener { onClickOnOffFeature() }

        initSoundList()
        if (shouldShowRateOnStart()) {
            showPermissionDialog()
        }

        binding.flViewMore.setSafeOnClickListener {
            adsManager.showFullscreenAd(
                requireActivity(),
                AdKey.KEY_FULLSCREEN_OPEN_VIEW_MORE_SOUND
            )
        }
    }

    /**
     * Cancelling the animator and removing its listeners stops update callbacks from writing to a
     * binding that is going away. The receiver is unregistered before super so requireContext
     * still works.
     */
    override fun onDestroyView() {
        pulseAnimator?.cancel()
        pulseAnimator?.removeAllUpdateListeners()
        pulseAnimator?.removeAllListeners()
        pulseAnimator = null
        unregisterDeactivateReceiver()
        // Jobs still pending for this view end with it; the scope serves the next view.
        coroutineScope.coroutineContext.cancelChildren()
        super.onDestroyView()
    }

    /**
     * openNotificationSettings sets isRequestPostNotificationSetting before leaving, so this
     * branch runs on the first resume after the grant appears. If the user came back without
     * granting, the flag stays set and the next resume checks again.
     */
    override fun onResume() {
        super.onResume()
        updateOnOffUi()
        binding.tvNotifyPermissionApi33.setVisible(shouldShowNotifyPermission())
        // Permission can change outside the app, so the stored grant is re-synced on every
        // resume.
        SharePrefHelper.setNotificationGranted(requireActivity().applicationContext, isNotificationEnabled())
        if (appPrefs.isRequestPostNotificationSetting && isNotificationEnabled()) {
            appPrefs.isRequestPostNotificationSetting = false
            if (toggleAfterNotifyPermission) {
                toggleAfterNotifyPermission = false
                toggleFeature()
            } else {
                activateFeatureIfNeeded()
            }
        }
    }

    /**
     * Paired with unregisterDeactivateReceiver in onDestroyView; the receiver lives exactly as
     * long as the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        registerDeactivateReceiver()
    }

    override fun observeState() {
        super.observeState()
        observeUiResource()
        observeAdResource()
        // Each ScreenAction from the activity-scoped view model is handled here; action types not
        // listed are ignored.
        collect(sharedViewModel.events) { event ->
            when (event) {
                is ScreenAction.FetchRemoteConfigState -> {
                    AppLogger.e("==> remoteConfigFlow: FetchRemoteConfigState")
                    loadNativeAds()
                }

                is ScreenAction.ApplySoundFromDetail -> {
                    // The grid selection is updated before the switch UI is redrawn.
                    applySoundFromDetail()
                    updateOnOffUi()
                }
                is ScreenAction.RefreshFeatureState -> {
                    updateOnOffUi()
                }
                is ScreenAction.FeatureDeactivated -> {
                    // Only appPrefs is changed here, and the switch is redrawn.
                    // SharePrefHelper.saveFeatureState is not called, unlike toggleFeature.
                    appPrefs.isActiveFeature = false
                    updateOnOffUi()
                }
                is ScreenAction.ShowNotAppliedToast -> {
                    // isChangedNotApply is cleared first, so each change shows the hint once. The
                    // label stays visible for about one second. It runs in coroutineScope, so it
                    // is cancelled with the view.
                    if (appPrefs.isChangedNotApply) {
                        appPrefs.isChangedNotApply = false
                        coroutineScope.launch {
                            showHandAnimation()
                            delay(1000)
                            hideHandAnimation()
                        }
                    }
                }
                is ScreenAction.PermissionNotifyGrant -> {
                    if (isNotificationEnabled()) {
                        if (toggleAfterNotifyPermission) {
                            toggleAfterNotifyPermission = false
                            toggleFeature()
                        } else {
                            activateFeatureIfNeeded()
                        }
                    } else {
                        binding.tvNotifyPermissionApi33.setVisible(shouldShowNotifyPermission())
                        if (toggleAfterNotifyPermission) {
                            toggleAfterNotifyPermission = false
                            toggleFeature()
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Adds this screen's native and fullscreen ad places to the base preload.
     */
    override fun preloadAds() {
        super.preloadAds()
        loadNativeAds()
    }

    /**
     * Opens FeedbackDialog with a callback that does nothing.
     */
    private fun showSoundDialog() {
        val rateFlow = FeedbackDialog()
        rateFlow.resultCallback = {}
        rateFlow.show(childFragmentManager, null)
    }

    /**
     * Shows RateDialogFragment. Its result callback opens FeedbackDialog through showSoundDialog,
     * so the two dialogs always appear in that order.
     */
    private fun showPermissionDialog() {
        val rateFlow = RateDialogFragment()
        rateFlow.resultCallback = {
            showSoundDialog()
        }
        rateFlow.show(childFragmentManager, null)
    }

    /**
     * Listens only for the KEY_ACTION_DEACTIVATE_TIME action, through LocalBroadcastManager, so
     * only in-app broadcasts reach actionFindPhoneReceiver.
     */
    private fun registerDeactivateReceiver() {
        IntentFilter().apply {
            addAction("KEY_ACTION_DEACTIVATE_TIME")
        }.let {
            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(actionFindPhoneReceiver, it)
        }
    }

    /**
     * requireContext throws IllegalStateException when the fragment is detached. Any failure here
     * is printed and swallowed, so onDestroyView still reaches super.
     */
    private fun unregisterDeactivateReceiver() {
        try {
            LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(actionFindPhoneReceiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends FeatureActivated at most once while isShowActiveFeatureScreen is false, and only with
     * the feature on and notifications enabled. The flag is set before sending, so later resumes
     * or grant events do not send it again.
     */
    private fun activateFeatureIfNeeded() {
        if (!appPrefs.isShowActiveFeatureScreen && appPrefs.isActiveFeature && isNotificationEnabled()) {
            appPrefs.isShowActiveFeatureScreen = true
            sharedViewModel.sendEvent(ScreenAction.FeatureActivated)
        }
    }

    /**
     * Writes the current notification grant to SharePrefHelper just before the service start, on
     * the same context.
     */
    private fun startDontTouchService() {
        SharePrefHelper.setNotificationGranted(requireContext(), isNotificationEnabled())
        requireContext().startService(Intent(requireContext(), DontTouchService::class.java))
    }

    /**
     * Always asks the active screen to close. Then, when sound settings are enabled in config, it
     * marks isOpenSettingScreen and opens them; otherwise it may show the rate dialog. It never
     * does both.
     */
    private fun onFeatureDeactivated() {
        sharedViewModel.sendEvent(ScreenAction.CloseActiveScreen)
        if (configModel.isSoundSetting) {
            appPrefs.isOpenSettingScreen = true
            hostViewModel.sendEvent(MainHostEvent.OpenSoundSettingEvent)
        } else if (shouldShowRate()) {
            showPermissionDialog()
        }
    }

    /**
     * The service starts before either branch. With a countdown, every later step waits for the
     * dialog callback, and only that path sets isCanOpenActiveSuccess. Without one,
     * OpenActiveFeature goes to the host at once, while OpenActiveScreen follows one second later
     * on coroutineScope and is lost if the view is destroyed first.
     */
    private fun openScreenActive() {
        startDontTouchService()
        if (configModel.isCountDownEnabled) {
            val dialog = CountDownActiveFeatureDialog()
            dialog.resultCallback = {
                sharedViewModel.sendEvent(ScreenAction.OpenActiveScreen)
                appPrefs.isCanOpenActiveSuccess = true
                updateOnOffUi()
                hostViewModel.sendEvent(MainHostEvent.OpenActiveFeature(true))
            }
            dialog.show(childFragmentManager, null)
        } else {
            coroutineScope.launch {
                delay(1000)
                sharedViewModel.sendEvent(ScreenAction.OpenActiveScreen)
            }
            updateOnOffUi()
            hostViewModel.sendEvent(MainHostEvent.OpenActiveFeature(true))
        }
    }

    /**
     * The argument is a soundId from the grid click. Ids of 0 or less are ignored; for example,
     * the initial -1 never opens anything. applySoundFromDetail later resets idSoundSelect to -1.
     */
    private fun openSoundAt(position: Int) {
        if (position <= 0) return
        appPrefs.idSoundSelect = position
        hostViewModel.sendEvent(MainHostEvent.OpenDetailSound(false))
    }

    /**
     * The flag is set before leaving, so onResume can tell the user is coming back from this
     * settings page.
     */
    private fun openNotificationSettings() {
        appPrefs.isRequestPostNotificationSetting = true
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, requireActivity().packageName)
        }
        startActivity(intent)
    }

    /**
     * Runs from preloadAds and again when remote config is fetched. The detail-sound fullscreen ad
     * is preloaded only when openAppCount is above 1, the same condition under which the grid
     * click shows it. Any exception stops the remaining loads and is only printed.
     */
    private fun loadNativeAds() {
        // The bottom banner is reloaded here only while no ad is showing (isAdShowing()).
        if (!isAdShowing()) {
            adsManager.showAdForPlace(
                requireActivity(),
                AdKey.KEY_NATIVE_BANNER_MAIN_BOTTOM
            )
        }

        adsManager.showAdForPlace(
            requireActivity(),
            AdKey.KEY_NATIVE_BANNER_MAIN_INLINE
        )
        try {

            adsManager.showAdForPlace(
                requireActivity(),
                AdKey.KEY_NATIVE_BANNER_DETAIL_SOUND_INLINE
            )

            if (appPrefs.openAppCount > 1) {
                adsManager.loadAdForPlace(
                    requireActivity(),
                    AdKey.KEY_FULLSCREEN_OPEN_DETAIL_SOUND,
                )
            }
            appPrefs.isActiveFeature
            if (configModel.isSoundSetting) {
                appPrefs.isActiveFeature
            }

            adsManager.loadAdForPlace(
                requireActivity(),
                AdKey.KEY_FULLSCREEN_MAIN_OPEN_SETTING,
            )

            configModel.isViewMoreEnabled
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs only after the detail screen set isOpenDetailSound and an applied id of 0 or more
     * exists. Only a selected item of soundType 3 is cleared, so a selected item of another type
     * keeps its mark. If the applied id is not in the grid, no item gets selected and
     * updateViewMoreSelection marks the view-more tile instead.
     */
    private fun applySoundFromDetail() {
        AppLogger.e("==> onApplySoundFromDetail  onInitAdapter ${appPrefs.idSoundApplied} ${appPrefs.idSoundSelect}")
        if (appPrefs.isOpenDetailSound && appPrefs.idSoundApplied >= 0) {
            appPrefs.isOpenDetailSound = false
            val previousIndex = soundItems.indexOfFirst { it.selected && it.soundType == 3 }
            if (previousIndex >= 0) {
                soundItems[previousIndex].selected = false
                soundAdapter.notifyItemChanged(previousIndex)
            }
            val newIndex = soundItems.indexOfFirst { it.soundId == appPrefs.idSoundApplied }
            if (newIndex >= 0) {
                soundItems[newIndex].selected = true
                soundAdapter.notifyItemChanged(newIndex)
            }

            updateViewMoreSelection()
            appPrefs.idSoundSelect = -1
        }
    }

    /**
     * pendingAdKey wins over the key carried by the Completed event and is reset when used. For
     * example, Requested with KEY_FULLSCREEN_MAIN_OPEN_SETTING and then Completed sends
     * OpenSettingEvent. Only when nothing is pending does event.key choose the target, and keys
     * outside these three do nothing.
     */
    private fun observeUiResource() {
        collect(adsManager.fullScreenEvents) { event ->
            when(event) {
                is FullScreenAdEvent.Completed -> {
                    when (pendingAdKey) {
                        AdKey.KEY_FULLSCREEN_OPEN_DETAIL_SOUND -> {
                            pendingAdKey = AdKey.NONE
                            openSoundAt(selectedSoundIndex)
                        }
                        AdKey.KEY_FULLSCREEN_MAIN_OPEN_SETTING -> {
                            pendingAdKey = AdKey.NONE
                            hostViewModel.sendEvent(MainHostEvent.OpenSettingEvent)
                        }
                        AdKey.KEY_FULLSCREEN_OPEN_VIEW_MORE_SOUND -> {
                            pendingAdKey = AdKey.NONE
                            hostViewModel.sendEvent(MainHostEvent.OpenViewMoreEvent)
                        }
                        else -> {
                            when (event.key) {
                                AdKey.KEY_FULLSCREEN_OPEN_DETAIL_SOUND -> {
                                    openSoundAt(selectedSoundIndex)
                                }
                                AdKey.KEY_FULLSCREEN_MAIN_OPEN_SETTING -> {
                                    hostViewModel.sendEvent(MainHostEvent.OpenSettingEvent)
                                }
                                AdKey.KEY_FULLSCREEN_OPEN_VIEW_MORE_SOUND -> {
                                    hostViewModel.sendEvent(MainHostEvent.OpenViewMoreEvent)
                                }
                                else -> {}
                            }
                        }
                    }
                }
                is FullScreenAdEvent.Requested -> {
                    pendingAdKey = event.key
                }
                else -> {}
            }
        }
    }

    /**
     * Bottom-banner events show or hide bannerNativeBottom directly. Inline-banner events are
     * written into the grid's ad slot through updateSoundItemAd.
     */
    private fun observeAdResource() {
        collect(adsManager.bannerEvents) { event ->
            when(event) {
                is AdEvent.SuccessResource -> {
                    when(event.key) {
                        AdKey.KEY_NATIVE_BANNER_MAIN_BOTTOM -> {
                            binding.bannerNativeBottom.showAd(event.ad, event.size)
                            binding.bannerNativeBottom.visible()
                        }
                        AdKey.KEY_NATIVE_BANNER_MAIN_INLINE -> {
                            AppLogger.d("==> onUpdateSoundItemAds AdLoading")
                            updateSoundItemAd(event)
                        }
                        else -> {}
                    }

                }
                is AdEvent.LoadingResource -> {
                    when(event.key) {
                        AdKey.KEY_NATIVE_BANNER_MAIN_INLINE -> {
                            remoteConfigRepository.findAdPlace(AdKey.KEY_NATIVE_BANNER_MAIN_INLINE)
                            AppLogger.d("==> onUpdateSoundItemAds AdLoadFailedLoading")
                            updateSoundItemAd(event)
                        }
                        else -> {}
                    }

                }
                is AdEvent.FailureResource -> {
                    when(event.key) {
                        AdKey.KEY_NATIVE_BANNER_MAIN_BOTTOM -> {
                            binding.bannerNativeBottom.gone()
                        }
                        AdKey.KEY_NATIVE_BANNER_MAIN_INLINE -> {
                            AppLogger.d("==> onUpdateSoundItemAds AdLoadFailed")
                            // A failure is turned into a LoadingResource built from the configured
                            // type and size, so the slot keeps a loading state instead of being
                            // removed. The cast throws unless the inline place is a
                            // NativeAdPositionModel.
                            val adPosition = remoteConfigRepository.findAdPlace(AdKey.KEY_NATIVE_BANNER_MAIN_INLINE) as NativeAdPositionModel
                            val result = AdEvent.LoadingResource(
                                event.key,
                                adPosition.type,
                                adPosition.size
                            )
                            updateSoundItemAd(result)
                        }
                        else -> {}
                    }
                }
                is AdEvent.ReadyResource -> {
                    when(event.key) {
                        AdKey.KEY_NATIVE_BANNER_MAIN_BOTTOM -> {
                            binding.bannerNativeBottom.visible()
                            binding.bannerNativeBottom.showReadyAd(event.ad, event.size)
                        }
                        AdKey.KEY_NATIVE_BANNER_MAIN_INLINE -> {
                            AppLogger.d("==> onUpdateSoundItemAds AdNativeLoaded")
                            updateSoundItemAd(event)
                        }
                        else -> {}
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * The first press sets exitPending, shows the toast and starts a timer that clears the flag
     * after exitDelayMillis. Presses at 0 s and 1.5 s exit; presses at 0 s and 2.5 s only show the
     * toast a second time.
     */
    private fun handleDoubleBackExit(onExit: () -> Unit) {
        if (exitPending) {
            onExit()
        } else {
            exitPending = true
            showToast(R.string.home_message_double_back)
            coroutineScope.launch {
                delay(exitDelayMillis)
                exitPending = false
            }
        }
    }

    /**
     * Visibility changes at once. The zero-offset translate runs for 500 ms with fillAfter set,
     * and hideHandAnimation mirrors it without fillAfter.
     */
    private fun showHandAnimation() {
        try {
            binding.tvToastNotApply.visibility = View.VISIBLE
            val animation = TranslateAnimation(0f, 0f, 0f, 0f)
            animation.duration = 500
            animation.fillAfter = true
            binding.tvToastNotApply.startAnimation(animation)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun hideHandAnimation() {
        try {
            binding.tvToastNotApply.visibility = View.INVISIBLE
            val animation = TranslateAnimation(0f, 0f, 0f, 0f)
            animation.duration = 500
            binding.tvToastNotApply.startAnimation(animation)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Every condition must hold: the permission guide is on, notifications are off, and the
     * runtime request was both made and denied.
     */
    private fun shouldShowNotifyPermission(): Boolean {
        return appPrefs.isShowGuidePermission
                && !isNotificationEnabled()
                && appPrefs.isRequestPostNotificationPermission
                && appPrefs.isDeniedPostNotificationPermission
    }

    /**
     * Rebuilds soundItems from scratch on each bind, and needs at least three items from
     * getMoreSoundModels for the insert at index 3. Ad-free users never get the inserted item.
     * With view-more off, an applied id found among the basic sounds is replaced: the first grid
     * item is selected and its id becomes idSoundApplied. Otherwise the item whose id matches is
     * selected.
     */
    private fun initSoundList() {
        soundItems.clear()
        appPrefs.isEnableCountDown = configModel.isCountDownEnabled
        soundItems.addAll(SoundRepository.getMoreSoundModels())
        val isAdFree = appPrefs.isUserPaidToSubscribed || appPrefs.isUserPaidToRemoveAds
        if (remoteConfigRepository.findAdPlace(AdKey.KEY_NATIVE_BANNER_MAIN_INLINE).isEnabled() && !isAdFree) {
            soundItems.add(3, SoundRepository.getDefaultModel())
        }
        if (!configModel.isViewMoreEnabled) {
            val selected = soundTypes.firstOrNull { it.soundId == appPrefs.idSoundApplied }
            if (selected != null) {
                soundItems[0].selected = true
                appPrefs.idSoundApplied = soundItems[0].soundId
            } else {
                soundItems.forEach { it.selected = it.soundId == appPrefs.idSoundApplied }
            }
            soundItems.forEach { it.highlighted = true }
        } else {
            soundItems.forEach {
                it.selected = it.soundId == appPrefs.idSoundApplied
                it.highlighted = true
            }
        }

        // The clicked soundId is kept in selectedSoundIndex. From the second app open onward, the
        // detail screen opens only after the fullscreen ad completes; on the first open it opens
        // at once.
        soundAdapter = SoundListAdapter(requireContext(), object : SoundListAdapter.ClickListener {
            override fun onClick(model: SoundModel, adapterPosition: Int) {
                selectedSoundIndex = model.soundId
                if (appPrefs.openAppCount > 1) {
                    adsManager.showFullscreenAd(
                        requireActivity(),
                        AdKey.KEY_FULLSCREEN_OPEN_DETAIL_SOUND,
                    )
                } else {
                    openSoundAt(selectedSoundIndex)
                }
            }
        })

        binding.rvListSound.adapter = soundAdapter
        binding.rvListSound.layoutManager = GridLayoutManager(requireContext(), 3)
        // Must run after the GridLayoutManager is set, because setupGridLayout casts the current
        // layout manager.
        setupGridLayout()
        soundAdapter.submit(soundItems)
        updateViewMoreUi()
    }

    private fun setupGridLayout() {
        val layoutManager = binding.rvListSound.layoutManager as GridLayoutManager
        layoutManager.spanCount = 3
        // Items of soundType 2 take all 3 columns and the others take 1. For example, an item of
        // type 2 at index 3 fills its own row after the first three sounds.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return if (soundItems[position].soundType == 2) {
                    layoutManager.spanCount
                } else {
                    1
                }
            }
        }
    }

    /**
     * Scales the hand from 1.0 to 1.3 over 1000 ms and back in reverse, forever, so one
     * grow-and-shrink cycle lasts 2 s. Errors inside the update listener are swallowed.
     */
    private fun createPulseAnimator() {
        try {
            pulseAnimator = ValueAnimator.ofFloat(1f, 1.3f).apply {
                duration = 1000
                addUpdateListener { animator ->
                    try {
                        binding.ivHandAnim.scaleX = animator.animatedValue as Float
                        binding.ivHandAnim.scaleY = animator.animatedValue as Float
                    } catch (_: Exception) {}
                }
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.REVERSE
            }
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun startPulseAnimator() {
        try {
            pulseAnimator?.start()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing while activeFeatureCount is below 2, so the hand keeps pulsing even with the
     * feature on. This matches updateOnOffUi, which keeps the hand visible in that case. From a
     * count of 2 upward, the scale also resets to 1.
     */
    private fun stopPulseAnimator() {
        if (appPrefs.activeFeatureCount < 2) return
        try {
            pulseAnimator?.cancel()
            binding.ivHandAnim.scaleX = 1f
            binding.ivHandAnim.scaleY = 1f
        } catch (_: Exception) {}
    }

    /**
     * Any pending toggle from the permission flow is cleared first, and the play-time defaults are
     * saved once. Deactivation persists false, redraws and runs onFeatureDeactivated. Activation
     * stamps the current time into timeDeactivateValid, clears isSensorDeactivate, persists true
     * and hands off to openScreenActive. openScreenActive starts the service and redraws, at once
     * or after the countdown dialog.
     */
    private fun toggleFeature() {
        toggleAfterNotifyPermission = false
        appPrefs.isHomePressed = false
        saveSelectedSounds()
        if (appPrefs.isActiveFeature) {
            appPrefs.isActiveFeature = false
            SharePrefHelper.saveFeatureState(requireActivity().applicationContext, false)
            updateOnOffUi()
            onFeatureDeactivated()
        } else {
            appPrefs.timeDeactivateValid = Calendar.getInstance().timeInMillis
            appPrefs.isSensorDeactivate = false
            appPrefs.isActiveFeature = true
            if (appPrefs.isSettingTimeDeactivate) {
                appPrefs.isActiveAfterTimeDeactivate = true
            }
            SharePrefHelper.saveFeatureState(requireActivity().applicationContext, true)
            stopPulseAnimator()
            openScreenActive()
        }
    }

    /**
     * isChangedPlayTime makes this run only once. Every enabled interval option is saved, and the
     * value of the first default one becomes timePlaySound. If none is marked default,
     * timePlaySound keeps its old value.
     */
    private fun saveSelectedSounds() {
        if (!appPrefs.isChangedPlayTime) {
            appPrefs.isChangedPlayTime = true
            val selected = remoteConfigRepository.timePlayConfigs.filter { it.isEnable }
            selected.firstOrNull { it.isDefault }?.let {
                appPrefs.timePlaySound = it.value
            }
            val selection = ArrayList<IntervalOption>()
            selection.addAll(selected)
            SharePrefHelper.saveSounds(requireContext(), selection)
        }
    }

    /**
     * isExit holds whether notifications are enabled. The request path runs only while
     * isRequestPostNotificationPermissionNow is true and clears it, so later taps with
     * notifications still off toggle directly.
     */
    private fun onClickOnOffFeature() {
        AppLogger.d("==> onClickOnOffFeature:${appPrefs.openAppCount} ${appPrefs.isRequestPostNotificationPermissionNow}")
        val isExit = isNotificationEnabled()
        if (!isExit && appPrefs.isRequestPostNotificationPermissionNow) {
            appPrefs.isRequestPostNotificationPermissionNow = false
            toggleAfterNotifyPermission = true
            updateNotifyPermission()
        } else {
            toggleFeature()
        }
    }

    /**
     * The hand shows when the feature is off, or when it is on and activeFeatureCount is below 2.
     * Off starts the pulse; on calls stopPulseAnimator, which may leave the pulse running.
     */
    private fun updateOnOffUi() {
        val isEnabled = appPrefs.isActiveFeature

        if (isEnabled) {
            binding.ivHandAnim.setVisible(appPrefs.activeFeatureCount < 2)
        } else {
            binding.ivHandAnim.setVisible(true)
        }

        if (appPrefs.isActiveFeature) {
            binding.ivOnOff.setBackgroundRes(R.drawable.ic_feature_service_on)
            binding.tvActive.setText(R.string.home_label_tap_to_deactivate)
            stopPulseAnimator()
        } else {
            binding.ivOnOff.setBackgroundRes(R.drawable.ic_feature_service_off)
            binding.tvActive.setText(R.string.home_label_tap_to_active)
            startPulseAnimator()
        }
    }

    /**
     * If the permission was already requested and denied, the banner is shown and a pending toggle
     * runs immediately. Otherwise the banner is hidden and the activity is asked to request
     * permission; the pending toggle then waits for PermissionNotifyGrant.
     */
    private fun updateNotifyPermission() {
        if (appPrefs.isRequestPostNotificationPermission && appPrefs.isDeniedPostNotificationPermission) {
            binding.tvNotifyPermissionApi33.setVisible(true)
            if (toggleAfterNotifyPermission) {
                toggleFeature()
            }
        } else {
            binding.tvNotifyPermissionApi33.setVisible(false)
            sharedViewModel.sendEvent(ScreenAction.RequestNotificationPermission)
        }
    }

    /**
     * The tile appears only with view-more enabled. It looks selected when the applied sound is
     * not one of the grid items, and then shows that sound's icon, falling back to the beep icon.
     * random() throws if soundTypes holds no sound other than the applied one.
     */
    private fun updateViewMoreUi() {
        binding.flViewMore.setVisible(configModel.isViewMoreEnabled)
        if (configModel.isViewMoreEnabled) {
            val selected = soundItems.firstOrNull { it.soundId == appPrefs.idSoundApplied }
            if (selected == null) {
                binding.ivViewMoreSelected.visible()
                binding.flViewMore.setBackgroundRes(R.drawable.bg_view_more_selected)
                binding.ivMoreSound1.setBackgroundRes(R.drawable.bg_circle_view_more_selected)
                soundTypes.firstOrNull { it.soundId == appPrefs.idSoundApplied }?.let {
                    binding.ivMoreSound1.setImageResource(it.soundData?.iconRes ?: R.drawable.ic_sound_more_beep)
                }
                soundTypes.filter { it.soundId != appPrefs.idSoundApplied }.random().let {
                    binding.ivMoreSound2.setImageResource(it.soundData?.iconRes ?: R.drawable.ic_sound_more_whistle)
                }

            } else {
                binding.ivViewMoreSelected.invisible()
                binding.flViewMore.setBackgroundRes(R.drawable.bg_view_more)
                binding.ivMoreSound1.setBackgroundRes(R.drawable.bg_circle_view_more)
            }

        }
    }

    /**
     * Same rules as updateViewMoreUi, used after a sound comes back from the detail screen. The
     * fallback icon for the second slot here is the ghost icon.
     */
    private fun updateViewMoreSelection() {
        if (!configModel.isViewMoreEnabled) return
        val selected = soundItems.firstOrNull { it.soundId == appPrefs.idSoundApplied }
        if (selected == null) {
            binding.ivViewMoreSelected.visible()
            binding.flViewMore.setBackgroundRes(R.drawable.bg_view_more_selected)
            binding.ivMoreSound1.setBackgroundRes(R.drawable.bg_circle_view_more_selected)
            soundTypes.firstOrNull { it.soundId == appPrefs.idSoundApplied }?.let {
                binding.ivMoreSound1.setImageResource(it.soundData?.iconRes ?: R.drawable.ic_sound_more_beep)
            }
            soundTypes.filter { it.soundId != appPrefs.idSoundApplied }.random().let {
                binding.ivMoreSound2.setImageResource(it.soundData?.iconRes ?: R.drawable.ic_sound_ghost_1)
            }
        } else {
            binding.ivViewMoreSelected.invisible()
            binding.flViewMore.setBackgroundRes(R.drawable.bg_view_more)
            binding.ivMoreSound1.setBackgroundRes(R.drawable.bg_circle_view_more)
        }
    }

    // Replaces the native ad slot (type 2) with a copy carrying the latest ad state.
    private fun updateSoundItemAd(ad: AdEvent) {
        // Only the first soundType 2 item is replaced, and nothing happens when there is none, for
        // example for ad-free users. Clearing adapter items and calling notifyDataSetChanged
        // before submit makes the whole grid redraw with the new ad state.
        val adType = soundItems.any { it.soundType == 2 }
        if (adType) {
            val adIndex = soundItems.indexOfFirst { it.soundType == 2 }
            val adUiResult = soundItems[adIndex].copy()
            adUiResult.nativeAdResource = ad
            soundItems[adIndex] = adUiResult
            soundAdapter.items.clear()
            soundAdapter.notifyDataSetChanged()
            soundAdapter.submit(soundItems)
        }
    }
}
