package core.base.ui.base

import action.ViewAction
import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import domain.RemoteConfigRepo
import kotlinx.coroutines.launch

/**
 * An activity that hosts fragment screens in one container and reacts to its view model's events.
 * A subclass that sets its own content view before super.onCreate keeps it; otherwise layoutId is
 * inflated.
 */
abstract class BaseActivity<E : ViewAction, VM : BaseViewModel<E>>(@LayoutRes private val layoutId: Int) :
    AppCompatActivity() {

    /** Filled by BaseMembersInjector when the graph injects a BaseActivity as such. */
    lateinit var remoteConfigRepository: RemoteConfigRepo

    abstract fun provideViewModel(): VM

    abstract fun getContainerId(): Int

    open fun initView() {}

    open fun initData() {}

    /** Collects the view model's events into handleEvent; subclasses add their own collectors. */
    open fun handleObservable() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                provideViewModel().events.collect { handleEvent(it) }
            }
        }
    }

    open fun handleEvent(event: E) {}

    /** Runs once, on a fresh start, after the observers are in place. */
    open fun emitInitialEvent() {}

    private var firstStart = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if ((findViewById<ViewGroup>(android.R.id.content)?.childCount ?: 0) == 0) {
            setContentView(layoutId)
        }
        firstStart = savedInstanceState == null
        initView()
        initData()
        handleObservable()
        if (firstStart) emitInitialEvent()
    }

    /** Shows the fragment as the only screen of the container; kept by the fragment manager on recreation. */
    fun addSingleScreen(fragment: Fragment) {
        if (!firstStart) return
        supportFragmentManager.beginTransaction().replace(getContainerId(), fragment).commit()
    }

    /** Adds the fragment on top of the current one; back removes it. */
    fun addFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .add(getContainerId(), fragment)
            .addToBackStack(fragment::class.java.name)
            .commit()
    }
}
