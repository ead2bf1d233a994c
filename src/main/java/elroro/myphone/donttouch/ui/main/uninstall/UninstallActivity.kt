/*
 * Hosts the uninstall flow and routes screen actions: the initial event puts UninstallDialog in
 * the main container, ShowUninstallReason adds UninstallReasonFragment, and Finish closes the
 * activity. Once the view is bound, it collects the remote-config state. On each Complete result
 * it starts the ad manager, records whether the fetch succeeded and passes current connectivity to
 * the shared view model.
 */
package elroro.myphone.donttouch.ui.main.uninstall

import ads.GoogleAdManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import elroro.myphone.donttouch.common.sharepref.SharePrefHelper
import elroro.myphone.donttouch.ui.main.MainSharedViewModel
import elroro.myphone.donttouch.ui.main.ScreenAction
import common.app.local.AppPreferences
import config.remoteconfig.data.FetchResult
import donttouchmyphone.antitheftalarm.iantitheft.R
import kotlinx.coroutines.launch
import logging.AppLogger
import network.ConnectivityChecker
import domain.RemoteConfigRepo
import extensions.setStatusBarColor
import java.util.Locale
import javax.inject.Inject

class UninstallActivity :
    Hilt_UninstallActivity<ScreenAction, MainSharedViewModel>(R.layout.activity_uninstall) {
    @Inject
    lateinit var sharePrefLocal: AppPreferences

    @Inject
    lateinit var googleAdManager: GoogleAdManager

    @Inject
    lateinit var remoteConfigRepo: RemoteConfigRepo

    override val viewModel: MainSharedViewModel by viewModels()

    override fun initViews() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarColor(R.color.neutral_bg)
    }

    override fun emitInitialEvent() {
        handleEvent(ScreenAction.ShowUninstall)
    }

    override fun handleEvent(event: ScreenAction) {
        // The base handler runs first, then this routing; actions not listed fall to the else
        // branch and are ignored here.
        super.handleEvent(event)
        when (event) {
            ScreenAction.Finish -> {
                finish()
            }

            ScreenAction.ShowUninstall -> {
                // Replace swaps out whatever the container holds, so the dialog becomes the only
                // content.
                replaceFragment(UninstallDialog())
            }

            ScreenAction.ShowUninstallReason -> {
                // Adds the reason screen instead of replacing, which leaves the dialog in the
                // container.
                addFragment(UninstallReasonFragment())
            }

            else -> Unit
        }
    }

    override fun onStart() {
        super.onStart()
        // Fall back to the device language when none has been saved yet
        if (SharePrefHelper.getLanguage(this).isBlank()) {
            // Stores only the language code, such as "en", not the country.
            val l = Locale.getDefault().language
            SharePrefHelper.setLanguage(this, l)
        }
    }

    override fun getContainerId(): Int {
        return R.id.main_feature_container
    }

    override fun onViewBound() {
        super.onViewBound()
        remoteConfigFlow()
    }

    private fun remoteConfigFlow() {
        val uiStateFlow = remoteConfigRepo.stateFlow
        lifecycleScope.launch {
            // Collection runs while the activity is at least CREATED, so it is cancelled only when
            // the activity is destroyed.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                uiStateFlow.collect {
                    when (it) {
                        FetchResult.Loading -> {}
                        is FetchResult.Complete -> {
                            AppLogger.log("==> UninstallActivity remoteConfigFlow 1")
                            googleAdManager.initialize()
                            // Ads are started even when the fetch failed; only this flag records
                            // the outcome.
                            sharePrefLocal.isFetchRemoteData = it.isSuccess
                            // Connectivity is read once per Complete emission and is not tracked
                            // afterwards.
                            viewModel.onNetworkLiveData(ConnectivityChecker.isConnected(applicationContext))
                        }
                    }
                }
            }
        }
    }
}
