/*
 * On a Purchased subscription state, stores the flag before calling onSubscribed; other states do
 * nothing.
 */
package elroro.myphone.donttouch.ui.iap

import billing.SubscriptionState
import kotlinx.coroutines.flow.FlowCollector

class SubscriptionStateEmitter(private val activity: IapPremiumActivity) : FlowCollector<SubscriptionState> {
    override suspend fun emit(value: SubscriptionState) {
        if (value == SubscriptionState.Purchased) {
            activity.preferences.isUserPaidToSubscribed = true
            // Runs again each time the current Purchased value is collected anew.
            activity.onSubscribed()
        }
    }
}
