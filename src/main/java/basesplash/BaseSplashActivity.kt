package basesplash

import admanager.core.admod.GoogleOpenAdManager
import ads.admob.GoogleAdmobManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import domain.RemoteConfigRepo
import kotlinx.coroutines.CoroutineScope
import util.AppExecutors
import javax.inject.Inject

/**
 * The splash screen's base: the injected ad managers, remote config and executors, and the two
 * steps a splash runs in onCreate, once its fields are injected.
 */
abstract class BaseSplashActivity : AppCompatActivity() {
    @Inject
    lateinit var adManager: GoogleAdmobManager
    @Inject
    lateinit var appOpenAdManager: GoogleOpenAdManager
    @Inject
    lateinit var remoteConfigRepository: RemoteConfigRepo
    @Inject
    lateinit var appExecutors: AppExecutors

    /** The process's scope: work started here still runs after the splash has finished. */
    protected val appScope: CoroutineScope
        get() = ProcessLifecycleOwner.get().lifecycleScope

    /** The screen a launcher shortcut asked for. */
    protected val targetScreen: String?
        get() = intent?.extras?.getString("KEY_SHORTCUT_TARGET_SCREEN")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initData()
        initView()
    }

    abstract fun initView()

    abstract fun initData()
}
