/*
 * Visibility, fade-in, debounced click and background helpers for View; the many alias names all
 * route to a few base functions.
 */
package extensions

import android.os.SystemClock
import android.view.View
import androidx.annotation.DrawableRes

/** Clicks closer than this to the last accepted one are dropped. */
private const val CLICK_INTERVAL_MS = 500L

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * false means GONE, so the view stops taking space, while setVisibleOrInvisible keeps its space
 * with INVISIBLE.
 */
fun View.setVisible(visible: Boolean) = if (visible) show() else hide()

fun View.setVisibleOrInvisible(visible: Boolean) = if (visible) show() else invisible()

// The names the screens call them by.
fun View.visible() = show()
fun View.gone() = hide()
fun View.showView() = show()
fun View.hideView() = hide()
fun View.setVisibleOrGone(visible: Boolean) = setVisible(visible)
fun View.showNativeBanner(show: Boolean) = setVisible(show)

fun View.fadeIn(durationMillis: Long = 300L) {
    // Alpha is reset before the view is shown, so no frame appears at full opacity before the
    // fade.
    alpha = 0f
    show()
    animate().alpha(1f).setDuration(durationMillis).start()
}

/** A click listener that ignores a second tap within CLICK_INTERVAL_MS. */
fun View.onClick(block: (View) -> Unit) {
    // Each onClick call has its own lastClick. Starting it at minus the interval lets the first
    // tap pass even right after boot.
    var lastClick = -CLICK_INTERVAL_MS
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // Measured from the last accepted tap, e.g. accepted at 1000, 1300 is dropped (300 < 500),
        // 1600 is accepted (600 >= 500).
        if (now - lastClick >= CLICK_INTERVAL_MS) {
            lastClick = now
            block(it)
        }
    }
}

/**
 * All of these aliases replace any earlier listener and share the same debounce.
 */
fun View.setOnClick(block: (View) -> Unit) = onClick(block)
fun View.click(block: (View) -> Unit) = onClick(block)
fun View.setSafeOnClickListener(block: (View) -> Unit) = onClick(block)
fun View.setOnSafeClick(block: (View) -> Unit) = onClick(block)
fun View.setOnClickWithView(block: (View) -> Unit) = onClick(block)

fun View.setBackgroundRes(@DrawableRes res: Int) = setBackgroundResource(res)
fun View.setBackground(@DrawableRes res: Int) = setBackgroundResource(res)
