/*
 * Both buttons only send events on the activity-scoped shared view model, Finish or
 * ShowUninstallReason, and leave the screen change to whoever collects them. preloadAds asks
 * adManager for the native banner under its key, and observeState shows the ad once a matching
 * success event arrives.
 */
package elroro.myphone.donttouch.ui.main.uninstall

import ads.AdEvent
import ads.AdKey
import androidx.fragment.app.activityViewModels
import app.screen.Screen
import core.base.ui.base.collect
import donttouchmyphone.antitheftalarm.iantitheft.R
import elroro.myphone.donttouch.databinding.FragmentUninstallDialogBinding
import elroro.myphone.donttouch.ui.main.MainSharedViewModel
import elroro.myphone.donttouch.ui.main.ScreenAction
import elroro.myphone.donttouch.ui.main.home.MainHostEvent
import elroro.myphone.donttouch.ui.main.home.MainHostViewModel
import viewbinding.viewBinding

/**
 * First screen of the uninstall flow: cancel closes it, OK goes on to the reasons.
 */
class UninstallDialog : UninstallDialogBase<MainHostEvent, MainHostViewModel>(R.layout.fragment_uninstall_dialog) {

    /**
     * Scoped to the activity, unlike the detail and list screens, which take it from the parent
     * fragment.
     */
    override val hostViewModel: MainHostViewModel by activityViewModels()
    private val sharedViewModel: MainSharedViewModel by activityViewModels()
    override val screen = Screen.UnInstallConfirmScreen

    private val binding by viewBinding(FragmentUninstallDialogBinding::bind)

    override fun setupViews() {
        binding.btnCancel.setOnClickListener { sharedViewModel.sendEvent(ScreenAction.Finish) }
        binding.btnOk.setOnClickListener { sharedViewModel.sendEvent(ScreenAction.ShowUninstallReason) }
    }

    override fun observeState() {
        collect(adManager.bannerEvents) {
            // bannerEvents can carry ads for other places, so both the event type and the key are
            // checked.
            if (it is AdEvent.SuccessResource && it.key == AdKey.KEY_NATIVE_BANNER_UNINSTALL_CONFIRM_BOTTOM) {
                binding.bannerNative.showAd(it.ad, it.size)
            }
        }
    }

    override fun preloadAds() = adManager.showAdForPlace(requireActivity(), AdKey.KEY_NATIVE_BANNER_UNINSTALL_CONFIRM_BOTTOM)
}
