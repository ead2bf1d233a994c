package elroro.myphone.donttouch.ui.main

import ads.admob.GoogleAdmobManager
import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.squareup.moshi.Moshi
import common.app.local.AppPreferences
import config.remoteconfig.data.FirebaseRemoteConfigService
import config.remoteconfig.data.RemoteConfigRepoImpl
import config.remoteconfig.data.ScreenViewTrackerImpl
import core.base.ui.base.BaseFragment
import core.base.ui.base.BaseMembersInjector
import core.base.ui.base.FragmentMembersInjector
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import elroro.myphone.donttouch.common.camera.CameraFlashManager
import elroro.myphone.donttouch.ui.dialog.RateDialogFragment
import elroro.myphone.donttouch.ui.dialog.RateDialogInjector
import elroro.myphone.donttouch.ui.dialog.RateDialogMembersInjector
import elroro.myphone.donttouch.ui.main.active.ActiveFeatureFragment
import elroro.myphone.donttouch.ui.main.active.ActiveFragmentInjector
import elroro.myphone.donttouch.ui.main.deactivate.ActivateFragment
import elroro.myphone.donttouch.ui.main.deactivate.DeactivatePinFragmentInjector
import elroro.myphone.donttouch.ui.main.detect.DetectFragmentInjector
import elroro.myphone.donttouch.ui.main.detect.DontTouchDetectFragment
import elroro.myphone.donttouch.ui.main.feature.detail.DetailSoundFragment
import elroro.myphone.donttouch.ui.main.feature.detail.DetailSoundMembersInjector
import elroro.myphone.donttouch.ui.main.feature.detail.FeatureDetailFragmentInjector
import elroro.myphone.donttouch.ui.main.feature.guide.GuideFragment
import elroro.myphone.donttouch.ui.main.feature.guide.GuideInjector
import elroro.myphone.donttouch.ui.main.feature.viewmore.ViewMoreFragment
import elroro.myphone.donttouch.ui.main.feature.viewmore.ViewMoreInjector
import elroro.myphone.donttouch.ui.main.home.MainHostViewModel
import elroro.myphone.donttouch.ui.main.uninstall.UninstallActivity
import elroro.myphone.donttouch.ui.main.uninstall.UninstallActivityInjector
import elroro.myphone.donttouch.ui.main.uninstall.UninstallConfirmFragmentInjector
import elroro.myphone.donttouch.ui.main.uninstall.UninstallDialog
import elroro.myphone.donttouch.ui.main.uninstall.UninstallMembersInjector
import elroro.myphone.donttouch.ui.main.uninstall.UninstallFragmentInjector
import elroro.myphone.donttouch.ui.main.uninstall.UninstallReasonFragment
import javax.inject.Provider
import util.AppExecutors

/**
 * Test application whose components inject the main-flow screens through their members injectors,
 * as the app component does, with the real preferences, remote config, ad manager and view models.
 */
class MainTestApp : Application(), GeneratedComponentManager<Any> {
    val prefs by lazy { AppPreferences(this) }
    private val config by lazy { RemoteConfigRepoImpl(this, FirebaseRemoteConfigService(Moshi.Builder().build())) }
    private val ads by lazy { GoogleAdmobManager(this, config, prefs) }
    private val tracker = ScreenViewTrackerImpl()
    private val camera by lazy { CameraFlashManager(this, prefs) }
    private val executors = AppExecutors()

    private val viewModels = object : ViewModelComponentBuilder {
        private var handle = SavedStateHandle()
        override fun savedStateHandle(handle: SavedStateHandle) = apply { this.handle = handle }
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
        override fun build(): ViewModelComponent = object : ViewModelComponent, GeneratedComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint {
            override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> = mapOf(
                MainSharedViewModel::class.java.name to Provider { MainSharedViewModel(config, handle) },
                MainHostViewModel::class.java.name to Provider { MainHostViewModel(config, handle) },
            )
            override fun getHiltViewModelAssistedMap(): Map<String, Any> = emptyMap()
        }
    }
    private val factories = DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        setOf(MainSharedViewModel::class.java.name, MainHostViewModel::class.java.name), viewModels
    )

    private fun BaseFragment<*, *>.injectBase() {
        FragmentMembersInjector.injectAppPreferences(this, prefs)
        FragmentMembersInjector.injectAdManager(this, ads)
        FragmentMembersInjector.injectScreenViewTracker(this, tracker)
        FragmentMembersInjector.injectRemoteConfigRepo(this, config)
        FragmentMembersInjector.injectAppExecutors(this, executors)
    }

    private val fragmentComponent = object : FragmentComponent, GeneratedComponent, DefaultViewModelFactories.FragmentEntryPoint,
        UninstallConfirmFragmentInjector, UninstallFragmentInjector, DetectFragmentInjector,
        ActiveFragmentInjector, DeactivatePinFragmentInjector, RateDialogInjector,
        ViewMoreInjector, FeatureDetailFragmentInjector, GuideInjector {
        override fun getHiltInternalFactoryFactory() = factories
        override fun inject(uninstallDialog: UninstallDialog) = uninstallDialog.injectBase()
        override fun inject(uninstallReasonFragment: UninstallReasonFragment) = uninstallReasonFragment.injectBase()
        override fun inject(dontTouchDetectFragment: DontTouchDetectFragment) = dontTouchDetectFragment.injectBase()
        override fun inject(activeFeatureFragment: ActiveFeatureFragment) = activeFeatureFragment.injectBase()
        override fun inject(activateFragment: ActivateFragment) = activateFragment.injectBase()
        override fun inject(viewMoreFragment: ViewMoreFragment) = viewMoreFragment.injectBase()
        override fun inject(guideFragment: GuideFragment) = guideFragment.injectBase()
        override fun inject(detailSoundFragment: DetailSoundFragment) {
            detailSoundFragment.injectBase()
            DetailSoundMembersInjector.injectCamera(detailSoundFragment, camera)
        }
        override fun injectRateDialogFragmentVoid(rateDialogFragment: RateDialogFragment) {
            BaseMembersInjector.injectRemoteConfigRepo(rateDialogFragment, config)
            RateDialogMembersInjector.injectAppPreferences(rateDialogFragment, prefs)
        }
    }

    val activityComponent: ActivityComponent = object : ActivityComponent, GeneratedComponent, DefaultViewModelFactories.ActivityEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint, UninstallActivityInjector {
        override fun getHiltInternalFactoryFactory() = factories
        override fun fragmentComponentBuilder() = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment) = this
            override fun build(): FragmentComponent = fragmentComponent
        }
        override fun inject(uninstallActivity: UninstallActivity) {
            UninstallMembersInjector.injectAppPreferences(uninstallActivity, prefs)
            UninstallMembersInjector.injectAdManager(uninstallActivity, ads)
            UninstallMembersInjector.injectRemoteConfigRepo(uninstallActivity, config)
        }
    }

    private val component = object : GeneratedComponent, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint {
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
        override fun retainedComponentBuilder() = object : ActivityRetainedComponentBuilder {
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
            override fun build(): ActivityRetainedComponent = object : ActivityRetainedComponent, GeneratedComponent,
                ActivityComponentManager.ActivityComponentBuilderEntryPoint,
                HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
                override fun getActivityRetainedLifecycle() = RetainedLifecycleImpl()
                override fun activityComponentBuilder() = object : ActivityComponentBuilder {
                    override fun activity(activity: Activity) = this
                    override fun build(): ActivityComponent = activityComponent
                }
            }
        }
    }

    /** View models as the graph builds them, for a test host that is not a Hilt screen. */
    val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            viewModels.build().let { it as HiltViewModelFactory.ViewModelFactoriesEntryPoint }
                .hiltViewModelMap.getValue(modelClass.name).get() as T
    }

    override fun generatedComponent(): Any = component
}
