/*
 * Extends the generic BaseActivity and casts its component to SharedActivityInjector for
 * injection. The component manager is built lazily under a lock and shared. The saved-state holder
 * is fetched from it after super.onCreate and cleared after super.onDestroy.
 */
package elroro.myphone.donttouch.ui.main

import action.ViewAction
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import core.base.ui.base.BaseActivity
import core.base.ui.base.BaseViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts
import shared.SharedActivityInjector

/**
 * Base for MainActivity. It injects the activity's members once its context is available (inside
 * ComponentActivity.onCreate, before the subclass goes on) and hands view models Hilt's factory.
 */
abstract class Hilt_MainActivity<A : ViewAction, VM : BaseViewModel<A>>(@LayoutRes layoutId: Int) :
    BaseActivity<A, VM>(layoutId), GeneratedComponentManagerHolder {

    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    @Volatile
    private var componentManager: ActivityComponentManager? = null

    private val componentManagerLock = Any()

    /**
     * Stays true once set, so inject() calls the component at most once per instance.
     */
    private var injected = false

    init {
        // Added in the constructor, before any context exists, so the listener is in place when
        // ComponentActivity.onCreate makes the context available.
        addOnContextAvailableListener { inject() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without Hilt's generated application component the holder is never fetched and stays
        // null.
        if (application is GeneratedComponentManager<*>) {
            savedStateHandleHolder = componentManager().savedStateHandleHolder.also {
                // An invalid holder is given the default creation extras before it is stored.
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
     * Volatile read first, then a second check under componentManagerLock, so concurrent first
     * callers share one manager.
     */
    override fun componentManager(): ActivityComponentManager =
        componentManager ?: synchronized(componentManagerLock) {
            componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }

    protected open fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as SharedActivityInjector).inject(UnsafeCasts.unsafeCast(this))
        }
    }

    /**
     * Passes the superclass factory to DefaultViewModelFactories.getActivityFactory as its
     * delegate.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
