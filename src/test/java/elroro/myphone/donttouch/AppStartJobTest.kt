package elroro.myphone.donttouch

import android.content.Intent
import android.os.Looper
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import elroro.myphone.donttouch.service.DontTouchService
import elroro.myphone.donttouch.ui.language.LanguageActivity
import elroro.myphone.donttouch.ui.splash.SplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The program starts from the manifest's launcher with the real application and its graph, and
 * the splash goes on to the first-run language screen.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartJobTest {
    @Test
    fun launcherStartsSplashFromTheApplicationGraphThenLanguage() {
        val app = ApplicationProvider.getApplicationContext<FindPhoneApplication>()
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashScreenActivity::class.java.name, launch.component!!.className)

        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java, launch).setup().get()
        val service = Robolectric.buildService(DontTouchService::class.java).create().get()
        assertSame(service.sharePrefLocal, splash.sharePrefLocal)

        var next: Intent? = null
        for (second in 1..30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            next = shadowOf(app).nextStartedActivity
            if (next != null) break
        }
        assertEquals(LanguageActivity::class.java.name, next!!.component!!.className)
    }
}
