/*
 * Lazily builds the activity component and injects IntroAppActivity through IntroActivityInjector
 * from the context-available listener. That listener fires inside super.onCreate, before subclass
 * code runs, and the injected flag allows one injection per instance. The layout id goes to
 * AppCompatActivity, which sets it as the content view during its onCreate. The retained
 * component's SavedStateHandleHolder is prepared after super.onCreate and cleared in onDestroy.
 */
package elroro.myphone.donttouch.ui.intro

import android.os.Bundle
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.UnsafeCasts

/**
 * Base for IntroAppActivity: injects it through IntroActivityInjector when its context becomes available (inside
 * super.onCreate), keeps the retained component's saved state, and gives it Hilt's view model
 * factory.
 */
abstract class Hilt_IntroAppActivity(@LayoutRes contentLayoutId: Int) : androidx.appcompat.app.AppCompatActivity(contentLayoutId), GeneratedComponentManagerHolder {
    private var savedStateHandleHolder: SavedStateHandleHolder? = null

    @Volatile
    private var componentManager: ActivityComponentManager? = null

    private val componentManagerLock = Any()

    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    private fun initSavedStateHandleHolder() {
        // With an application that is not a component manager, the holder stays null and onDestroy
        // clears nothing.
        if (application is GeneratedComponentManager<*>) {
            val holder = componentManager().savedStateHandleHolder
            // Only an invalid holder takes the default creation extras; a valid one keeps what it
            // already has.
            if (holder.isInvalid) holder.setExtras(defaultViewModelCreationExtras)
            savedStateHandleHolder = holder
        }
    }

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initSavedStateHandleHolder()
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    /**
     * The volatile field is read first without the lock. Only a caller that still finds it null
     * inside the lock creates the manager, so every caller gets the same one.
     */
    final override fun componentManager(): ActivityComponentManager =
        componentManager ?: synchronized(componentManagerLock) {
            componentManager ?: ActivityComponentManager(this).also { componentManager = it }
        }

    final override fun generatedComponent(): Any = componentManager().generatedComponent()

    /**
     * An override that does not call this skips the IntroActivityInjector injection, because the
     * flag here is private.
     */
    protected open fun inject() {
        if (!injected) {
            injected = true
            (generatedComponent() as IntroActivityInjector).injectIntroAppActivityVoid(UnsafeCasts.unsafeCast(this))
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
