/*
 * Exercises the fragment navigator base with a minimal host. It uses a sealed action type with two
 * events, a view model whose remote config dependency is a reflection proxy, and a host fragment
 * that replaces in one screen on enter and then adds or pops screens per event. The test attaches
 * the host to a real activity and sends events through the view model's several send methods,
 * idling the main looper after each. It reads the child back stack after each step, until the
 * final pop finishes the activity.
 */
package core.base.ui.base

import action.ViewAction
import android.app.Application
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.fragment.app.viewModels
import domain.RemoteConfigRepo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenEventRulesTest {
    sealed class Open : ViewAction {
        object Second : Open()
        object Close : Open()
    }

    class HostModel(handle: SavedStateHandle) : BaseViewModel<Open>(
        java.lang.reflect.Proxy.newProxyInstance(RemoteConfigRepo::class.java.classLoader, arrayOf(RemoteConfigRepo::class.java)) { _, _, _ -> null } as RemoteConfigRepo, handle)

    class Screen : Fragment(android.R.layout.simple_list_item_1)

    class Host : FragmentNavigator<Open, HostModel>(0) {
        override fun onCreateView(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?, state: android.os.Bundle?) =
            android.widget.FrameLayout(inflater.context).apply { id = containerId }
        // The factory ignores the requested class and always returns a HostModel with an empty
        // SavedStateHandle.
        override val hostViewModel: HostModel by viewModels {
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
                    HostModel(SavedStateHandle()) as T
            }
        }
        override val containerId = 42
        // replace adds the first screen without a back stack entry, which is why the count is 0
        // after entering.
        override fun onEnter() = replace(this, Screen())
        override fun onEvent(event: Open) {
            when (event) {
                Open.Second -> add(this, Screen())
                Open.Close -> navigateBack()
            }
        }
    }

    @Test
    fun hostEventsStackScreensAndBackPopsThenClosesTheActivity() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val host = Host()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val idle = { shadowOf(Looper.getMainLooper()).idle() }
        idle()
        assertEquals(0, host.childFragmentManager.backStackEntryCount)

        // sent from click code, before anything suspends
        host.hostViewModel.sendEvent(Open.Second)
        // Two Second events, one sent by each method, each add a screen with a back stack entry,
        // so the count becomes 2.
        host.hostViewModel.postEvent(Open.Second)
        idle()
        assertEquals(2, host.childFragmentManager.backStackEntryCount)

        // One Close pops one entry, taking the count from 2 to 1.
        host.hostViewModel.send(Open.Close); idle()
        assertEquals(1, host.childFragmentManager.backStackEntryCount)
        // This Close pops the last entry; the next one finds the stack empty, and navigateBack
        // then finishes the activity.
        host.hostViewModel.sendAction(Open.Close); idle()
        host.hostViewModel.sendAction(Open.Close); idle()
        assertEquals(true, activity.isFinishing)
    }
}
