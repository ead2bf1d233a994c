package ads.admob

import ads.AdKey
import ads.FullScreenAdEvent
import ads.FullScreenAdEvent.Completed
import ads.FullScreenAdEvent.Dismissed
import ads.FullScreenAdEvent.Loaded
import ads.FullScreenAdEvent.Requested
import ads.FullScreenAdEvent.Shown
import android.app.Activity
import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import common.app.local.AppPreferences
import config.remoteconfig.data.FirebaseRemoteConfigService
import config.remoteconfig.data.RemoteConfigRepoImpl
import configkeys.RemoteConfigKeys
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * A screen asks for a full-screen ad at a place; whatever the path, it gets Completed for that
 * place and can go on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FullScreenAdJobTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val key = AdKey.KEY_FULLSCREEN_MAIN_OPEN_SETTING
    private lateinit var prefs: AppPreferences
    private lateinit var manager: GoogleAdmobManager
    private lateinit var activity: Activity
    private val events = mutableListOf<FullScreenAdEvent>()
    private lateinit var collector: Job

    @Before
    fun setUp() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        prefs = AppPreferences(context)
        manager = GoogleAdmobManager(context, RemoteConfigRepoImpl(context, FirebaseRemoteConfigService(Moshi.Builder().build())), prefs)
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        collector = CoroutineScope(Dispatchers.Main).launch { manager.fullScreenEvents.collect { events += it } }
        ShadowLooper.idleMainLooper()
    }

    @After
    fun tearDown() = collector.cancel()

    private fun showAndSettle() {
        manager.showFullscreenAd(activity, key)
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun loadedAdIsShownThenDismissedAndCompletedLeavingTheDeactivationTime() {
        prefs.timeDeactivate = 1234L
        manager.loadAdForPlace(activity, key)
        ShadowLooper.idleMainLooper()
        showAndSettle()
        assertEquals(
            listOf(Loaded(key), Requested(key), Shown(key), Dismissed(key, true, 0), Completed(key)),
            events.take(5),
        )
        assertEquals(1234L, prefs.timeDeactivate)
        assertEquals(false, prefs.isShowingAd)
    }

    @Test
    fun frequencyCapHoldsTheNextInterstitialBack() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(RemoteConfigKeys.InterstitialAd.key to """{"min_interval":60}"""),
        )
        manager.loadAdForPlace(activity, key)
        ShadowLooper.idleMainLooper()
        showAndSettle()
        events.clear()
        // The looping place has reloaded; the second show comes within the minute.
        showAndSettle()
        assertEquals(listOf(Requested(key), Completed(key)), events)
    }

    @Test
    fun failedLoadStillCompletesTheShowRequest() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
            mapOf(RemoteConfigKeys.RewardedRewardedInterInterAdPlaces.key to
                """[{"ad_place":"$key","ad_unit_id":"","ad_type":"INTERSTITIAL"}]"""),
        )
        manager.loadAdForPlace(activity, key)
        ShadowLooper.idleMainLooper()
        showAndSettle()
        assertEquals(listOf(FullScreenAdEvent.Failed(key), Requested(key), Completed(key)), events)
    }

    @Test
    fun paidUserGetsNoAdButCompleted() {
        prefs.isUserPaidToSubscribed = true
        manager.loadAdForPlace(activity, key)
        ShadowLooper.idleMainLooper()
        showAndSettle()
        assertEquals(listOf(Requested(key), Completed(key)), events)
    }

    @Test
    fun offlineShowCompletesAtOnce() {
        manager.loadAdForPlace(activity, key)
        ShadowLooper.idleMainLooper()
        events.clear()
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(null)
        showAndSettle()
        assertEquals(listOf(Requested(key), Completed(key)), events)
    }

    @Test
    fun placeThatIsNotFullScreenStillCompletes() {
        val native = AdKey.KEY_NATIVE_BANNER_MAIN_BOTTOM
        manager.showFullscreenAd(activity, native)
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(Requested(native), Completed(native)), events)
    }

    @Test
    fun clickLimitBlocksEveryPlaceUntilTheCooldownEnds() {
        // Default prevent-ad-click config: 3 clicks within 60 s start a 300 s cooldown.
        repeat(2) { manager.recordAdClick() }
        assertTrue(!manager.isAdBlocked(key))
        manager.recordAdClick()
        assertTrue(manager.isAdBlocked(key) && manager.isAdBlocked(AdKey.KEY_NATIVE_BANNER_MAIN_BOTTOM))
        assertTrue(manager.cooldown.value)
        showAndSettle()
        assertEquals(listOf(Requested(key), Completed(key)), events)
        prefs.timeOfFirstAdClicked = utils.TimeUtil.now() - 1
        assertTrue(!manager.isAdBlocked(key))
    }
}
