package elroro.myphone.donttouch

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The program's start in its host: `mvn -B -q test -Dtest=Start`. It does the host's part (the
 * manifest's providers, the launcher intent), launches the launcher activity with the real
 * FindPhoneApplication, lets each screen run until it opens the next and prints every screen it
 * passes with the texts it shows. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner::class)
class Start {
    @Test
    fun run() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        println("application: ${app.javaClass.name}")
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        var intent = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var screens = 0
        while (intent != null && screens++ < MAX_SCREENS) {
            @Suppress("UNCHECKED_CAST")
            val screen = Class.forName(intent.component!!.className) as Class<out Activity>
            val activity = Robolectric.buildActivity(screen, intent).setup().get()
            intent = null
            for (second in 1..SCREEN_SECONDS) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                intent = shadowOf(app).nextStartedActivity
                if (intent != null) break
            }
            println("screen: ${screen.simpleName}")
            (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach {
                println("  fragment: ${it.javaClass.simpleName}")
            }
            printTexts(activity.window.decorView)
        }
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  text: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    private companion object {
        /** How long a screen may run before it counts as waiting for the user. */
        const val SCREEN_SECONDS = 30
        const val MAX_SCREENS = 8
    }
}
