/*
 * Logs the standard Firebase Analytics screen-view event, putting the given name in both the
 * screen name and screen class parameters.
 */
package config.remoteconfig.data

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import domain.ScreenViewTracker
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ScreenViewTrackerImpl @Inject constructor() : ScreenViewTracker {
    /**
     * Firebase.analytics is resolved on the first trackScreen call, not when the tracker is
     * constructed.
     */
    private val analytics: FirebaseAnalytics by lazy { Firebase.analytics }
    override fun trackScreen(screenName: String) {
        analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
            param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
            param(FirebaseAnalytics.Param.SCREEN_CLASS, screenName)
        }
    }
}
