/*
 * Billing contract for callers: four read-only state flows to observe, initialize and
 * startConnection to connect, and launchSubscriptionFlow to start a subscription purchase from an
 * Activity.
 */
package billing

import android.app.Activity
import kotlinx.coroutines.flow.StateFlow

interface BillingService {
    val purchaseStateFlow: StateFlow<PurchaseState>

    val subscriptionStateFlow: StateFlow<SubscriptionState>

    val productDetailsStateFlow: StateFlow<ProductDetailsState>

    val subscriptionDetailsStateFlow: StateFlow<SubscriptionDetailsState>

    fun initialize()

    fun startConnection()

    fun isReady(): Boolean

    fun launchSubscriptionFlow(activity: Activity)
}
