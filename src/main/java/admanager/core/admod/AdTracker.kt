package admanager.core.admod

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

/**
 * Reports a closed app-open ad to analytics, with the unit it came from.
 */
object AdTracker {
    private var adUnit = ""

    fun setAdUnit(unitId: String) {
        adUnit = unitId
    }

    fun send() {
        Firebase.analytics.logEvent("ad_impression") {
            param("ad_unit_name", adUnit)
        }
    }
}
