package ads.admob

import ads.ConsentEvent
import android.app.Activity
import android.app.Application
import android.content.Context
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

/** The consent request ends in Completed, once, so the splash goes on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ConsentJobTest {
    @Test
    fun consentRequestCompletesOnceThoughAskedTwice() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap())
        val context = ApplicationProvider.getApplicationContext<Context>()
        val manager = GoogleAdmobManager(context, RemoteConfigRepoImpl(context, FirebaseRemoteConfigService(Moshi.Builder().build())), AppPreferences(context))
        val events = mutableListOf<ConsentEvent>()
        val job = CoroutineScope(Dispatchers.Main).launch { manager.consentEvents.collect { events += it } }
        ShadowLooper.idleMainLooper()
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        manager.requestConsent(activity, false)
        manager.requestConsent(activity, false)
        ShadowLooper.idleMainLooper()
        job.cancel()
        assertEquals(listOf(ConsentEvent.RequestEu, ConsentEvent.Completed), events)
    }
}
