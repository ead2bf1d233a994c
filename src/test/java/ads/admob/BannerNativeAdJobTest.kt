package ads.admob

import adconfig.AdSizeType
import adconfig.AdType
import ads.AdEvent
import ads.AdKey
import android.app.Activity
import android.app.Application
import android.content.Context
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import common.app.local.AppPreferences
import config.remoteconfig.data.FirebaseRemoteConfigService
import config.remoteconfig.data.RemoteConfigRepoImpl
import configkeys.RemoteConfigKeys
import core.base.ui.admodviews.AdsCustomBannerNativeFrameLayout
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * Banner and native places load and reach the screen's ad view as loading, success, ready or
 * failure.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BannerNativeAdJobTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = AppPreferences(context)
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val events = mutableListOf<AdEvent>()

    init {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    /** Asks twice for the place's ad, drawing each event on the place's view. */
    private fun showTwice(key: AdKey): AdsCustomBannerNativeFrameLayout {
        val manager = GoogleAdmobManager(context, RemoteConfigRepoImpl(context, FirebaseRemoteConfigService(Moshi.Builder().build())), prefs)
        val view = AdsCustomBannerNativeFrameLayout(activity)
        val job = CoroutineScope(Dispatchers.Main).launch {
            manager.bannerEvents.collect { event ->
                events += event
                when (event) {
                    is AdEvent.LoadingResource -> view.showLoading(event.adType, event.size)
                    is AdEvent.SuccessResource -> view.showAd(event.ad, event.size)
                    is AdEvent.ReadyResource -> view.showReadyAd(event.ad, event.size)
                    is AdEvent.FailureResource -> view.showAdFailure()
                }
            }
        }
        ShadowLooper.idleMainLooper()
        repeat(2) {
            manager.showAdForPlace(activity, key)
            ShadowLooper.idleMainLooper()
        }
        job.cancel()
        return view
    }

    @Test
    fun nativePlaceLoadsOnceThenHandsOutItsHeldAd() {
        val key = AdKey.KEY_NATIVE_BANNER_SETTING_BOTTOM
        val view = showTwice(key)
        assertEquals(AdEvent.LoadingResource(key, AdType.NATIVE, AdSizeType.MEDIUM), events[0])
        val ad = (events[1] as AdEvent.SuccessResource).ad
        assertTrue(ad is NativeAd)
        assertEquals(AdEvent.ReadyResource(key, ad, AdSizeType.MEDIUM), events[2])
        assertEquals(3, events.size)
        assertEquals(View.VISIBLE, view.visibility)
    }

    @Test
    fun bannerPlaceShowsItsAdViewInTheLayout() {
        val key = AdKey.KEY_NATIVE_BANNER_MAIN_BOTTOM
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(RemoteConfigKeys.BannerNativeAdPlaces.key to """[{"ad_place":"$key","ad_unit_id":"banner","ad_type":"BANNER"}]"""),
        )
        val view = showTwice(key)
        // A banner already on screen is not handed out again: a new one is loaded and shown.
        assertEquals(listOf(true, false, true, false), events.map { it is AdEvent.LoadingResource })
        val second = (events[3] as AdEvent.SuccessResource).ad as AdView
        assertTrue(second !== (events[1] as AdEvent.SuccessResource).ad)
        assertTrue(second.parent != null && view.visibility == View.VISIBLE)
    }

    @Test
    fun paidUserPlaceFailsAndGivesItsRoomBack() {
        prefs.isUserPaidToRemoveAds = true
        val view = showTwice(AdKey.KEY_NATIVE_BANNER_MAIN_BOTTOM)
        assertEquals(List(2) { AdEvent.FailureResource(AdKey.KEY_NATIVE_BANNER_MAIN_BOTTOM) }, events)
        assertEquals(View.GONE, view.visibility)
    }
}
