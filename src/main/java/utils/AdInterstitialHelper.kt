package utils

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import donttouchmyphone.antitheftalarm.iantitheft.R

/**
 * The cover laid over a screen while a full-screen ad loads or shows, so the screen under it
 * takes no touches.
 */
object AdInterstitialHelper {
    private const val COVER_TAG = "ad_loading_cover"

    fun showLoading(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        if (content.findViewWithTag<View>(COVER_TAG) != null) return
        val cover = TextView(activity).apply {
            tag = COVER_TAG
            setText(R.string.ad_loading)
            gravity = Gravity.CENTER
            setTextColor(Color.WHITE)
            setBackgroundColor(Color.argb(0xCC, 0, 0, 0))
            isClickable = true
        }
        content.addView(cover, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    fun reset(activity: Activity) {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        content.findViewWithTag<View>(COVER_TAG)?.let { content.removeView(it) }
    }

    /** The screen width in dp, for an adaptive banner. */
    fun getWidth(activity: Activity): Int {
        val metrics = activity.resources.displayMetrics
        return (metrics.widthPixels / metrics.density).toInt()
    }
}
