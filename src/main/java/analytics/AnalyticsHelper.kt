package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Screen-level analytics events.
 */
object AnalyticsHelper {

    /** Logs that the protection was shown as on (or off) in this session. */
    fun track(context: Context, sessionId: String?, isActive: Boolean) {
        FirebaseAnalytics.getInstance(context).logEvent("feature_active", Bundle().apply {
            putString("session_id", sessionId)
            putBoolean("is_active", isActive)
        })
    }
}
