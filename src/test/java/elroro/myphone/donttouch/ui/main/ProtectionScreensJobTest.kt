package elroro.myphone.donttouch.ui.main

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import core.base.ui.base.FragmentNavigator
import dagger.hilt.internal.GeneratedComponentManager
import donttouchmyphone.antitheftalarm.iantitheft.R
import elroro.myphone.donttouch.ui.dialog.RateDialogFragment
import elroro.myphone.donttouch.ui.main.active.ActiveFeatureFragment
import elroro.myphone.donttouch.ui.main.deactivate.ActivateFragment
import elroro.myphone.donttouch.ui.main.detect.DontTouchDetectFragment
import elroro.myphone.donttouch.ui.main.feature.detail.DetailSoundFragment
import elroro.myphone.donttouch.ui.main.feature.guide.GuideFragment
import elroro.myphone.donttouch.ui.main.feature.viewmore.ViewMoreFragment
import android.widget.RadioGroup
import androidx.recyclerview.widget.RecyclerView
import elroro.myphone.donttouch.ui.main.home.MainHostEvent
import elroro.myphone.donttouch.ui.main.home.MainHostViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import androidx.activity.viewModels as activityViewModels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** J9-J11, J13, J14: the alarm, active, deactivated, guide, view-more and sound screens, in a host standing where the main flow's stand. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainTestApp::class)
class ProtectionScreensJobTest {

    /** Stands where MainActivity stands: the activity of the main flow's screens. */
    class HostActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
        val shared: MainSharedViewModel by activityViewModels { (application as MainTestApp).viewModelFactory }
        override fun generatedComponent(): Any = (application as MainTestApp).activityComponent
        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentView(R.layout.activity_main)
            supportFragmentManager.beginTransaction().add(R.id.containerId, Host()).commitNow()
        }
    }

    /** Stands where MainHostFragment stands: it records the navigation events its screens send. */
    class Host : FragmentNavigator<MainHostEvent, MainHostViewModel>(R.layout.fragment_main_host) {
        override val hostViewModel: MainHostViewModel by viewModels { (requireActivity().application as MainTestApp).viewModelFactory }
        override val containerId = R.id.main_host_container
        val events = mutableListOf<MainHostEvent>()
        override fun onEvent(event: MainHostEvent) { events += event }
    }

    private val app = org.robolectric.RuntimeEnvironment.getApplication() as MainTestApp
    private val actions = mutableListOf<ScreenAction>()
    private lateinit var host: Host

    /** Opens the screen in the host with the protection armed; the shared actions are recorded. */
    private fun open(screen: androidx.fragment.app.Fragment) {
        app.prefs.isActiveFeature = true
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        host = activity.supportFragmentManager.fragments.single() as Host
        activity.shared.events.onEach { actions += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))
        FragmentNavigator.add(host, screen)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
    }

    private fun tap(id: Int) {
        host.childFragmentManager.fragments.last().requireView().findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun alarmOkStopsTheAlarmAndOpensTheDeactivatedScreen() {
        app.prefs.isTouchPhone = true
        open(DontTouchDetectFragment())
        tap(R.id.btnOK)
        assertEquals(listOf(ScreenAction.DismissAlert, ScreenAction.ResetDetection), actions)
        assertFalse(app.prefs.isActiveFeature)
        assertFalse(app.prefs.isTouchPhone)
        assertEquals(listOf(MainHostEvent.OpenDeactivateScreenEvent), host.events)
    }

    @Test
    fun activeBannerDisarmsAndOpensTheDeactivatedScreenWhoseOkGoesHome() {
        open(ActiveFeatureFragment.createInstance(true))
        tap(R.id.rlNotifyActive)
        assertEquals(listOf(ScreenAction.DeactivateAction), actions)
        assertFalse(app.prefs.isActiveFeature)
        assertEquals(listOf(MainHostEvent.OpenDeactivateEvent), host.events)

        app.prefs.isCanShowRatingDontTouch = true
        FragmentNavigator.add(host, ActivateFragment())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val done = host.childFragmentManager.fragments.last()
        assertTrue(done.childFragmentManager.fragments.any { it is RateDialogFragment })
        tap(R.id.btnOK)
        assertEquals(MainHostEvent.ShowMainFragmentEvent, host.events.last())
    }

    @Test
    fun viewMoreOpensTheSoundWhoseApplyStoresItAndItsPlayTime() {
        open(ViewMoreFragment())
        val grid = host.childFragmentManager.fragments.last().requireView().findViewById<RecyclerView>(R.id.rvListSound)!!
        grid.measure(0, 0)
        grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.llSoundItem)!!.performClick()
        assertEquals(3, app.prefs.idSoundSelect)
        assertEquals(listOf(MainHostEvent.OpenDetailSound(true)), host.events)

        FragmentNavigator.add(host, DetailSoundFragment.create(true, null))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val playTimes = host.childFragmentManager.fragments.last().requireView().findViewById<RadioGroup>(R.id.rdgPlayTime)!!
        playTimes.getChildAt(1).performClick()
        tap(R.id.btnApply)
        assertEquals(3, app.prefs.idSoundApplied)
        assertEquals(20, app.prefs.timePlaySound)
        assertTrue(ScreenAction.ApplySoundFromDetail in actions)
        assertTrue(host.childFragmentManager.fragments.last() is ViewMoreFragment)
    }

    @Test
    fun guideSetUpNowOpensTheSoundDetailFromTheGuide() {
        open(GuideFragment())
        tap(R.id.btnSetupNow)
        assertEquals(listOf(MainHostEvent.OpenDetailSound(false, true)), host.events)
    }
}
