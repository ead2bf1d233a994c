/*
 * Loads and shows Google app-open ads per ad placement, keeps one holder per AdKey, and reports
 * each load, show, close or failure as an OpenAdEvent on a shared flow. The instance registers for
 * activity callbacks to track the foreground activity, and for process lifecycle events to preload
 * the resume ad when the app goes to background and try to show it on return. fetchAd loads into
 * the holder, retrying per splash config. showAdIfAvailable checks connectivity, block flags,
 * readiness and the minimum interval before showing. Every close or show failure starts a new
 * resume-ad preload.
 */
package admanager.core.admod

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import common.app.local.AppPreferences

import admanager.OpenAdEvent
import admanager.core.model.AppOpenAdHolder
import ads.GoogleAdManager

import config.remoteconfig.domain.model.AdPositionModel

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

import utils.AdInterstitialHelper
import utils.DeviceUtil

import domain.RemoteConfigRepo

import ads.AdKey

/**
 * Quản lý quảng cáo App Open của Google.
 */
@Singleton
class GoogleOpenAdManager @Inject constructor(
    private val adManager: GoogleAdManager,
    private val context: Context,
    private val remoteConfigRepo: RemoteConfigRepo,
    private val appPref: AppPreferences
) : LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Main dispatcher, so ad callbacks, retries and event emission all run on the UI thread;
     * SupervisorJob keeps one failed child from cancelling the others.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * No replay and no buffer, so an event emitted while nothing collects is dropped rather than
     * held for later subscribers.
     */
    private val eventFlow: MutableSharedFlow<OpenAdEvent> = MutableSharedFlow()
    val events: SharedFlow<OpenAdEvent> = eventFlow.asSharedFlow()

    /**
     * Cache keyed by placement; a holder keeps its loaded ad, loading flag and retry count across
     * fetch and show calls.
     */
    private val adCache: MutableMap<AdKey, AppOpenAdHolder> = mutableMapOf()

    /**
     * The activity an ad is shown on when the process returns to the foreground; cleared when that
     * activity is destroyed.
     */
    private var currentActivity: Activity? = null
    private var isShowingAd = false

    /**
     * Starts true, so the process start and stop hooks do nothing until setSuppressAppOpen(false)
     * is called.
     */
    private var suppressAppOpen: Boolean = true

    init {
        (context as Application).registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    private fun getOrCreateHolder(position: AdPositionModel): AppOpenAdHolder {
        val key = position.key
        var holder = adCache[key]

        // A changed unit id for the same key replaces the holder, dropping any ad loaded from the
        // old unit; otherwise the existing holder and its ad are kept.
        if (holder == null || holder.position.unitId != position.unitId) {
            holder = AppOpenAdHolder(position)
            adCache[key] = holder
        }

        holder.updateModel(position)
        return holder
    }

    private fun canShowAfterInterval(): Boolean {
        // Example: intervalSeconds 30 gives 30000 ms; stored time 1000000 and now 1020000 gives
        // 20000 elapsed, so this returns false.
        val intervalMillis = remoteConfigRepo.appOpenAdConfig.intervalSeconds * 1000L
        val elapsedMillis = Date().time - appPref.nextTimeShowOpenResume
        return if (elapsedMillis >= intervalMillis) {
            // Writing the time on success restarts the window even if the ad later fails to show.
            appPref.nextTimeShowOpenResume = Date().time
            true
        } else {
            false
        }
    }

    private fun notifyAdNotValidOrLoadFailed(key: AdKey) {
        scope.launch { eventFlow.emit(OpenAdEvent.LoadFailed(key)) }
    }

    private fun notifyAdOpenAppDismissed(key: AdKey) {
        scope.launch { eventFlow.emit(OpenAdEvent.Closed(key)) }
    }

    private fun notifyAdOpenAppLoaded(key: AdKey) {
        scope.launch { eventFlow.emit(OpenAdEvent.Loaded(key)) }
    }

    private fun notifyAdOpenAppShowing(key: AdKey) {
        scope.launch { eventFlow.emit(OpenAdEvent.Showed(key)) }
    }

//    --------------------- 3. API công khai -------------------------------------------------

    fun fetchAd(activity: Activity, keyAdPlace: AdKey) {
        // Blocked placements return silently, with no event emitted.
        if (adManager.isAdBlocked(keyAdPlace)) {
            return
        }
        val position = remoteConfigRepo.findAdPlace(keyAdPlace)
        val holder = getOrCreateHolder(position)

        // A load already in flight for this holder is not duplicated, and no event is emitted.
        if (holder.isLoading) {
            return
        }

        // An ad already held is reported as Loaded again instead of reloading.
        if (holder.isAdAvailable) {
            notifyAdOpenAppLoaded(keyAdPlace)
            return
        }

        holder.setLoading(true)
        val loadCallback = object : AppOpenAd.AppOpenAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                super.onAdFailedToLoad(loadAdError)
                holder.setLoading(false)

                val maxRetry = remoteConfigRepo.splashConfig.maxRetryCount
                val delayMs = remoteConfigRepo.splashConfig.retryDelayMillis

                // The range is empty when maxRetry is zero or less, so no retry. With maxRetry 3,
                // counts 0, 1 and 2 retry, allowing three retries before LoadFailed.
                if (holder.retryCount in 0..<maxRetry && remoteConfigRepo.splashConfig.retryEnabled) {
                    holder.setRetryCount(holder.retryCount + 1)
                    scope.launch {
                        delay(delayMs)
                        // The retry passes the early checks again, and isLoading was already
                        // cleared above.
                        fetchAd(activity, keyAdPlace)
                    }
                } else {
                    notifyAdNotValidOrLoadFailed(keyAdPlace)
                    holder.reset()
                }
            }

            override fun onAdLoaded(ad: AppOpenAd) {
                super.onAdLoaded(ad)
                holder.setLoading(false)
                holder.setAd(ad)
                holder.setLoadTime(Date().time)
                notifyAdOpenAppLoaded(keyAdPlace)

                // The flag is cleared only after showAdIfAvailable returns.
                if (holder.isShowWhenLoaded()) {
                    showAdIfAvailable(activity, keyAdPlace).also {
                        holder.setShowWhenLoaded(false)
                    }
                }
            }
        }

        AppOpenAd.load(
            context,
            holder.position.unitId,
            adManager.buildAdRequest(),
            loadCallback
        )
    }

//    ---------------------------- 4. Vòng đời Activity & Process ----------------------------

    override fun onActivityStarted(activity: Activity) {
        // An activity started while an ad is on screen does not replace the one the app was on.
        if (!isShowingAd) currentActivity = activity
    }

    /**
     * Process-level start: fires once when the app as a whole comes to the foreground, not for
     * each activity.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        if (suppressAppOpen) {
            return
        }

        currentActivity?.let { activity ->
            scope.launch {
                showAdIfAvailable(activity, AdKey.KEY_OPEN_APP_RESUME)
            }
        }
    }

    /**
     * Process-level stop: the app went to background, so the resume ad is preloaded for the next
     * return.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        if (suppressAppOpen) {
            return
        }
        if (adManager.isAdDisabled()) {
            return
        }
        currentActivity?.let { activity ->
            fetchAd(activity, AdKey.KEY_OPEN_APP_RESUME)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {
        // Avoids holding a destroyed activity; onStart and onStop then do nothing until another
        // activity starts.
        if (currentActivity == activity) currentActivity = null
    }

    fun setSuppressAppOpen(value: Boolean) {
        suppressAppOpen = value
    }

    // ------------------------------------------ 5. Hiển thị quảng cáo --------------------------------------------------

    fun showAdIfAvailable(activity: Activity, keyAdPlace: AdKey) {
        // Each early exit reports LoadFailed so a waiting caller is not left hanging.
        if (!DeviceUtil.isConnected(activity)) {
            notifyAdNotValidOrLoadFailed(keyAdPlace)
            return
        }

        if (adManager.isAdBlocked(keyAdPlace) || adManager.isAdDisabled()) {
            notifyAdNotValidOrLoadFailed(keyAdPlace)
            return
        }

        val position = remoteConfigRepo.findAdPlace(keyAdPlace)
        val holder = getOrCreateHolder(position)

        // While another ad is on screen, or none is ready, this fetches instead. fetchAd then
        // emits Loaded at once if an ad is held, or starts a load.
        if (isShowingAd || !holder.isAdAvailable) {
            if (DeviceUtil.isConnected(context)) {
                fetchAd(activity, keyAdPlace)
            } else {
                notifyAdNotValidOrLoadFailed(keyAdPlace)
            }
            return
        }

        if (!canShowAfterInterval()) {
            notifyAdNotValidOrLoadFailed(keyAdPlace)
            return
        }

        val fullScreenCallback = object : FullScreenContentCallback() {
            override fun onAdClicked() {
                super.onAdClicked()
                adManager.recordAdClick()
            }

            override fun onAdDismissedFullScreenContent() {
                super.onAdDismissedFullScreenContent()

                // Only the resume placement records the close time, resets the interstitial helper
                // and sends the tracker event.
                when (keyAdPlace) {
                    AdKey.KEY_OPEN_APP_RESUME -> {
                        appPref.nextTimeShowOpenResume = Date().time
                        AdInterstitialHelper.reset(activity)
                        AdTracker.setAdUnit(holder.position.unitId)
                        AdTracker.send()
                    }

                    else -> {}
                }

                // Cleared before the preload below so the next show is not blocked.
                isShowingAd = false
                appPref.isShowingAd = false
                holder.reset()
                notifyAdOpenAppDismissed(keyAdPlace)
                // Always preloads the resume placement, whichever key was just shown.
                fetchAd(activity, AdKey.KEY_OPEN_APP_RESUME)
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                super.onAdFailedToShowFullScreenContent(adError)
                Firebase.crashlytics.log("AppOpenAd failed to show ${adError.message}")
                isShowingAd = false
                appPref.isShowingAd = false
                holder.reset()
                notifyAdNotValidOrLoadFailed(keyAdPlace)
                fetchAd(activity, AdKey.KEY_OPEN_APP_RESUME)
            }

            override fun onAdShowedFullScreenContent() {
                super.onAdShowedFullScreenContent()

                when (keyAdPlace) {
                    AdKey.KEY_OPEN_APP_RESUME -> {
                        AdInterstitialHelper.showLoading(activity)
                    }

                    else -> {}
                }

                notifyAdOpenAppShowing(keyAdPlace)
            }
        }

        // Set before show so onActivityStarted keeps the current activity while the ad opens; also
        // mirrored to preferences.
        isShowingAd = true
        appPref.isShowingAd = true
        holder.ad?.setFullScreenContentCallback(fullScreenCallback)
        holder.ad?.show(activity)
    }

    companion object
}
