/*
 * Gives each screen its injected services, alias accessors for them, premium and rating checks,
 * and a screen-view report on each resume. The lateinit fields must be set before onResume or any
 * accessor runs; reading one that is unset throws UninitializedPropertyAccessException.
 */
package core.base.ui.base

import action.ViewAction
import ads.GoogleAdManager
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.screen.Screen
import common.app.local.AppPreferences
import domain.RemoteConfigRepo
import domain.ScreenViewTracker
import util.AppExecutors

/**
 * A screen of the main flow, shown in a FragmentNavigator's container. Its hooks run in
 * onViewCreated: views, click listeners, observers, then ads. System back calls navigateBack().
 */
abstract class BaseFragment<E : ViewAction, HVM : BaseViewModel<E>>(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    // Filled by FragmentMembersInjector.
    lateinit var appPreferences: AppPreferences
    lateinit var adManager: GoogleAdManager
    lateinit var screenViewTracker: ScreenViewTracker
    lateinit var remoteConfigRepo: RemoteConfigRepo
    lateinit var appExecutors: AppExecutors

    abstract val hostViewModel: HVM
    abstract val screen: Screen

    // The names the screens read them by.
    val appPrefs: AppPreferences get() = appPreferences
    fun appPrefs() = appPreferences
    fun preferences() = appPreferences
    fun appPreferences() = appPreferences
    val adsManager: GoogleAdManager get() = adManager
    fun adManager() = adManager
    fun adsManager() = adManager
    val remoteConfigRepository: RemoteConfigRepo get() = remoteConfigRepo
    fun configManager() = remoteConfigRepo

    /**
     * Reads the preference on each access; nothing is cached here.
     */
    val isPremiumActive: Boolean get() = appPreferences.isUserPaidToSubscribed

    fun shouldShowRate() = appPreferences.isCanShowRating()
    /**
     * Both flags must be true; isCanShowFirstRating() is not called when isCanShowRatingDontTouch
     * is false.
     */
    fun shouldShowRateOnStart() = appPreferences.isCanShowRatingDontTouch && appPreferences.isCanShowFirstRating()
    fun isAdShowing() = adManager.isAdShowing()

    open fun setupViews() {}
    /**
     * A no-argument overload of the framework's onViewCreated(view, state), which calls it second
     * among the hooks.
     */
    open fun onViewCreated() {}
    open fun bindClickListeners() {}
    open fun setupListeners() {}
    open fun observeState() {}
    open fun observeEvents() {}
    open fun initObservers() {}
    open fun preloadAds() {}
    open fun launchFullscreen() {}
    open fun showAds() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to viewLifecycleOwner, so the callback is removed when the view is destroyed and
        // each recreated view registers its own.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { navigateBack() }
        setupViews()
        onViewCreated()
        bindClickListeners()
        setupListeners()
        observeState()
        observeEvents()
        initObservers()
        preloadAds()
        launchFullscreen()
        showAds()
    }

    override fun onResume() {
        super.onResume()
        // Runs on each resume, so coming back to this screen reports it again.
        screenViewTracker.trackScreen(screen.screenName)
    }

    /** Leaves this screen: pops it from its host, or closes the activity when it is the last. */
    open fun navigateBack() {
        if (parentFragmentManager.backStackEntryCount > 0) {
            // popBackStack is asynchronous; the top entry leaves on a later main-thread pass.
            parentFragmentManager.popBackStack()
        } else {
            requireActivity().finish()
        }
    }
}
