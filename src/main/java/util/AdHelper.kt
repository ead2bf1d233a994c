package util

import android.app.Activity
import android.content.Context
import utils.AdInterstitialHelper

/**
 * The full-screen "loading ad" cover of a screen (see AdInterstitialHelper).
 */
class AdHelper(private val context: Context) {
    companion object {
        /** Lays the cover over the screen, or takes it away. */
        fun show(activity: Activity, visible: Boolean) {
            if (visible) AdInterstitialHelper.showLoading(activity) else AdInterstitialHelper.reset(activity)
        }
    }
}
