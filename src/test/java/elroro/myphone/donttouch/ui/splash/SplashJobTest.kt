/*
 * Tests SplashScreenActivity when no network is present, with the active network info cleared on
 * the connectivity shadow before the activity is built. The splash must add a
 * NetworkUnavailableDialog tagged "network". One test presses OK, which starts the internet
 * connectivity panel and leaves the dialog in place, then Cancel, after which the dialog is
 * removed and some next activity starts. The other restores the network and calls each registered
 * network callback's onAvailable by hand, after which the dialog closes and an activity starts.
 */
package elroro.myphone.donttouch.ui.splash

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import donttouchmyphone.antitheftalarm.iantitheft.R
import elroro.myphone.donttouch.ui.dialog.NetworkUnavailableDialog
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

    /**
     * Unlike MainFlowJobTest's helper, this one has no default, so every call states how far to
     * move the clock.
     */
    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun offlineTheNetworkDialogShowsAndCancelGoesOnWithoutNetwork() {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        idle(1)
        // The cast fails the test if no fragment carries the tag.
        val dialog = activity.supportFragmentManager.findFragmentByTag("network") as NetworkUnavailableDialog
        assertTrue(dialog.isAdded)

        // OK opens the system's network panel and keeps the dialog
        dialog.requireView().findViewById<android.view.View>(R.id.btnOk)!!.performClick()
        assertEquals(Settings.Panel.ACTION_INTERNET_CONNECTIVITY, shadowOf(activity).nextStartedActivity.action)
        assertTrue(dialog.isAdded)

        dialog.requireView().findViewById<android.view.View>(R.id.btnCancel)!!.performClick()
        // Twenty seconds pass so the timed steps after Cancel have run. The check only requires
        // that some activity was started, not which.
        idle(20)
        assertNull(activity.supportFragmentManager.findFragmentByTag("network"))
        assertNotNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun backOnlineTheNetworkDialogClosesAndTheSplashFetchesAndGoesOn() {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The shadow's default network info is saved before clearing so it can be put back later.
        val online = cm.activeNetworkInfo
        shadowOf(cm).setActiveNetworkInfo(null)
        val activity = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()
        idle(1)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("network"))

        shadowOf(cm).setActiveNetworkInfo(online)
        // Restoring the info alone notifies no one, so every callback the app registered is
        // invoked here with the restored network.
        shadowOf(cm).networkCallbacks.forEach { it.onAvailable(cm.activeNetwork!!) }
        idle(1)
        // The dialog must be gone within a second of onAvailable, well before the 20 seconds that
        // follow.
        assertNull(activity.supportFragmentManager.findFragmentByTag("network"))
        idle(20)
        assertNotNull(shadowOf(activity).nextStartedActivity)
    }
}
