/*
 * Settings screen that reads and writes app preferences for vibration, flash, sound sensitivity
 * and a timed deactivation, and opens the language, premium, rating, sharing, legal and consent
 * screens. Leaving the screen is gated by an interstitial: navigateBack first asks the ads manager
 * to show the back ad, and observeUiResources calls navigateBack again once a Completed event
 * arrives, by which point fullscreenBackPending is false, so the exit goes through the shared view
 * model. Ads are shown only after MainSharedViewModel emits LoadAds, and banner events then drive
 * the bottom native banner. onDestroyView releases that banner and dismisses any held time
 * dialogs.
 */
package elroro.myphone.donttouch.ui.main.feature.setting

import ads.AdKey
import android.app.TimePickerDialog
import android.content.Intent
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import elroro.myphone.donttouch.common.camera.CameraFlashManager
import elroro.myphone.donttouch.common.fireabase.FirebaseHelper
import elroro.myphone.donttouch.databinding.FragmentSettingBinding
import elroro.myphone.donttouch.ui.dialog.FeedbackDialog
import elroro.myphone.donttouch.ui.dialog.RateDialogFragment
import elroro.myphone.donttouch.ui.dialog.SoundSensitivityGuideDialog
import elroro.myphone.donttouch.ui.iap.IapPremiumActivity
import elroro.myphone.donttouch.ui.iap.IapPremiumVnActivity
import elroro.myphone.donttouch.ui.language.SettingLanguageActivity
import elroro.myphone.donttouch.ui.main.MainSharedViewModel
import elroro.myphone.donttouch.ui.main.ScreenAction
import elroro.myphone.donttouch.ui.main.home.MainHostEvent
import elroro.myphone.donttouch.ui.main.home.MainHostViewModel
import ads.AdEvent
import ads.FullScreenAdEvent
import com.google.android.material.timepicker.MaterialTimePicker
import com.google.android.material.timepicker.TimeFormat
import consent.AdConsent
import core.base.ui.base.flowCollect
import dagger.hilt.android.AndroidEntryPoint
import donttouchmyphone.antitheftalarm.iantitheft.R
import extensions.currentLanguage
import extensions.formatTime
import extensions.hideView
import extensions.isRtl
import extensions.openSubscriptions
import extensions.setBackground
import extensions.setOnClick
import extensions.setOnClickWithView
import extensions.setVisible
import extensions.showView
import logging.AppLogger
import helper.CountryUtils
import helpers.PackageSettingsIntents
import app.screen.Screen
import utils.checkIfFragmentAttached
import task.BackgroundWorker
import viewbinding.viewBinding
import util.toHourMinute
import java.util.Calendar
import javax.inject.Inject

@AndroidEntryPoint
class SettingFragment : SettingFragmentBase<MainHostEvent, MainHostViewModel>(R.layout.fragment_setting) {


    @Inject
    lateinit var cameraFlashManager: CameraFlashManager
    private var startTimeDialog: TimePickerDialog? = null
    private var endTimeDialog: TimePickerDialog? = null
    /**
     * Key of the most recent Requested fullscreen event, or NONE; observeUiResources reads it when
     * a Completed event arrives.
     */
    private var pendingAction = AdKey.NONE
    override val screen: Screen get() = Screen.SettingScreen
    /**
     * Scoped to the parent fragment, so the host fragment and this screen share one instance;
     * requireParentFragment throws if this fragment is not nested.
     */
    override val hostViewModel: MainHostViewModel by viewModels(ownerProducer = { requireParentFragment() })

    /**
     * Activity-scoped and shared with other screens: it supplies the LoadAds action and receives
     * navigateBack(screen) on exit.
     */
    private val viewModel: MainSharedViewModel by activityViewModels()

    // Premium entry is offered only when IAP is on and the device country is outside the excluded list
    private val languageRequired: Boolean by lazy {
        // With IAP disabled this is false, so the premium entry stays hidden. Each entry is
        // trimmed and compared exactly. With "VN, TH" and country "TH", the result is false.
        if (configManager().iapConfig.enable) {
            configManager().iapConfig.excludedCountries.any {
                it.trim() == CountryUtils.getCountryCode(requireContext())
            }.not()
        } else false
    }

    // While true, leaving the screen first shows the back interstitial
    private var fullscreenBackPending = true


    private val binding: FragmentSettingBinding by viewBinding(FragmentSettingBinding::bind)

    override fun onViewCreated() {
        super.onViewCreated()
        BackgroundWorker.run {
            FirebaseHelper.logOpenSetting(requireContext())
        }
        // Routed through refresh so that an exception thrown while navigating back is printed
        // instead of crashing the click.
        binding.btnBackSetting.setOnClickWithView {
            refresh()
        }

        binding.llPremium.setOnClick {
            AppLogger.log("==> llPremium123:: ${configManager().iapConfig.enableVnPremium}${requireContext().currentLanguage()}")
            // The Vietnam-specific premium screen opens only when the config flag is on and the
            // device country is Vietnam; every other case opens the generic premium screen.
            if (configManager().iapConfig.enableVnPremium && CountryUtils.isVietnam(requireContext())) {
                startActivity(Intent(requireContext(), IapPremiumVnActivity::class.java))
            } else {
                startActivity(Intent(requireContext(), IapPremiumActivity::class.java))
            }
        }

        setupTimeControls()
        setupFlashSwitch()
        binding.switchVibrate.isChecked = appPreferences().enableVibrator
        // The preference is flipped and then read back, so the switch always shows the stored
        // value rather than its own click state.
        binding.switchVibrate.setOnClickWithView {
            appPreferences().enableVibrator = !appPreferences().enableVibrator
            binding.switchVibrate.isChecked = appPreferences().enableVibrator
        }

        setupSettingsItems()
        // The arrow's rotation depends on layout direction: 90 degrees for right-to-left, 270
        // otherwise.
        if(requireContext().isRtl()){
            binding.nextIapAnimation.rotation = 90f
        }else{
            binding.nextIapAnimation.rotation = 270f
        }
    }



    /**
     * Releasing the bottom banner's ad key here ties that ad to this view's lifetime; the dialogs
     * are dismissed before super tears down the view.
     */
    override fun onDestroyView() {
        adsManager().releaseAd(AdKey.KEY_NATIVE_BANNER_SETTING_BOTTOM)
        dismissDialogs()
        super.onDestroyView()
    }

    /**
     * Recomputed on every resume, so a premium state changed on another screen shows up on return.
     * When languageRequired is false, the premium row stays hidden whatever the premium state is.
     */
    override fun onResume() {
        super.onResume()
        binding.llPremium.setVisible(isPremiumActive.not() && languageRequired)
        binding.tvSubManager.setVisible(isPremiumActive)

    }

    override fun initObservers() {
        super.initObservers()
        // Only LoadAds is handled; every other screen action is ignored here.
        flowCollect(viewModel.actionFlow()) {
            when (it) {
                is ScreenAction.LoadAds -> {
                    showAds()
                }
                else -> {}
            }

        }

        observeAdEvents()
        observeUiResources()
    }

    /**
     * This runs in two phases. With fullscreenBackPending true it only requests the back
     * interstitial and stays on the screen; the actual exit happens when observeUiResources sees
     * Completed and calls this again with the flag now false.
     */
    override fun navigateBack() {
        if(fullscreenBackPending){
            checkIfFragmentAttached {
                adsManager().showFullscreenAd(requireActivity(), AdKey.KEY_FULLSCREEN_BACK_IN_SETTING)
            }
        }else{
            viewModel.navigateBack(screen)
            super.navigateBack()
        }
    }

    /**
     * Shows the bottom native banner and preloads the back interstitial so that it is ready when
     * navigateBack asks for it.
     */
    override fun showAds() {
        super.showAds()
        adsManager().showAdForPlace(requireActivity(), AdKey.KEY_NATIVE_BANNER_SETTING_BOTTOM)
        adsManager().loadAdForPlace(requireActivity(), AdKey.KEY_FULLSCREEN_BACK_IN_SETTING)
    }

    private fun setupSettingsItems() = with(binding) {
        tvChangeLanguage.setVisible(true)
        tvChangeLanguage.setOnClick {
            startActivity(Intent(requireContext(), SettingLanguageActivity::class.java))
        }
        tvRateApp.setOnClick { showRateDialog() }
        tvPrivacyPolicy.setOnClick { PackageSettingsIntents.openPrivacyPolicy(requireContext()) }
        tvShareApp.setOnClick { PackageSettingsIntents.shareApp(requireContext()) }
        tvTerm.setOnClick { PackageSettingsIntents.openTerms(requireContext()) }

        // The consent entry and its divider line appear only when privacy options are required;
        // the callback passed to showPrivacyOptions does nothing.
        tvEuConsent.setVisible(AdConsent.forContext(requireContext()).isPrivacyOptionsRequired())
        viewLineConsent.setVisible(AdConsent.forContext(requireContext()).isPrivacyOptionsRequired())
        tvEuConsent.setOnClickWithView {
            AdConsent.forContext(requireContext()).showPrivacyOptions(requireActivity()) { }
        }
        tvSubManager.setOnClick {
            requireContext().openSubscriptions()
        }

        setupSensitivityControls()

    }

    /**
     * Both catch branches only print the stack trace, so a failed back navigation leaves the user
     * on this screen.
     */
    private fun refresh() {
        try {
            navigateBack()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun dismissDialogs() {
        startTimeDialog?.dismiss()
        startTimeDialog = null
        endTimeDialog?.dismiss()
        endTimeDialog = null
    }

    /**
     * A Requested event stores its key. A Completed event of any key clears fullscreenBackPending,
     * then navigates back if either the stored key or the completed key is the back-in-setting
     * key. For example, Requested(back) followed by Completed(other) resets pendingAction to NONE
     * and still leaves the screen.
     */
    private fun observeUiResources() {
        flowCollect(adsManager().fullScreenEvents) {
            if (it is FullScreenAdEvent.Completed) {
                fullscreenBackPending = false
                if(pendingAction == AdKey.KEY_FULLSCREEN_BACK_IN_SETTING){
                    pendingAction = AdKey.NONE
                    navigateBack()
                }else {
                    when (it.key) {
                        AdKey.KEY_FULLSCREEN_BACK_IN_SETTING -> {
                            navigateBack()
                        }
                        else -> Unit
                    }
                }
            }else if(it is FullScreenAdEvent.Requested){
                pendingAction = it.key
            }
        }
    }

    private fun observeAdEvents() {
        // Only Ready, Failure and Loading events mark the ad state as true, whatever their key.
        // Success does not, and only events for the bottom banner key change the banner layout.
        flowCollect(adsManager().bannerEvents, Lifecycle.State.CREATED) {
            when (it) {
                is AdEvent.ReadyResource -> {
                    updateAdState(true)
                    if (it.key == AdKey.KEY_NATIVE_BANNER_SETTING_BOTTOM) {
                        binding.layoutBannerNative.showReadyAd(it.ad, it.size)
                    }
                }
                is AdEvent.FailureResource -> {
                    updateAdState(true)
                    if (it.key == AdKey.KEY_NATIVE_BANNER_SETTING_BOTTOM) {
                        binding.layoutBannerNative.showAdFailure()
                    }
                }
                is AdEvent.LoadingResource -> {
                    updateAdState(true)
                    if (it.key == AdKey.KEY_NATIVE_BANNER_SETTING_BOTTOM) {
                        binding.layoutBannerNative.hideView()
                    }
                }
                is AdEvent.SuccessResource -> {
                    if (it.key == AdKey.KEY_NATIVE_BANNER_SETTING_BOTTOM) {
                        binding.layoutBannerNative.showAd(it.ad, it.size)
                        binding.layoutBannerNative.showView()
                    }
                }
                else -> Unit
            }
        }
    }

    /**
     * A result from the rating dialog chains straight into the feedback dialog.
     */
    private fun showRateDialog() {
        val dialog = RateDialogFragment()
        dialog.resultCallback = {
            showFeedbackDialog()
        }
        dialog.show(childFragmentManager, null)
    }
    /**
     * Uses the same flip-then-read pattern as the vibrate switch. Turning the switch off only
     * updates the preference and does not call turnOffFlashlight.
     */
    private fun setupFlashSwitch() = with(binding) {
        switchFlash.isChecked = appPreferences().isEnableFlashMod
        binding.switchFlash.setOnClickWithView {
            appPreferences().isEnableFlashMod = !appPreferences().isEnableFlashMod
            switchFlash.isChecked = appPreferences().isEnableFlashMod
            if (appPreferences().isEnableFlashMod) {
                cameraFlashManager.enableFlashlight()
                // Short preview: the flashlight goes off again after five seconds
                BackgroundWorker.run {
                    Thread.sleep(5000)
                    cameraFlashManager.turnOffFlashlight()
                }

            }
        }
    }




    /**
     * Sensitivity levels are stored as the floats 1.0, 2.0 and 3.0 for very high, high and
     * average. Any other stored value leaves all three buttons unchecked, and each click writes
     * its level before the one-time guide check.
     */
    private fun setupSensitivityControls() = with(binding) {
        ivFaqSensitivity.setOnClickWithView {
            SoundSensitivityGuideDialog().show(childFragmentManager, null)
        }

        rbtSoundSensitivityVeryHigh.isChecked =
            appPreferences().settingSoundSensitivityType == 1.0f
        rbtSoundSensitivityHigh.isChecked =
            appPreferences().settingSoundSensitivityType == 2.0f
        rbtSoundSensitivityAverage.isChecked =
            appPreferences().settingSoundSensitivityType == 3.0f

        rbtSoundSensitivityVeryHigh.setOnClickWithView {
            appPreferences().settingSoundSensitivityType = 1.0f
            showPendingDialog()
        }

        rbtSoundSensitivityHigh.setOnClickWithView {
            appPreferences().settingSoundSensitivityType = 2.0f
            showPendingDialog()
        }

        rbtSoundSensitivityAverage.setOnClickWithView {
            appPreferences().settingSoundSensitivityType = 3.0f
            showPendingDialog()
        }
    }

    /**
     * The llTime row is always hidden here. Toggling the switch also clears
     * isActiveAfterTimeDeactivate when it is set, then restyles the picker row and logs the new
     * state.
     */
    private fun setupTimeControls() = with(binding) {
        timeDeactivateText.text = appPreferences().timeDeactivate.formatTime()
        updateTimeUi()
        llTime.setVisible(false)
        switchSetTimeActive.isChecked = appPreferences().isSettingTimeDeactivate
        switchSetTimeActive.setOnClickWithView {
            appPreferences().isSettingTimeDeactivate = !appPreferences().isSettingTimeDeactivate
            switchSetTimeActive.isChecked = appPreferences().isSettingTimeDeactivate
            if(appPreferences().isActiveAfterTimeDeactivate)
                appPreferences().isActiveAfterTimeDeactivate = false
            updateTimeUi()
            trackTimeToggle()

        }

        flTimeDeactivate.setOnClick { showTimePicker() }
    }

    // The sensitivity guide is shown only once, on the first sensitivity change
    private fun showPendingDialog() {
        if (appPreferences().isShowHelpSoundSensitivity) {
            appPreferences().isShowHelpSoundSensitivity = false
            val dialog = SoundSensitivityGuideDialog()
            dialog.show(childFragmentManager, null)
        }
    }

    private fun showTimePicker() {
        // The stored deactivation time is split into hour and minute to preselect the 24-hour
        // clock picker.
        val (hour, minute) = appPreferences().timeDeactivate.toHourMinute()
        val picker = MaterialTimePicker.Builder()
            .setTimeFormat(TimeFormat.CLOCK_24H)
            .setHour(hour)
            .setMinute(minute)
            .setInputMode(MaterialTimePicker.INPUT_MODE_CLOCK)
            .build()
        // The chosen hour and minute are applied to today's date with seconds at 59, and no day is
        // added. Picking 07:30 at 14:00 therefore stores today at 07:30:59, which is earlier than
        // the current time.
        picker.addOnPositiveButtonClickListener {
            val calendar = Calendar.getInstance()
            calendar.apply {
                set(Calendar.HOUR_OF_DAY, picker.hour)
                set(Calendar.MINUTE, picker.minute)
                set(Calendar.SECOND, 59)
                set(Calendar.MILLISECOND, 0)
            }

            val startTime = Calendar.getInstance().timeInMillis
            val activeTime = calendar.timeInMillis

            // timeDeactivateValid records the moment of the choice, while timeDeactivate holds the
            // target time that is shown in the label.
            appPreferences().timeDeactivateValid = startTime
            appPreferences().timeDeactivate = activeTime
            binding.timeDeactivateText.text = appPreferences().timeDeactivate.formatTime()
        }
        picker.show(childFragmentManager, null)
    }


    /**
     * Runs after the preference is flipped, so it logs the new state; requireContext is called on
     * the worker and throws if the fragment has detached by then.
     */
    private fun trackTimeToggle() {
        BackgroundWorker.run {
            if (appPreferences().isSettingTimeDeactivate) {
                FirebaseHelper.logTimeOn(requireContext())
            } else {
                FirebaseHelper.logTimeOff(requireContext())
            }

        }
    }

    /**
     * Enabled and disabled styling for the picker row: isEnabled, alpha (1.0 versus 0.5),
     * background, text colors and the down-arrow icon all follow isSettingTimeDeactivate.
     */
    private fun updateTimeUi() = with(binding) {
        if (appPreferences().isSettingTimeDeactivate) {
            flTimeDeactivate.isEnabled = true
            flTimeDeactivate.alpha = 1.0f
            flTimeDeactivate.setBackground(R.drawable.bg_button_active)
            chooseTimeText.setTextColor(requireContext().getColor(R.color.neutral_text))
            timeDeactivateText.setTextColor(requireContext().getColor(R.color.colorPrimary))
            timeDeactivateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down_blue, 0)
        } else {
            flTimeDeactivate.isEnabled = false
            flTimeDeactivate.alpha = 0.5f
            flTimeDeactivate.setBackground(R.drawable.bg_button_gray)
            chooseTimeText.setTextColor(requireContext().getColor(R.color.neutral_text_sub_new_2))
            timeDeactivateText.setTextColor(requireContext().getColor(R.color.time_deactivate_color))
            timeDeactivateText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_down, 0)
        }
    }


    /**
     * The feedback dialog's result callback is empty, so closing it changes nothing on this
     * screen.
     */
    private fun showFeedbackDialog() {
        val dialog = FeedbackDialog()
        dialog.resultCallback = {
        }
        dialog.show(childFragmentManager, null)
    }
}
