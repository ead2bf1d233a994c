/*
 * Hosts the main screen and turns events from the shared view model into broadcasts to
 * DontTouchService, each carrying a ClapAction status string. onCreate sets the content view,
 * shows an ad and asks for the notification permission when it is missing. When handleObservable
 * runs, it starts collectors for connectivity, remote config and screen events. Preference flags
 * track whether the main screen is in use and how the permission prompt ended, and some are
 * cleared on destroy. A launch extra can disarm the feature as soon as the view is built.
 */
package elroro.myphone.donttouch.ui.main

import admanager.core.admod.GoogleOpenAdManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import elroro.myphone.donttouch.service.ClapAction
import elroro.myphone.donttouch.service.DontTouchService
import elroro.myphone.donttouch.ui.main.home.MainHostFragment
import app.screen.Screen
import helper.PermissionUtils
import network.ConnectivityLiveData
import binding.ActivityMainBinding
import permission.PermissionListener
import permission.PermissionRequest
import common.app.local.AppPreferences
import config.remoteconfig.data.FetchResult
import dagger.hilt.android.AndroidEntryPoint
import logging.AppLogger
import donttouchmyphone.antitheftalarm.iantitheft.R
import ads.GoogleAdManager
import javax.inject.Inject
import kotlinx.coroutines.launch
import util.AdHelper
import domain.RemoteConfigRepo

/**
 * The base class is typed on ScreenAction and MainSharedViewModel, and gets the view model through
 * provideViewModel.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity<ScreenAction, MainSharedViewModel>(R.layout.activity_main) {
    
    @Inject lateinit var sharePrefLocal: AppPreferences
    @Inject lateinit var settingsManager: GoogleAdManager
    @Inject lateinit var openAdManager: GoogleOpenAdManager
    @Inject lateinit var remoteConfigRepo: RemoteConfigRepo

    /**
     * Holds the latest request so that CancelNotificationPermission can cancel it. It is null
     * until requestNotificationPermission runs and is replaced on each call.
     */
    private var notificationPermission: PermissionRequest? = null
    /**
     * Set once the connectivity observer has started a remote config fetch. It stays true for this
     * instance, so later connected states do not fetch again even if the preference flag is still
     * false.
     */
    private var isFindPhoneActive: Boolean = false

    /**
     * Inflated on first access, from onCreate, by a lazy with no synchronization.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) { ActivityMainBinding.inflate(layoutInflater) }
    private val containerViewId = R.id.containerId
    private val viewModel: MainSharedViewModel by viewModels()
    override fun provideViewModel(): MainSharedViewModel = viewModel

    /**
     * Read from the launching intent on first access and then cached, so a later intent is not
     * seen. It is null when the extra is absent.
     */
    private val targetScreen: String? by lazy {
        intent?.extras?.getString("KEY_TARGET_SCREEN")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The content view is set before super.onCreate, so the layout exists before the base
        // class's onCreate runs.
        setContentView(binding.root)
        super.onCreate(savedInstanceState)

        initAds()

        // The outcome reaches the view model as PermissionNotifyGrant(true or false) from the
        // listener.
        if (!PermissionUtils.isNotificationGranted(this)) {
            requestNotificationPermission()
        }
    }

    override fun onDestroy() {
        // Resets the main-in-use flag that onResume sets, along with the active-feature-screen
        // flag.
        sharePrefLocal.isShowActiveFeatureScreen = false
        sharePrefLocal.isAppUsingMainNow = false
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        sharePrefLocal.isAppUsingNow = true
        sharePrefLocal.isAppUsingMainNow = true
    }

    override fun getContainerId(): Int {
        return containerViewId
    }

    override fun handleObservable() {
        super.handleObservable()

        observeNetworkState()
        observeRemoteConfig()

        val events = provideViewModel().events()
        lifecycleScope.launch {
            // CREATED keeps collecting while the activity is stopped in the background, and stops
            // only at destroy.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                events.collect { event ->
                    when(event) {
                        is ScreenAction.ActionBack -> {
                        }
                        // Arming from home asks the freshly started service to watch the sensors.
                        ScreenAction.StartFindPhone, ScreenAction.OpenActiveScreen -> {
                            AppLogger.instance.log("==> MainActivity event: StartFindPhone")
                            sendStartAction()
                        }
                        ScreenAction.PauseFindPhone, ScreenAction.DismissAlert -> {
                            AppLogger.instance.log("==> MainActivity event: PauseFindPhone")
                            sendPauseAction()
                        }
                        // Disarming from home, the active screen's banner or the alarm screen.
                        ScreenAction.StopFindPhone, ScreenAction.CloseActiveScreen, ScreenAction.DeactivateAction,
                        ScreenAction.ResetDetection -> {
                            AppLogger.instance.log("==> MainActivity event: StopFindPhone")
                            sendStopAction()
                            // In each of the four disarm events, the stop broadcast goes out first
                            // and the service is then stopped directly.
                            val serviceIntent = Intent(this@MainActivity, DontTouchService::class.java)
                            stopService(serviceIntent)
                        }
                        ScreenAction.NotificationFindPhone, ScreenAction.FeatureActivated -> {
                            AppLogger.instance.log("==> MainActivity event: NotificationFindPhone")
                            // Uses the generic sender because no shorthand exists for the
                            // notification status.
                            sendServiceAction(ClapAction.NotificationClapFindPhone.status)
                        }
                        ScreenAction.RequestNotificationPermission -> requestNotificationPermission()
                        ScreenAction.CancelNotificationPermission -> {
                            // Does nothing if no request has been built yet.
                            notificationPermission?.cancel()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun observeNetworkState() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        ConnectivityLiveData(connectivityManager).observe(this@MainActivity) { connected ->
            sharePrefLocal.isShowPopupNetwork = false
            // Fetch the remote config only once, on the first connected state
            if (connected && !sharePrefLocal.isFetchRemoteData && !isFindPhoneActive) {
                isFindPhoneActive = true
                remoteConfigRepo.fetch()
            }
        }
    }

    /**
     * Each call builds a new request with the same listener logic, replacing any earlier one.
     */
    private fun requestNotificationPermission() {
        notificationPermission = PermissionRequest.Builder(this)
            .setType(PermissionRequest.PermissionType.PERMISSION_NOTIFICATION)
            .setListener(object : PermissionListener {
                override fun onGranted() {
                    AppLogger.instance.debug("==> FindPhonePermissions PostNotification: onGranted")
                    provideViewModel().send(ScreenAction.PermissionNotifyGrant(true))
                }

                override fun onDeclined(isPermanent: Boolean) {
                    // A permanent decline records the denial and clears the temporary-decline
                    // flag.
                    if (isPermanent) {
                        AppLogger.instance.debug("==> FindPhonePermissions PostNotification: onDeclined 1")
                        sharePrefLocal.isDeniedPostNotificationPermission = true
                        sharePrefLocal.isPermissionPostNotificationDeclinedTemporary = false
                    } else {
                        AppLogger.instance.debug("==> FindPhonePermissions PostNotification: onDeclined 2 ${sharePrefLocal.isActiveFeature}")
                        // A non-permanent decline sets the retry flags only if a permanent denial
                        // was recorded earlier. For example, a first-time non-permanent decline
                        // changes no preferences and only sends false.
                        if (sharePrefLocal.isDeniedPostNotificationPermission) {
                            sharePrefLocal.isRequestPostNotificationPermission = true
                            sharePrefLocal.isPermissionPostNotificationDeclinedTemporary = true
                        }
                    }
                    // Sent after both decline branches, so the view model always learns of the
                    // refusal.
                    provideViewModel().send(ScreenAction.PermissionNotifyGrant(false))
                }
            }).build()
    }

    private fun sendPauseAction() = sendServiceAction(ClapAction.PauseClapFindPhone.status)
    private fun sendStartAction() = sendServiceAction(ClapAction.StartClapFindPhone.status)
    private fun sendStopAction() = sendServiceAction(ClapAction.StopClapFindPhone.status)

    private fun sendServiceAction(status: String) {
        // Both the action and the extra key are ACTION_KEY, and the status string is carried under
        // that key.
        sendBroadcast(
            Intent(DontTouchService.ACTION_KEY).apply {
                putExtra(DontTouchService.ACTION_KEY, status)
            }
        )
    }

    private fun observeRemoteConfig() {
        val remoteConfigFlow = remoteConfigRepo.stateFlow
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Only a Complete result is logged. Loading and any other state are ignored.
                remoteConfigFlow.collect { result ->
                    when (result) {
                        FetchResult.Loading -> {
                        }
                        is FetchResult.Complete -> {
                            AppLogger.instance.log("==> remoteConfigFlow: FetchRemoteConfigState main")
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    private fun initAds() {
        AdHelper.show(this, false)
    }

    override fun initData() {
    }

    override fun initView() {
        // Adds the host fragment every time initView runs, before the launch extra is checked.
        addSingleScreen(MainHostFragment())

         // The notification's "touch here to deactivate" disarms before the deactivated screen shows.
         if (targetScreen == Screen.FeatureDeactivateScreen.screenName) {
             // Disarms in three steps: clear the preference, send the stop broadcast, then stop
             // the service. Unlike the event-driven stop, this path also clears isActiveFeature.
             sharePrefLocal.isActiveFeature = false
             sendStopAction()
             stopService(Intent(this, DontTouchService::class.java))
         }
    }

    companion object
}
