/*
 * Shows a screen with three reasons that toggle radio icons, a Cancel button that finishes the
 * host activity, and an OK button that opens the system settings page for this app. After OK, the
 * activity closes once the user returns from settings. A native banner ad is tied to a single
 * AdKey: loadAd requests it, observeAdState updates the banner view from adManager.bannerEvents
 * for that key, and onDestroyView releases it.
 */
package elroro.myphone.donttouch.ui.main.uninstall

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.activityViewModels
import elroro.myphone.donttouch.databinding.FragmentUninstallReasonBinding
import elroro.myphone.donttouch.ui.main.MainSharedViewModel
import elroro.myphone.donttouch.ui.main.home.MainHostEvent
import elroro.myphone.donttouch.ui.main.home.MainHostViewModel
import ads.AdKey
import ads.AdEvent
import core.base.ui.base.observe
import donttouchmyphone.antitheftalarm.iantitheft.R
import extensions.hide
import extensions.setOnClick
import extensions.show
import app.screen.Screen
import viewbinding.viewBinding

/**
 * Both view models come from activityViewModels, so this fragment shares them with the other
 * fragments of the same activity.
 */
class UninstallReasonFragment :
    BaseViewModelFragment<MainHostEvent, MainHostViewModel>(R.layout.fragment_uninstall_reason) {

    private val sharedViewModel: MainSharedViewModel by activityViewModels()
    override val hostViewModel: MainHostViewModel by activityViewModels()

    private val binding by viewBinding(FragmentUninstallReasonBinding::bind)
    /**
     * Set only by the OK button. onResume reads it so that coming back from the settings page
     * finishes the activity instead of showing this screen again.
     */
    private var shouldFinish = false

    override fun onPrepare() {
        super.onPrepare()
    }

    override val screen = Screen.UnInstallReasonScreen

    override fun navigateBack() {
        super.navigateBack()
    }

    override fun setupViews() {
        super.setupViews()
        // The back arrow goes through navigateBack, which here only defers to the base class.
        binding.ivBack.setOnClick {
            navigateBack()
        }

        // Only one reason is shown as checked at a time
        binding.tvReason1.setOnClick {
            binding.tvReason1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_radio_btn_checked, 0
            )
            binding.tvReason2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_radio_btn_default, 0
            )
            binding.tvReason3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_radio_btn_default, 0
            )
        }
        binding.tvReason2.setOnClick {
            binding.tvReason1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_radio_btn_default, 0
            )
            binding.tvReason2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_radio_btn_checked, 0
            )
            binding.tvReason3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_radio_btn_default, 0
            )
        }
        binding.tvReason3.setOnClick {
            binding.tvReason1.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_radio_btn_default, 0
            )
            binding.tvReason2.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_radio_btn_default, 0
            )
            binding.tvReason3.setCompoundDrawablesRelativeWithIntrinsicBounds(
                0, 0, R.drawable.ic_radio_btn_checked, 0
            )
        }


        // Cancel ends the whole host activity directly rather than navigating back.
        binding.btnCancel.setOnClick {
            requireActivity().finish()
        }
        binding.btnOk.setOnClick {
            // The flag is set before the launch so that the next onResume, when the user leaves
            // settings, finishes the activity.
            shouldFinish = true
            // The target URI is built from the "package" scheme and this app's own package name,
            // with no fragment, so settings opens this app's details page.
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireActivity().packageName, null)))
        }
    }

    override fun onDestroyView() {
        // The native ad for this screen's key is released before the base teardown runs.
        adManager.releaseAd(AdKey.KEY_NATIVE_BANNER_UNINSTALL_REASON_BOTTOM)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // On the first resume the flag is still false, so only a resume after the OK tap finishes
        // the activity.
        if (shouldFinish) {
            requireActivity().finish()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun observeState() {
        super.observeState()
        observeAdState()

    }

    private fun observeAdState() {
        // Every event carries a key. Ready, loading and failure events update the loading flag
        // whatever their key, while success events leave it unchanged. The banner view reacts only
        // to this screen's key.
        observe(adManager.bannerEvents) { state ->
            when (state) {
                is AdEvent.SuccessResource -> {
                    if (state.key == AdKey.KEY_NATIVE_BANNER_UNINSTALL_REASON_BOTTOM) {
                        binding.bannerNative.showAd(state.ad, state.size)
                        binding.bannerNative.show()
                    }
                }

                is AdEvent.ReadyResource -> {
                    setAdLoading(false)
                    if (state.key == AdKey.KEY_NATIVE_BANNER_UNINSTALL_REASON_BOTTOM) {
                        // The view is made visible before the ready ad is drawn into it.
                        binding.bannerNative.show()
                        binding.bannerNative.showReadyAd(state.ad, state.size)
                    }
                }

                is AdEvent.LoadingResource -> {
                    setAdLoading(true)
                    if (state.key == AdKey.KEY_NATIVE_BANNER_UNINSTALL_REASON_BOTTOM) {
                        // The banner stays hidden while loading, until a ready, success or failure
                        // event for this key shows it again.
                        binding.bannerNative.hide()
                    }
                }

                is AdEvent.FailureResource -> {
                    setAdLoading(false)
                    if (state.key == AdKey.KEY_NATIVE_BANNER_UNINSTALL_REASON_BOTTOM) {
                        // On failure the banner stays visible and shows its failure state rather
                        // than being hidden.
                        binding.bannerNative.show()
                        binding.bannerNative.showAdFailure()
                    }
                }
            }
        }
    }

    override fun loadAd() {
        super.loadAd()
        // The result comes back asynchronously through the bannerEvents stream observed in
        // observeAdState.
        adManager.showAdForPlace(
            requireActivity(), AdKey.KEY_NATIVE_BANNER_UNINSTALL_REASON_BOTTOM
        )
    }


}
