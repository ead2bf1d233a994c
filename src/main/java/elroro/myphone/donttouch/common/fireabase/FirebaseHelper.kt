/*
 * Sends fixed-name Analytics events with no parameters: every log function fetches the
 * FirebaseAnalytics instance for the context and logs its own event name.
 */
package elroro.myphone.donttouch.common.fireabase

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

/** The app's analytics events, one per user step. */
object FirebaseHelper {

    /**
     * Fetches the instance once so Analytics is set up early; the result is discarded.
     */
    fun initialize(context: Context) {
        FirebaseAnalytics.getInstance(context)
    }

    private fun log(context: Context, event: String) = FirebaseAnalytics.getInstance(context).logEvent(event, null)

    /** The first language confirmed on the first open. */
    fun logLanguageFirstOpen(context: Context) = log(context, "language_first_open")
    fun logOpenFromShortcut(context: Context) = log(context, "open_from_shortcut")
    fun logNetworkLost(context: Context) = log(context, "network_lost")
    fun logNetworkRestored(context: Context) = log(context, "network_restored")
    /**
     * logDeactivate and logDeactivateAlternate send distinct names, so reports count them apart.
     */
    fun logActivate(context: Context) = log(context, "feature_activate")
    fun logDeactivate(context: Context) = log(context, "feature_deactivate")
    fun logDeactivateAlternate(context: Context) = log(context, "feature_deactivate_alternate")
    fun logOpenSetting(context: Context) = log(context, "open_setting")
    /**
     * On and off are two separate events, not one event with a flag.
     */
    fun logTimeOn(context: Context) = log(context, "time_deactivate_on")
    fun logTimeOff(context: Context) = log(context, "time_deactivate_off")
}
