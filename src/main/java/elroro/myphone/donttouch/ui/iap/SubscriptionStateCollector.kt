/*
 * Collects subscription states into a new SubscriptionStateEmitter; collect never returns and ends
 * only when cancelled.
 */
package elroro.myphone.donttouch.ui.iap

import billing.SubscriptionState
import kotlinx.coroutines.flow.StateFlow

class SubscriptionStateCollector(
    private val flow: StateFlow<SubscriptionState>,
    private val activity: IapPremiumActivity
) {
    suspend fun run() { flow.collect(SubscriptionStateEmitter(activity)) }
}
