package utils

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.fragment.app.Fragment

/** The activity can still show things: it is neither finishing nor destroyed. */
fun Activity.isReady(): Boolean = !isFinishing && !isDestroyed

fun Activity.checkIfActivityAlive(block: (Activity) -> Unit) {
    if (isReady()) block(this)
}

/** Runs the block only while the fragment is attached to a live activity. */
fun Fragment.checkIfFragmentAttached(block: Fragment.() -> Unit) {
    val host = activity
    if (isAdded && host != null && host.isReady()) block()
}

val Context.isDebug: Boolean
    get() = applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
