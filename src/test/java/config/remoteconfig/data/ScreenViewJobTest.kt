/*
 * Checks that the screen tracker logs a Firebase Analytics screen_view event in which both the
 * screen name and the screen class parameters carry the tracked name. The event is read back from
 * the analytics instance for the application context.
 */
package config.remoteconfig.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.analytics.FirebaseAnalytics
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenViewJobTest {
    @Test
    fun trackedScreenIsLoggedAsAScreenView() {
        ScreenViewTrackerImpl().trackScreen("SettingScreen")
        // last() takes the newest event, so events logged earlier in the run do not affect the
        // check.
        val (name, params) = FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext()).loggedEvents.last()
        assertEquals(FirebaseAnalytics.Event.SCREEN_VIEW, name)
        assertEquals("SettingScreen", params!!.getString(FirebaseAnalytics.Param.SCREEN_NAME))
        assertEquals("SettingScreen", params.getString(FirebaseAnalytics.Param.SCREEN_CLASS))
    }
}
