/*
 * Drives UninstallActivity through its confirm dialog and reasons screen. The activity is built in
 * field initializers, so JUnit's new instance per test gives each test a fresh one. top() treats
 * the last fragment of the activity's manager as the screen shown, and tap waits a second of
 * looper time before each click. In the first test, the app's details settings page is started and
 * the activity finishes only once it is paused and resumed. In the second, back from reasons
 * returns to the dialog, whose cancel finishes.
 */
package elroro.myphone.donttouch.ui.main

import android.os.Looper
import android.provider.Settings
import android.view.View
import donttouchmyphone.antitheftalarm.iantitheft.R
import elroro.myphone.donttouch.ui.main.uninstall.UninstallActivity
import elroro.myphone.donttouch.ui.main.uninstall.UninstallDialog
import elroro.myphone.donttouch.ui.main.uninstall.UninstallReasonFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** J15: the uninstall flow from the launcher shortcut: confirm, reasons, the app's settings page. */
@RunWith(RobolectricTestRunner::class)
class UninstallJobTest {
    private val controller = Robolectric.buildActivity(UninstallActivity::class.java).setup()
    private val activity = controller.get()

    private fun top() = activity.supportFragmentManager.fragments.last()
    /** Clicks after a second has passed, as the screens ignore clicks that follow too fast. */
    private fun tap(id: Int) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        top().requireView().findViewById<View>(id)!!.performClick()
        // Draining after the click commits the fragment transaction before top() is read.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun okGoesToReasonsWhoseOkOpensAppSettingsAndFinishesOnReturn() {
        // Startup work is drained so that UninstallDialog has been added before the first check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(top() is UninstallDialog)
        tap(R.id.btnOk)
        assertTrue(top() is UninstallReasonFragment)
        tap(R.id.tvReason2)
        tap(R.id.btnOk)
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        assertFalse(activity.isFinishing)
        // Pausing and resuming stands for coming back from the settings page. The activity must
        // not finish before this and must finish after it.
        controller.pause().resume()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backFromReasonsReturnsToConfirmWhoseCancelFinishes() {
        shadowOf(Looper.getMainLooper()).idle()
        tap(R.id.btnOk)
        tap(R.id.ivBack)
        assertTrue(top() is UninstallDialog)
        tap(R.id.btnCancel)
        assertTrue(activity.isFinishing)
    }
}
