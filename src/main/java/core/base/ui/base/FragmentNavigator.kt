package core.base.ui.base

import action.ViewAction
import ads.GoogleAdManager
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import common.app.local.AppPreferences
import domain.RemoteConfigRepo

/**
 * A host fragment that shows its screens in containerId and opens them on its view model's events.
 */
abstract class FragmentNavigator<E : ViewAction, VM : BaseViewModel<E>>(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    // Filled by HostFragmentMembersInjector.
    lateinit var adManager: GoogleAdManager
    lateinit var remoteConfigRepo: RemoteConfigRepo
    lateinit var appPrefs: AppPreferences

    abstract val hostViewModel: VM
    abstract val containerId: Int

    fun getAppPreferences(): AppPreferences = appPrefs

    open fun onEvent(event: E) {}

    /** Runs once, when the host's view is first created. */
    open fun onEnter() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        collectFlowInState(hostViewModel.events) { onEvent(it) }
        if (savedInstanceState == null) onEnter()
    }

    /** Pops the top screen, or closes the activity when none is stacked. */
    fun navigateBack() {
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
        } else {
            requireActivity().finish()
        }
    }

    companion object {
        /** Adds the screen on top of the current one; back removes it. */
        fun add(host: FragmentNavigator<*, *>, fragment: Fragment) {
            host.childFragmentManager.beginTransaction()
                .add(host.containerId, fragment)
                .addToBackStack(fragment::class.java.name)
                .commit()
        }

        /** Clears the stack and shows the screen alone. */
        fun replace(host: FragmentNavigator<*, *>, fragment: Fragment) {
            host.childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            host.childFragmentManager.beginTransaction().replace(host.containerId, fragment).commit()
        }
    }
}
