package admanager.core.admod

import admanager.OpenAdEvent
import ads.AdKey
import ads.admob.GoogleAdmobManager
import android.app.Activity
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import common.app.local.AppPreferences
import config.remoteconfig.data.FirebaseRemoteConfigService
import config.remoteconfig.data.RemoteConfigRepoImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The app-open ad on return to the app: prefetched when the app leaves, shown when it comes
 * back; not while the splash holds it off, and never for a paid user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppOpenAdJobTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val prefs = AppPreferences(app)
    private val events = mutableListOf<OpenAdEvent>()
    private val key = AdKey.KEY_OPEN_APP_RESUME

    init {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
    }

    /** Leaves the app and comes back, with the splash holding resume ads off or not. */
    private fun leaveAndReturn(suppressed: Boolean) {
        val repo = RemoteConfigRepoImpl(app, FirebaseRemoteConfigService(Moshi.Builder().build()))
        val manager = GoogleOpenAdManager(GoogleAdmobManager(app, repo, prefs), app, repo, prefs)
        val job = CoroutineScope(Dispatchers.Main).launch { manager.events.collect { events += it } }
        manager.onActivityStarted(Robolectric.buildActivity(Activity::class.java).setup().get())
        manager.setSuppressAppOpen(suppressed)
        manager.onStop()
        ShadowLooper.idleMainLooper()
        manager.onStart()
        ShadowLooper.idleMainLooper()
        job.cancel()
    }

    @Test
    fun resumeAdIsPrefetchedAndShownOnReturn() {
        leaveAndReturn(suppressed = false)
        assertEquals(
            listOf(OpenAdEvent.Loaded(key), OpenAdEvent.Showed(key), OpenAdEvent.Closed(key)),
            events.take(3),
        )
    }

    @Test
    fun noResumeAdWhileTheSplashHoldsItOff() {
        leaveAndReturn(suppressed = true)
        assertEquals(emptyList<OpenAdEvent>(), events)
    }

    @Test
    fun paidUserGetsNoResumeAd() {
        prefs.isUserPaidToRemoveAds = true
        leaveAndReturn(suppressed = false)
        assertEquals(listOf(OpenAdEvent.LoadFailed(key)), events)
    }
}
