/*
 * Sets up injection and view-model creation for UninstallActivity and gives it two view hooks.
 * Injection runs from a context-available listener registered in init, and the injected flag keeps
 * it to one run; the component comes from a lazily built ActivityComponentManager. When the
 * application has a generated component, onCreate takes the saved-state holder from that manager,
 * and onDestroy clears it. initView calls initViews and then onViewBound.
 */
package elroro.myphone.donttouch.ui.main.uninstall

import action.ViewAction
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import core.base.ui.base.BaseActivity
import core.base.ui.base.BaseViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts

/**
 * Base for UninstallActivity. It injects the activity's members once its context is available,
 * hands view models Hilt's factory, and offers the hooks and the fragment swap the screen uses.
 */
abstract class Hilt_UninstallActivity<A : ViewAction, VM : BaseViewModel<A>>(@LayoutRes layoutId: Int) :
    BaseActivity<A, VM>(layoutId), GeneratedComponentManagerHolder {

    abstract val viewModel: VM

    override fun provideViewModel(): VM = viewModel

    open fun initViews() {}

    /** Runs once the content view is in place, after initViews. */
    open fun onViewBound() {}

    override fun initView() {
        initViews()
        onViewBound()
    }

    /** Shows the fragment alone in the container. */
    fun replaceFragment(fragment: Fragment) {
        // commit is asynchronous, so the fragment is not yet in place when this returns.
        supportFragmentManager.beginTransaction().replace(getContainerId(), fragment).commit()
    }

    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    @Volatile
    private var componentManager: ActivityComponentManager? = null

    private val componentManagerLock = Any()

    private var injected = false

    init {
        // Injection waits for the context-available callback because no context exists while the
        // constructor runs.
        addOnContextAvailableListener { inject() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (application is GeneratedComponentManager<*>) {
            savedStateHandleHolder = componentManager().savedStateHandleHolder.also {
                // Only an invalid holder gets the creation extras; a valid one is kept as it is.
                if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * The volatile read skips the lock once the manager is set, and the second check inside the
     * lock means concurrent first callers share one manager.
     */
    override fun componentManager(): ActivityComponentManager =
        componentManager ?: synchronized(componentManagerLock) {
            componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }

    protected open fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as UninstallActivityInjector).inject(UnsafeCasts.unsafeCast(this))
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
