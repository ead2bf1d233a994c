/*
 * Drives the whole launch path of the real application under Robolectric. Each test sets
 * preferences and Remote Config defaults, then launches the launcher intent, with a shortcut
 * target extra in some tests. It steps the main looper one second at a time, building each started
 * activity in turn. Helpers record the splash progress at which each full-screen or app-open ad
 * showed, and read the dynamic shortcuts as pairs of activity class and target screen. Config
 * defaults are cleared before and after every test.
 */
package elroro.myphone.donttouch

import admanager.OpenAdEvent
import ads.FullScreenAdEvent
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import app.screen.Screen
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import common.app.local.AppPreferences
import donttouchmyphone.antitheftalarm.iantitheft.R
import elroro.myphone.donttouch.common.sharepref.SharePrefHelper
import elroro.myphone.donttouch.service.ClapAction
import elroro.myphone.donttouch.service.DontTouchService
import elroro.myphone.donttouch.ui.iap.IapPremiumActivity
import elroro.myphone.donttouch.ui.intro.IntroAppActivity
import elroro.myphone.donttouch.ui.language.LanguageActivity
import elroro.myphone.donttouch.ui.main.MainActivity
import elroro.myphone.donttouch.ui.main.commands
import elroro.myphone.donttouch.ui.main.deactivate.DeactivateAlternateFragment
import elroro.myphone.donttouch.ui.main.home.MainFragment
import elroro.myphone.donttouch.ui.main.top
import elroro.myphone.donttouch.ui.main.uninstall.UninstallActivity
import elroro.myphone.donttouch.ui.splash.SplashScreenActivity
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The program from the launcher intent (and its shortcut extra) on the real application, hosted as Start.kt does. */
@RunWith(RobolectricTestRunner::class)
class LauncherJourneyTest {
    private val app = ApplicationProvider.getApplicationContext<FindPhoneApplication>()
    private val prefs = AppPreferences(app)
    /**
     * Expected shortcut entries as pairs of activity class and target screen; both open the splash
     * with a target.
     */
    private val uninstall = SplashScreenActivity::class.java.name to Screen.UnInstallConfirmScreen.screenName
    private val deactivate = SplashScreenActivity::class.java.name to Screen.FeatureDeactivateScreen.screenName

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /** Values the Remote Config stand-in serves (none: the app's own defaults). */
    private fun config(vararg values: Pair<String, String>) = FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(*values))

    @Before @After
    fun clearConfig() { config() }

    private fun launch(target: String? = null): SplashScreenActivity {
        // The startup content provider is set up first so the initializers it runs are in place
        // before the splash is built.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // The target goes under the same extra key that the shortcut intents carry, as shortcuts()
        // reads back.
        target?.let { intent.putExtra("KEY_SHORTCUT_TARGET_SCREEN", it) }
        return open(intent) as SplashScreenActivity
    }

    private fun open(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    /** Runs the screen until it starts the next activity, and builds that one. */
    private fun next(seconds: Int = 5): Activity {
        // Advances one second at a time and builds the first started activity seen; a screen
        // started at 3.5 s is found on the fourth step.
        for (second in 1..seconds) {
            idle(1)
            shadowOf(app).nextStartedActivity?.let { return open(it) }
        }
        throw AssertionError("no next screen within $seconds s")
    }

    /** The splash time (its progress bar) at which each splash ad showed. */
    private fun adsShown(splash: SplashScreenActivity): List<Int> {
        val shown = mutableListOf<Int>()
        val bar = splash.findViewById<ProgressBar>(R.id.progressBar)!!
        // Progress is read when each ad event arrives, and the bar counts milliseconds of splash
        // time, as its max of 15000 for 15 s shows.
        splash.lifecycleScope.launch { splash.adManager.fullScreenEvents.collect { if (it is FullScreenAdEvent.Shown) shown += bar.progress } }
        splash.lifecycleScope.launch { splash.appOpenAdManager.events.collect { if (it is OpenAdEvent.Showed) shown += bar.progress } }
        // The list fills later, as the collectors run, so callers read it only after advancing
        // time.
        return shown
    }

    private fun shortcuts() = ShortcutManagerCompat.getDynamicShortcuts(app)
        .map { it.intent.component!!.className to it.intent.getStringExtra("KEY_SHORTCUT_TARGET_SCREEN") }

    @Test
    fun firstRunGoesThroughLanguageIntroAndPremiumToTheHomeScreen() {
        val splash = launch()
        val shown = adsShown(splash)
        idle(1)
        // After one second, the open count has been raised to 1 for this first run.
        assertEquals(1, prefs.openAppCount)
        val bar = splash.findViewById<ProgressBar>(R.id.progressBar)!!
        val early = bar.progress
        idle(1)
        assertEquals(15000, bar.max)
        // The bar moved between the two reads, so it advances with elapsed time.
        assertTrue(bar.progress > early)

        // the splash ad shows at 3 s of splash time and its dismissal leads on, well before the 15 s
        val language = next()
        assertTrue(language is LanguageActivity)
        assertTrue(shown.single() >= 3000)
        // After the first run, only the uninstall shortcut exists.
        assertEquals(listOf(uninstall), shortcuts())

        val list = language.findViewById<RecyclerView>(R.id.rvLanguage)!!
        // Measuring and laying out with a tall height creates child views for the rows, so
        // getChildAt(3) returns the fourth row.
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        list.getChildAt(3).performClick(); idle(1)
        language.findViewById<View>(R.id.llConfirm)!!.performClick()
        val intro = next()
        assertTrue(intro is IntroAppActivity)

        // Three Next clicks page through the intro to the premium screen.
        repeat(3) { intro.findViewById<View>(R.id.tvNext)!!.performClick(); idle(1) }
        val premium = next()
        assertTrue(premium is IapPremiumActivity)
        idle(6)
        premium.findViewById<View>(R.id.ivClose)!!.performClick()
        // Closing premium leads to the main activity with the home fragment on top.
        assertTrue((next() as MainActivity).top() is MainFragment)
    }

    @Test
    fun splashAdWaitsOutItsShowDelayWhileTheBarMovesOn() {
        config("splash_screen" to """{"time_millis_delay_before_show":1000}""")
        val splash = launch()
        val shown = adsShown(splash)
        assertTrue(next(8) is LanguageActivity)
        // With a 1000 ms show delay, the ad shows at 4 s or later instead of 3 s, and the next
        // screen is still reached within 8 s.
        assertTrue(shown.single() >= 4000)
    }

    @Test
    fun returningArmedUserRestartsProtectionThenPremiumOrMainAsTheConfigsSay() {
        // An open count of 1 and a saved language mark a returning user, so the splash leads
        // straight to premium, skipping language and intro.
        prefs.openAppCount = 1
        SharePrefHelper.setLanguageSelected(app, "en")
        prefs.isActiveFeature = true
        val shown = adsShown(launch())
        assertEquals(DontTouchService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        // No command reaches the service before a second has passed; after that, the clap-find
        // start command follows.
        assertEquals(emptyList<String>(), commands())
        idle(1)
        assertEquals(listOf(ClapAction.StartClapFindPhone.status), commands())
        assertTrue(next() is IapPremiumActivity)
        assertTrue(shown.single() >= 3000)
        assertEquals(listOf(uninstall, deactivate), shortcuts())

        // premium on the first open only, and no uninstall shortcut
        config("iap" to """{"is_show_first_open_only":true}""", "shortcut" to """{"is_enable_shortcut_uninstall":false}""")
        // With premium limited to the first open, this launch goes straight to main, and turning
        // the uninstall shortcut off leaves only the deactivate one.
        launch()
        assertTrue(next() is MainActivity)
        assertEquals(listOf(deactivate), shortcuts())
    }

    @Test
    fun shortcutsDisarmToTheDeactivatedScreenOrLeadToUninstallWithoutTheSplashAd() {
        // With the feature active, the deactivate shortcut switches it off and stops the service
        // as soon as the splash is launched.
        prefs.openAppCount = 4
        prefs.isActiveFeature = true
        val splash = launch(Screen.FeatureDeactivateScreen.screenName)
        val shown = adsShown(splash)
        assertFalse(prefs.isActiveFeature)
        assertEquals(DontTouchService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // Within two seconds, the main activity starts with the deactivated screen on top.
        assertTrue((next(2) as MainActivity).top() is DeactivateAlternateFragment)
        idle(5)
        // No splash ad shows in the five further seconds of a shortcut launch.
        assertEquals(emptyList<Int>(), shown)
        // With the feature now off, only the uninstall shortcut is left.
        assertEquals(listOf(uninstall), shortcuts())

        launch(Screen.UnInstallConfirmScreen.screenName)
        assertTrue(next(2) is MainActivity)
        // The uninstall target goes through main, which then starts the uninstall activity within
        // one more second.
        assertTrue(next(1) is UninstallActivity)
    }
}
