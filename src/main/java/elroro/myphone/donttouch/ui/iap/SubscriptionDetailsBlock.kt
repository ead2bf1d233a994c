package elroro.myphone.donttouch.ui.iap

import billing.SubscriptionDetailsState
import kotlinx.coroutines.flow.StateFlow

/** Shows each subscription-details state on the premium screen. */
class SubscriptionDetailsBlock(
    private val flow: StateFlow<SubscriptionDetailsState>,
    private val activity: IapPremiumActivity
) {
    suspend fun run() = ViewStateCollector(flow, activity)
}
