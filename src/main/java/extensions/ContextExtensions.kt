/*
 * Small Context, Activity and Fragment helpers for layout direction, locale language, opening the
 * store's subscription page, hiding system bars, tinting the status bar and showing short toasts.
 * Each helper reads or writes the receiver's resources, window or context at call time and keeps
 * no state of its own.
 */
package extensions

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment

/**
 * Compares the current configuration, so the result follows runtime changes to layout direction.
 */
fun Context.isRtl(): Boolean = resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

/** The language of the app's current locale, e.g. "en". */
fun Context.currentLanguage(): String = resources.configuration.locales[0].language

/** Opens the store's subscription management page. */
fun Context.openSubscriptions() {
    // The query carries this app's package name, so the page opens on this app's subscriptions.
    val uri = Uri.parse("https://play.google.com/store/account/subscriptions?package=$packageName")
    try {
        // NEW_TASK lets a non-Activity context, such as the application, start the activity.
        startActivity(Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: ActivityNotFoundException) {
        // With no app able to view the link, the error is only logged and the user sees nothing.
        e.printStackTrace()
    }
}

fun Activity.hideSystemBars() {
    val controller = WindowCompat.getInsetsController(window, window.decorView)
    // Bars that the user brings back with a swipe appear only for a moment and then hide again.
    controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    controller.hide(WindowInsetsCompat.Type.systemBars())
}

fun Activity.setStatusBarColor(@ColorRes color: Int) {
    // Resolves the color resource against this activity's theme before it sets the window color.
    window.statusBarColor = ContextCompat.getColor(this, color)
}

fun Fragment.showToast(@StringRes message: Int) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}
