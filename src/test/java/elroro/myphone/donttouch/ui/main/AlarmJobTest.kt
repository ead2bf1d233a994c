package elroro.myphone.donttouch.ui.main

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import core.base.ui.base.FragmentNavigator
import dagger.hilt.internal.GeneratedComponentManager
import donttouchmyphone.antitheftalarm.iantitheft.R
import elroro.myphone.donttouch.ui.main.detect.DontTouchDetectFragment
import elroro.myphone.donttouch.ui.main.home.MainHostEvent
import elroro.myphone.donttouch.ui.main.home.MainHostViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import androidx.activity.viewModels as activityViewModels
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** J9: the alarm screen's OK stops the alarm, switches the protection off and opens the deactivated screen. */
@RunWith(RobolectricTestRunner::class)
@Config(application = MainTestApp::class)
class AlarmJobTest {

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

    @Test
    fun okStopsTheAlarmAndOpensTheDeactivatedScreen() {
        val app = org.robolectric.RuntimeEnvironment.getApplication() as MainTestApp
        app.prefs.isActiveFeature = true
        app.prefs.isTouchPhone = true
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.fragments.single() as Host
        val actions = mutableListOf<ScreenAction>()
        activity.shared.events.onEach { actions += it }.launchIn(CoroutineScope(Dispatchers.Main.immediate))
        FragmentNavigator.add(host, DontTouchDetectFragment())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        host.childFragmentManager.fragments.last().requireView().findViewById<View>(R.id.btnOK)!!.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        assertEquals(listOf(ScreenAction.DismissAlert, ScreenAction.ResetDetection), actions)
        assertFalse(app.prefs.isActiveFeature)
        assertFalse(app.prefs.isTouchPhone)
        assertEquals(listOf(MainHostEvent.OpenDeactivateScreenEvent), host.events)
    }
}
