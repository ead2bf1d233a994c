/*
 * The ad manager's contract: screens collect its three event streams and the cooldown flag, and
 * call load, show and release with an AdKey for each place. Callers may omit isSkipped, which
 * defaults to false, and isCollapsible, which also defaults to false.
 */
package ads

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's ad manager: consent, banner/native places, full-screen places, click cooldown.
 */
interface GoogleAdManager {
    /**
     * A StateFlow, so a new collector gets the current cooldown value at once.
     */
    val cooldown: StateFlow<Boolean>
    val bannerEvents: SharedFlow<AdEvent>
    val fullScreenEvents: SharedFlow<FullScreenAdEvent>
    val consentEvents: SharedFlow<ConsentEvent>

    fun isAdShowing(): Boolean
    fun initialize()
    fun releaseAd(keyAdPlace: AdKey)
    fun releaseStartupAds()
    fun recordAdClick()
    fun isAdBlocked(keyAdPlace: AdKey): Boolean
    fun isAdDisabled(): Boolean
    fun loadAdForPlace(activity: Activity, keyAdPlace: AdKey, isSkipped: Boolean = false)
    fun showAdForPlace(activity: Activity, keyAdPlace: AdKey)
    fun showNonCollapsibleAdForPlace(activity: Activity, keyAdPlace: AdKey)
    fun requestConsent(activity: Activity, forcePopup: Boolean)
    fun showFullscreenAd(activity: Activity, keyAdPlace: AdKey, isSkipped: Boolean = false)
    fun buildAdRequest(isCollapsible: Boolean = false): AdRequest
}
