/*
 * Maps the hooks of DetectFragmentBase onto new names: setupViews runs onReady, observeState runs
 * setupObservers and preloadAds runs prepareAds. Each of these does nothing unless overridden, and
 * subclasses supply the screen through featureScreen.
 */
package elroro.myphone.donttouch.ui.main.detect

import action.ViewAction
import androidx.annotation.LayoutRes
import app.screen.Screen
import core.base.ui.base.BaseViewModel
import elroro.myphone.donttouch.ui.main.FeatureViewModel

/**
 * The alarm screen's base: its hooks under the names it uses, and the feature flags it clears.
 */
abstract class BaseFeatureFragment<E : ViewAction, HVM : BaseViewModel<E>>(@LayoutRes layoutId: Int) :
    DetectFragmentBase<E, HVM>(layoutId) {

    abstract val featureScreen: Screen
    override val screen: Screen get() = featureScreen

    /**
     * Built on first access from appPreferences, and every later read returns that same instance.
     */
    val viewModel by lazy { FeatureViewModel(appPreferences) }

    private var adLoading = false

    open fun onReady() {}
    open fun setupObservers() {}
    open fun prepareAds() {}

    fun setAdLoading(loading: Boolean) {
        adLoading = loading
    }

    override fun setupViews() = onReady()
    override fun observeState() = setupObservers()
    override fun preloadAds() = prepareAds()
}
