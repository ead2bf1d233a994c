/*
 * Checks the ad behaviour around Settings, reusing launch, tap, settings, view and started from
 * this package. One test turns on the consent requirement through a remote-config default, then
 * checks that the tvEuConsent row appears and opens a dialog. The others press back from Settings
 * while collecting the back interstitial's events from the top fragment's adManager. They compare
 * the events seen by a free online user with those of a paid user and an offline one.
 * Remote-config defaults are emptied after each test so JSON set here does not reach later tests.
 */
package elroro.myphone.donttouch.ui.main

import ads.AdKey.KEY_FULLSCREEN_BACK_IN_SETTING
import ads.FullScreenAdEvent
import ads.FullScreenAdEvent.Completed
import ads.FullScreenAdEvent.Requested
import android.net.ConnectivityManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import common.app.local.AppPreferences
import core.base.ui.base.BaseFragment
import donttouchmyphone.antitheftalarm.iantitheft.R
import elroro.myphone.donttouch.FindPhoneApplication
import elroro.myphone.donttouch.ui.main.home.MainFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * J12 / J18 on Settings: its consent-options row, and leaving it, which shows the back
 * interstitial first; every outcome lets the screen leave.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsAdJobTest {
    private val app = ApplicationProvider.getApplicationContext<FindPhoneApplication>()
    private val prefs = AppPreferences(app)
    /**
     * backEvents keeps only events carrying this placement key.
     */
    private val key = KEY_FULLSCREEN_BACK_IN_SETTING

    /**
     * setDefaultsAsync returns a Task, and .let { } turns the expression body's type into Unit so
     * the method returns nothing.
     */
    @After
    fun resetRemoteConfig() = FirebaseRemoteConfig.getInstance().setDefaultsAsync(emptyMap()).let { }

    @Test
    fun consentOptionsRowOnlyWhenConsentIsRequiredAndItOpensTheForm() {
        val activity = launch()
        // The cast throws if the top fragment is not a BaseFragment. The same adManager serves
        // both consent requests below.
        val ads = (activity.top() as BaseFragment<*, *>).adManager
        ads.requestConsent(activity, false); idle()
        activity.tap(R.id.ivSetting)
        assertEquals(View.GONE, activity.view(R.id.tvEuConsent).visibility)
        // Popping back to home puts ivSetting on top again for the second visit.
        activity.host().childFragmentManager.popBackStackImmediate()

        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("request_consent" to """{"is_debug":true}"""))
        ads.requestConsent(activity, false); idle()
        // getLatestDialog returns null if no dialog was shown, so this line fails unless the
        // consent request opened one.
        ShadowDialog.getLatestDialog().dismiss() // the consent form the splash asks for
        activity.tap(R.id.ivSetting)
        assertEquals(View.VISIBLE, activity.view(R.id.tvEuConsent).visibility)
        activity.tap(R.id.tvEuConsent)
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }

    /** The back interstitial's events while back leaves Settings for home. */
    private fun MainActivity.backEvents(): List<FullScreenAdEvent> {
        val events = mutableListOf<FullScreenAdEvent>()
        // The collector is launched on the main dispatcher, which posts to the paused looper.
        // idle() runs it so the collector is subscribed before back is pressed.
        val job = CoroutineScope(Dispatchers.Main).launch {
            (top() as BaseFragment<*, *>).adManager.fullScreenEvents.collect { events += it }
        }
        idle()
        onBackPressedDispatcher.onBackPressed()
        idle(1)
        // Cancelling stops collection, so only events emitted up to this point are returned.
        job.cancel()
        assertTrue(top() is MainFragment)
        return events.filter { it.key == key }
    }

    @Test
    fun backShowsTheBackInterstitialThenLeavesAndBackTwiceExits() {
        val activity = settings()
        val shown = listOf(Requested(key), FullScreenAdEvent.Shown(key), FullScreenAdEvent.Dismissed(key, true, 0), Completed(key))
        // take(4) keeps just this sequence: requested, shown, dismissed, completed. Later events
        // are ignored.
        assertEquals(shown, activity.backEvents().take(4)) // then the looping place loads again
        // Back returned to home, where the first press must not finish the activity and a second
        // press must.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPaidUserManagesTheSubscriptionAndLeavesWithoutAnAdAsOfflineUsersDo() {
        prefs.isUserPaidToSubscribed = true
        val paid = settings()
        assertEquals(View.GONE, paid.view(R.id.llPremium).visibility)
        paid.tap(R.id.tvSubManager)
        assertTrue(started()!!.dataString!!.startsWith("https://play.google.com/store/account/subscriptions"))
        // A paid user gets only Requested and Completed, with no Shown or Dismissed, and Settings
        // still leaves.
        assertEquals(listOf(Requested(key), Completed(key)), paid.backEvents())

        prefs.isUserPaidToSubscribed = false
        val offline = settings()
        // The network is cleared after Settings is open, so only the back press runs offline, and
        // it yields the same two events as for the paid user.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)
        assertEquals(listOf(Requested(key), Completed(key)), offline.backEvents())
    }
}
