/*
 * Wraps AppPreferences in named getters and setters and keeps no state of its own. Every method
 * except getFeatureName reads or writes a preference at once, so any other holder of the same
 * AppPreferences sees each change.
 */
package elroro.myphone.donttouch.ui.main

import app.screen.Screen
import common.app.local.AppPreferences

/**
 * The protection's state as the alarm and deactivated screens change it, kept in the preferences
 * the service and the other screens read.
 */
class FeatureViewModel(private val prefs: AppPreferences) {
    fun setDetectScreenPending(pending: Boolean) { prefs.isOpenDontTouch = pending }
    /**
     * setFullScreenAdShowing and setAdsPaused both write isShowingAd, so whichever runs last
     * decides its value.
     */
    fun setFullScreenAdShowing(showing: Boolean) { prefs.isShowingAd = showing }
    fun setAdsPaused(paused: Boolean) { prefs.isShowingAd = paused }
    fun setDetectionRunning(running: Boolean) { prefs.isSensorWorking = running }
    fun setAlarmPlaying(playing: Boolean) { prefs.isTouchPhone = playing }
    fun isFeatureEnabled(): Boolean = prefs.isActiveFeature
    fun setFeatureEnabled(enabled: Boolean) { prefs.isActiveFeature = enabled }
    /**
     * setServiceRunning and setRunning both write isTouchPhoneActive.
     */
    fun setServiceRunning(running: Boolean) { prefs.isTouchPhoneActive = running }
    fun setRunning(running: Boolean) { prefs.isTouchPhoneActive = running }
    fun setFirstRun(firstRun: Boolean) { prefs.isActiveFeatureFirst = firstRun }
    /**
     * shouldShowDone reads the same flag that setDoneShown writes.
     */
    fun shouldShowDone(): Boolean = prefs.isCanShowRatingDontTouch
    fun setDoneShown(shown: Boolean) { prefs.isCanShowRatingDontTouch = shown }
    fun setDeactivateRequested(requested: Boolean) { prefs.isOpenDeactiveFromMain = requested }
    /**
     * isBlocked, isCompleted and isDeactivated only read; of these three, only isDeactivated has a
     * matching setter here.
     */
    fun isBlocked(): Boolean = prefs.isStopRatting
    fun isCompleted(): Boolean = prefs.isUserRated
    fun isDeactivated(): Boolean = prefs.isSensorDeactivate
    fun setDeactivated(deactivated: Boolean) { prefs.isSensorDeactivate = deactivated }
    fun setActivating(activating: Boolean) { prefs.isReActiveFeature = activating }
    fun getFeatureName(): String = Screen.FeatureDontTouchScreen.screenName
}
