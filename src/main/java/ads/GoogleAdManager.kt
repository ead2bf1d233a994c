package ads

import android.app.Activity
import com.google.android.gms.ads.AdRequest
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The app's ad manager: consent, banner/native places, full-screen places, click cooldown.
 */
interface GoogleAdManager {
    val cooldown: StateFlow<Boolean>
    val bannerEvents: SharedFlow<AdEvent>
    val fullScreenEvents: SharedFlow<FullScreenAdEvent>
    val consentEvents: SharedFlow<ConsentEvent>

    fun hasLoadedAd(): Boolean
    fun initialize()
    fun preloadAd(keyAdPlace: AdKey)
    fun preloadStartupAds()
    fun recordAdImpression()
    fun isAdBlocked(keyAdPlace: AdKey): Boolean
    fun isAdDisabled(): Boolean
    fun loadAdForPlace(activity: Activity, keyAdPlace: AdKey, isSkipped: Boolean = false)
    fun showAdForPlace(activity: Activity, keyAdPlace: AdKey)
    fun showNonCollapsibleAdForPlace(activity: Activity, keyAdPlace: AdKey)
    fun requestConsent(activity: Activity, forcePopup: Boolean)
    fun showFullscreenAd(activity: Activity, keyAdPlace: AdKey, isSkipped: Boolean = false)
    fun buildAdRequest(isCollapsible: Boolean = false): AdRequest
}
