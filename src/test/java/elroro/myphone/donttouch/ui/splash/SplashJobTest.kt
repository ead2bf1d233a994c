package elroro.myphone.donttouch.ui.splash

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.widget.ProgressBar
import androidx.test.core.app.ApplicationProvider
import common.app.local.AppPreferences
import donttouchmyphone.antitheftalarm.iantitheft.R
import elroro.myphone.donttouch.ui.dialog.NetworkUnavailableDialog
import elroro.myphone.donttouch.ui.language.LanguageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashJobTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun firstOpenCountsTheOpenFillsTheBarAndOpensTheLanguageScreen() {
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        idle(1)
        val prefs = AppPreferences(context)
        assertEquals(1, prefs.openAppCount)
        val bar = activity.findViewById<ProgressBar>(R.id.progressBar)!!
        idle(20)
        assertEquals(15000, bar.max)
        assertTrue(bar.progress > 0)
        assertEquals(LanguageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun offlineTheNetworkDialogShowsAndCancelGoesOnWithoutNetwork() {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        idle(1)
        val dialog = activity.supportFragmentManager.findFragmentByTag("network") as NetworkUnavailableDialog
        assertTrue(dialog.isAdded)

        // OK opens the system's network panel and keeps the dialog
        dialog.requireView().findViewById<android.view.View>(R.id.btnOk)!!.performClick()
        assertEquals(Settings.Panel.ACTION_INTERNET_CONNECTIVITY, shadowOf(activity).nextStartedActivity.action)
        assertTrue(dialog.isAdded)

        dialog.requireView().findViewById<android.view.View>(R.id.btnCancel)!!.performClick()
        idle(20)
        assertNull(activity.supportFragmentManager.findFragmentByTag("network"))
        assertNotNull(shadowOf(activity).nextStartedActivity)
    }
}
