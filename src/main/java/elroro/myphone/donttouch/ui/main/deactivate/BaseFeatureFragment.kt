package elroro.myphone.donttouch.ui.main.deactivate

import action.ViewAction
import androidx.annotation.LayoutRes
import app.screen.Screen
import core.base.ui.base.BaseFragment
import core.base.ui.base.BaseViewModel
import elroro.myphone.donttouch.ui.main.FeatureViewModel

/**
 * The deactivated screens' base: their hooks under the names they use, and the feature flags they
 * read and clear.
 */
abstract class BaseFeatureFragment<E : ViewAction, HVM : BaseViewModel<E>>(@LayoutRes layoutResId: Int) :
    BaseFragment<E, HVM>(layoutResId) {

    abstract val screenType: Screen
    override val screen: Screen get() = screenType

    val featureViewModel by lazy { FeatureViewModel(appPreferences) }

    private var bannerLoading = false

    open fun observeViewModels() {}
    open fun onViewReady() {}

    /** No banner load is under way. */
    fun isBannerReady(): Boolean = !bannerLoading

    fun setBannerLoading(loading: Boolean) {
        bannerLoading = loading
    }

    override fun observeState() = observeViewModels()
    override fun preloadAds() = onViewReady()
}
