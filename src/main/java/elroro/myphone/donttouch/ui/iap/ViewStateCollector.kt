/*
 * Collects subscription details states into a PremiumStatusEmitter bound to the host activity.
 */
package elroro.myphone.donttouch.ui.iap

import kotlinx.coroutines.flow.Flow

suspend fun ViewStateCollector(
    flow: Flow<billing.SubscriptionDetailsState>,
    host: IapPremiumActivity
) {
    flow.collect(
        PremiumStatusEmitter(host)
    )
}
