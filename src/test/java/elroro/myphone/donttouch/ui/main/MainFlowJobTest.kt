/*
 * Holds the shared helpers and end-to-end tests for MainActivity's flow, run on the real
 * application. launch builds the activity with an optional string extra and drains startup work.
 * host finds the MainHostFragment, top treats the last fragment in its child manager as the screen
 * in view, and tap clicks a view on that screen and then advances the clock. Each test sets
 * AppPreferences before launching, drives taps or local broadcasts, then checks the preferences,
 * the fragment on top and the ordered statuses that commands reports.
 */
package elroro.myphone.donttouch.ui.main

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import android.widget.RadioGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import elroro.myphone.donttouch.ui.dialog.RateDialogFragment
import elroro.myphone.donttouch.ui.main.deactivate.DeactivateFragment
import elroro.myphone.donttouch.ui.main.detect.DontTouchDetectFragment
import elroro.myphone.donttouch.ui.main.feature.detail.DetailSoundFragment
import elroro.myphone.donttouch.ui.main.feature.viewmore.ViewMoreFragment
import androidx.test.core.app.ApplicationProvider
import app.screen.Screen
import common.app.local.AppPreferences
import donttouchmyphone.antitheftalarm.iantitheft.R
import elroro.myphone.donttouch.FindPhoneApplication
import elroro.myphone.donttouch.service.ClapAction
import elroro.myphone.donttouch.service.DontTouchService
import elroro.myphone.donttouch.ui.main.active.ActiveFeatureFragment
import elroro.myphone.donttouch.ui.main.deactivate.ActivateFragment
import elroro.myphone.donttouch.ui.main.deactivate.DeactivateAlternateFragment
import elroro.myphone.donttouch.ui.main.home.MainFragment
import elroro.myphone.donttouch.ui.main.home.MainHostFragment
import elroro.myphone.donttouch.ui.main.uninstall.UninstallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * With the main looper paused, this moves the clock ahead by the given seconds and runs every task
 * that became due; with 0 it only runs tasks already due.
 */
internal fun idle(seconds: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

/**
 * The pair is put as a String extra, and null launches plainly. setup() takes the activity to
 * resumed and visible, and the idle afterwards lets work posted during startup finish before the
 * caller looks.
 */
internal fun launch(extra: Pair<String, String>? = null): MainActivity {
    val intent = Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        .apply { extra?.let { putExtra(it.first, it.second) } }
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle() }
}

/**
 * first throws if no MainHostFragment is attached. top relies on the most recently added child
 * fragment being the visible one, and throws when the host has none.
 */
internal fun MainActivity.host() = supportFragmentManager.fragments.first { it is MainHostFragment }
internal fun MainActivity.top(): Fragment = host().childFragmentManager.fragments.last()
/**
 * The !! fails the test if the id is not on the top screen. The clock then moves ahead one second
 * unless told otherwise, so anything the click posts with up to that delay has run before the
 * caller asserts.
 */
internal fun MainActivity.tap(id: Int, seconds: Long = 1) {
    top().requireView().findViewById<View>(id)!!.performClick()
    idle(seconds)
}

/** The statuses sent to the service's command receiver, in order. */
internal fun commands() = shadowOf(ApplicationProvider.getApplicationContext<Application>()).broadcastIntents
    .filter { it.action == DontTouchService.ACTION_KEY }.map { it.getStringExtra(DontTouchService.ACTION_KEY) }

/** The main flow driven as a user would, from MainActivity on the real application and its graph. */
@RunWith(RobolectricTestRunner::class)
class MainFlowJobTest {
    private val app = ApplicationProvider.getApplicationContext<FindPhoneApplication>()
    private val prefs = AppPreferences(app)

    /**
     * Seven seconds pass after the tap so the arming countdown has elapsed. Only then must the
     * feature be active, DontTouchService started, StartClapFindPhone the single status sent, and
     * ActiveFeatureFragment on top.
     */
    @Test
    fun homeToggleArmsAfterCountdownThenDisarms() {
        val activity = launch()
        activity.tap(R.id.ivOnOff, 7)
        assertTrue(prefs.isActiveFeature)
        assertEquals(DontTouchService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertEquals(listOf(ClapAction.StartClapFindPhone.status), commands())
        assertTrue(activity.top() is ActiveFeatureFragment)

        // The disarm click targets MainFragment found in the host's children rather than top(),
        // because ActiveFeatureFragment is on top now; this requires MainFragment's view to still
        // exist beneath it.
        activity.host().childFragmentManager.fragments.first { it is MainFragment }
            .requireView().findViewById<View>(R.id.ivOnOff)!!.performClick()
        idle(1)
        assertFalse(prefs.isActiveFeature)
        // last() is used because commands() still holds the start status from arming.
        assertEquals(ClapAction.StopClapFindPhone.status, commands().last())
        assertEquals(DontTouchService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }

    @Test
    fun notificationAndShortcutEntriesOpenTheirScreens() {
        // Arming is set in preferences directly, so the notification entry is seen disarming a
        // feature that is already on.
        prefs.isActiveFeature = true
        val fromNotification = launch("KEY_TARGET_SCREEN" to Screen.FeatureDeactivateScreen.screenName)
        assertFalse(prefs.isActiveFeature)
        // commands() lists every status sent since the test began. Only this first launch's
        // statuses are checked, because the later launches come after this line.
        assertEquals(listOf(ClapAction.StopClapFindPhone.status), commands())
        assertTrue(fromNotification.top() is ActivateFragment)

        // The same screen name under the shortcut key gives DeactivateAlternateFragment instead of
        // ActivateFragment, so the two keys are told apart.
        assertTrue(launch("KEY_SHORTCUT_TARGET_SCREEN" to Screen.FeatureDeactivateScreen.screenName).top() is DeactivateAlternateFragment)
        val uninstall = launch("KEY_SHORTCUT_TARGET_SCREEN" to Screen.UnInstallConfirmScreen.screenName)
        assertEquals(UninstallActivity::class.java.name, shadowOf(uninstall).nextStartedActivity.component!!.className)
    }

    @Test
    fun alarmOkStopsTheAlarmAndShowsDeactivated() {
        prefs.isActiveFeature = true
        val activity = launch()
        // LocalBroadcastManager delivers through the main looper, so the detect screen is only
        // reached after the idle below.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("KEY_ACTION_FOUND_PHONE"))
        idle(1)
        assertTrue(activity.top() is DontTouchDetectFragment)
        activity.tap(R.id.btnOK)
        // The order matters here: the alarm must be paused first and then stopped, with no other
        // status sent.
        assertEquals(listOf(ClapAction.PauseClapFindPhone.status, ClapAction.StopClapFindPhone.status), commands())
        assertFalse(prefs.isActiveFeature)
        assertTrue(activity.top() is DeactivateFragment)
    }

    @Test
    fun activeBannerDisarmsAndDeactivatedScreenRatesWhenDue() {
        prefs.isActiveFeature = true
        prefs.isCanShowRatingDontTouch = true
        val activity = launch()
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("KEY_ACTION_TIME_STOP"))
        idle(1)
        // This is reached after the time-stop broadcast, with rating allowed by the flag set
        // before launch.
        activity.tap(R.id.rlNotifyActive)
        assertFalse(prefs.isActiveFeature)
        assertEquals(listOf(ClapAction.StopClapFindPhone.status), commands())
        val done = activity.top()
        assertTrue(done is ActivateFragment)
        assertTrue(done.childFragmentManager.fragments.any { it is RateDialogFragment })
        // tap searches top()'s own view, which is ActivateFragment's, so this presses that
        // screen's btnOK; the RateDialogFragment's view lives in its own dialog window.
        activity.tap(R.id.btnOK)
        assertTrue(activity.top() is MainFragment)
    }

    /** The home grid's items, laid out, with whether each shows its selected mark. */
    private fun MainActivity.homeGrid(): List<Pair<View, Boolean>> {
        // MainFragment is looked up among the host's children so the grid can be read even when
        // another screen is on top.
        val grid = host().childFragmentManager.fragments.first { it is MainFragment }.requireView().findViewById<RecyclerView>(R.id.rvListSound)!!
        // Laying out at 5000 pixels binds holders; any position left without a holder gives null
        // and is dropped by mapNotNull.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 5000)
        // Rows without llSoundItem are dropped, so an index in the returned list counts sound
        // items only, not adapter positions.
        return (0 until grid.adapter!!.itemCount).mapNotNull { grid.findViewHolderForAdapterPosition(it)?.itemView }
            .filter { it.findViewById<View>(R.id.llSoundItem) != null }
            .map { it to (it.findViewById<View>(R.id.ivSoundSelected)!!.visibility == View.VISIBLE) }
    }

    @Test
    fun homeGridSoundChosenPastItsAdIsAppliedAndMarked() {
        prefs.openAppCount = 2
        val activity = launch()
        val before = activity.homeGrid()
        // This picks the row after the first unmarked one. If row 0 is marked and row 1 is not,
        // indexOfFirst gives 1 and other is 2. If every row is marked, indexOfFirst gives -1 and
        // other is 0.
        val other = before.indexOfFirst { !it.second } + 1
        before[other].first.findViewById<View>(R.id.llSoundItem)!!.performClick()
        idle(1)
        assertTrue(activity.top() is DetailSoundFragment)
        activity.tap(R.id.btnApply)
        assertTrue(activity.top() is MainFragment)
        val after = activity.homeGrid()
        // After applying, exactly one row, the one clicked, must show the selected mark.
        assertEquals(listOf(other), after.indices.filter { after[it].second })
    }

    @Test
    fun viewMoreSoundAppliesWithItsPlayTimeAndGuideSetsUp() {
        val activity = launch()
        activity.tap(R.id.flViewMore)
        val grid = activity.top().requireView().findViewById<RecyclerView>(R.id.rvListSound)!!
        // The view-more grid is laid out at screen size so that position 2 has a bound holder;
        // otherwise the !! fails.
        grid.measure(0, 0); grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.llSoundItem)!!.performClick()
        idle(1)
        assertTrue(activity.top() is DetailSoundFragment)
        // This is a direct click with no idle. The tap on btnApply that follows drains the looper,
        // so the play-time choice is read when applying.
        activity.top().requireView().findViewById<RadioGroup>(R.id.rdgPlayTime)!!.getChildAt(1).performClick()
        activity.tap(R.id.btnApply)
        // Adapter position 2 must be stored as id 3, and the second play-time choice as 20.
        assertEquals(3, prefs.idSoundApplied)
        assertEquals(20, prefs.timePlaySound)
        assertTrue(activity.top() is ViewMoreFragment)
        // Popping the back stack returns from ViewMoreFragment to the previous entry, so ivGuide
        // can be tapped on the screen that holds it.
        activity.host().childFragmentManager.popBackStackImmediate()
        activity.tap(R.id.ivGuide)
        activity.tap(R.id.btnSetupNow)
        assertTrue(activity.top() is DetailSoundFragment)
    }
}
